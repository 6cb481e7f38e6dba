/*
 * Turns a numbered filter preset into a set of color values, pixel-block settings and an optional
 * GPU effect, then applies them to bitmaps in two stages. The constructor fills every field from
 * the preset number. applyFilter does the color stage: a brightness/saturation/contrast pass when
 * no GPU effect is set, and the GPU effect otherwise. applyPixelate then redraws the bitmap as
 * blocks of the chosen resolution, size and shape. Callers usually run applyFilter first and
 * applyPixelate second, but the two stages are independent, and the setters can change any value
 * between them.
 */
package com.km.draw.magic.bitfilter;

import android.content.Context;
import android.graphics.Bitmap;

import com.km.draw.magic.bitfilter.util.PixelArt;

public class PixelFilter {

	private int brightness;

	private int saturation;

	private int contrast;

	private int resolution;

	private int size;

	private PixelArt.SHAPE pixelShape;

	private int width;

	/**
	 * Stays null for presets 8–12 and is set for presets 13–20. Its nullness alone chooses the
	 * branch taken in applyFilter.
	 */
	private GPU_EFFECTS gpuEffect;

	private int height;

	private Context mContext;

	/**
	 * A number with no case leaves every int at 0 and both pixelShape and gpuEffect null, so
	 * applyFilter takes the color-adjust path with all three values at 0.
	 */
	public PixelFilter(int filterVal, Context context) {
		setFilterValues(filterVal);
		mContext = context;
	}

	public Bitmap applyFilter(Bitmap bmp) {
		// When no GPU effect is set, the three color ints go straight to the helper. The GPU
		// presets set them to 0, so those values matter only on this branch.
		if(gpuEffect == null){
		return FilterHelper.applyCSBFilter(bmp, brightness, saturation,contrast);
		}else{
			try {
				return FilterHelper.applyGPUFilter(mContext, bmp, gpuEffect);
			} catch (InterruptedException e) {
				// Restores the interrupt flag that catching the exception cleared, so a caller
				// such as a cancelled AsyncTask can still see the interruption. Execution then
				// falls through and returns the input bitmap unchanged.
				e.printStackTrace();
				Thread.currentThread().interrupt();
			}
			return bmp;
		}
	}
	

	/**
	 * Reads only resolution, size and pixelShape. The color and GPU fields play no part in this
	 * stage.
	 */
	public Bitmap applyPixelate(Bitmap bmp) {
		return PixelArt.renderPixels(bmp, resolution, size, pixelShape);
	}


	/*
	 * Set All parameters using the filter selected by user
	 */

	private void setFilterValues(int filter) {
		// Presets 8–12 set only color values and leave gpuEffect null, so their color stage runs
		// on the CPU. Presets 13–20 set the color values to 0 and choose a GPU effect. For
		// example, preset 14 gives SKETCH, then 5-pixel resolution blocks of size 6 drawn as
		// circles.
		switch (filter) {
		case 8:
			this.brightness = 105;
			this.saturation = 183;
			this.contrast = 216;
			this.resolution = 6;
			this.size = 10;
			this.pixelShape = PixelArt.SHAPE.CIRCLE;
			this.width = 540;
			this.height = 540;
			break;
		case 9:
			this.brightness = 162;
			this.saturation = 255;
			this.contrast = 238;
			this.resolution = 7;
			this.size = 8;
			this.pixelShape = PixelArt.SHAPE.CIRCLE;
			this.width = 540;
			this.height = 540;
			break;
		case 10:
			this.brightness = 0;
			this.saturation = 0;
			this.contrast = 0;
			this.resolution = 8;
			this.size = 20;
			this.pixelShape = PixelArt.SHAPE.SQUARE;
			this.width = 540;
			this.height = 540;
			break;
		case 11:
			this.brightness = 66;
			this.saturation = 210;
			this.contrast = 148;
			this.resolution = 7;
			this.size = 8;
			this.pixelShape = PixelArt.SHAPE.CIRCLE;
			this.width = 540;
			this.height = 540;
			break;
		case 12:
			this.brightness = 0;
			this.saturation = 104;
			this.contrast = 78;
			this.resolution = 7;
			this.size = 8;
			this.pixelShape = PixelArt.SHAPE.CIRCLE;
			this.width = 540;
			this.height = 540;
			break;
		case 13:
			this.brightness = 0;
			this.saturation = 0;
			this.contrast = 0;
			this.gpuEffect = GPU_EFFECTS.CGA;
			this.resolution = 7;
			this.size = 21;
			this.pixelShape = PixelArt.SHAPE.DIAMOND;
			this.width = 540;
			this.height = 540;
			break;
		case 14:
			this.brightness = 0;
			this.saturation = 0;
			this.contrast = 0;
			this.gpuEffect = GPU_EFFECTS.SKETCH;
			this.resolution = 5;
			this.size = 6;
			this.pixelShape = PixelArt.SHAPE.CIRCLE;
			this.width = 540;
			this.height = 540;
			break;
		case 15:
			this.brightness = 0;
			this.saturation = 0;
			this.contrast = 0;
			this.gpuEffect = GPU_EFFECTS.INVERSE;
			this.resolution = 11;
			this.size = 23;
			this.pixelShape = PixelArt.SHAPE.CIRCLE;
			this.width = 540;
			this.height = 540;
			break;
		case 16:
			this.brightness = 0;
			this.saturation = 0;
			this.contrast = 0;
			this.gpuEffect = GPU_EFFECTS.HUE;
			this.resolution = 5;
			this.size = 14;
			this.pixelShape = PixelArt.SHAPE.DIAMOND;
			this.width = 540;
			this.height = 540;
			break;
		case 17:
			this.brightness = 0;
			this.saturation = 0;
			this.contrast = 0;
			this.gpuEffect = GPU_EFFECTS.HUE;
			this.resolution = 9;
			this.size = 8;
			this.pixelShape = PixelArt.SHAPE.CIRCLE;
			this.width = 540;
			this.height = 540;
			break;
		case 18:
			this.brightness = 0;
			this.saturation = 0;
			this.contrast = 0;
			this.gpuEffect = GPU_EFFECTS.POSTER;
			this.resolution = 3;
			this.size = 9;
			this.pixelShape = PixelArt.SHAPE.DIAMOND;
			this.width = 540;
			this.height = 540;
			break;
		case 19:
			this.brightness = 0;
			this.saturation = 0;
			this.contrast = 0;
			this.gpuEffect = GPU_EFFECTS.SMOOTHTOON;
			this.resolution = 4;
			this.size = 12;
			this.pixelShape = PixelArt.SHAPE.CIRCLE;
			this.width = 540;
			this.height = 540;
			break;
		case 20:
			this.brightness = 0;
			this.saturation = 0;
			this.contrast = 0;
			this.gpuEffect = GPU_EFFECTS.HUE_POSTER;
			this.resolution = 3;
			this.size = 9;
			this.pixelShape = PixelArt.SHAPE.DIAMOND;
			this.width = 540;
			this.height = 540;
			break;
		// Unlisted numbers keep the Java field defaults described at the constructor.
		default:
			break;
		}
	}

	/*
	 * Getter and Setter Methods
	 */

	public int getBrightness() {
		return brightness;
	}

	public void setBrightness(int brightness) {
		this.brightness = brightness;
	}

	public int getSaturation() {
		return saturation;
	}

	public void setSaturation(int saturation) {
		this.saturation = saturation;
	}

	public int getContrast() {
		return contrast;
	}

	public void setContrast(int contrast) {
		this.contrast = contrast;
	}

	public int getResolution() {
		return resolution;
	}

	public void setResolution(int resolution) {
		this.resolution = resolution;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public PixelArt.SHAPE getPixelArtSHAPE() {
		return pixelShape;
	}

	public void setPixelArtSHAPE(PixelArt.SHAPE option) {
		this.pixelShape = option;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
	
	/**
	 * Each constant is chosen by at least one preset from 13 to 20. HUE is shared by presets 16
	 * and 17, which differ only in their block settings and shape.
	 */
	public enum GPU_EFFECTS{
		CGA,
		SKETCH,
		INVERSE,
		HUE,
		POSTER,
		SMOOTHTOON,
		HUE_POSTER
	}

	public GPU_EFFECTS getGpuEffect() {
		return gpuEffect;
	}

	/**
	 * A non-null value switches applyFilter to the GPU branch, and setting it back to null returns
	 * applyFilter to the color-adjust branch.
	 */
	public void setGpuEffect(GPU_EFFECTS gpuEffect) {
		this.gpuEffect = gpuEffect;
	}

}
