package com.km.draw.magic.bitfilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrixColorFilter;

import com.km.util.BitmapUtil;
import com.km.util.EffectUtils;

public class FilterHelper {
	private static final int[] CGA_COLORS = { 0xff000000, 0xff55ffff, 0xffff55ff, 0xffffffff };

	public static Bitmap applyCSBFilter(Bitmap bmp, int brightness, int saturation, int contrast) {
		return BitmapUtil.applyColorFilter(bmp, ColorFilterGenerator.adjustColor(brightness, contrast, saturation));
	}

	/**
	 * The GPU effects, computed on the CPU: CGA takes the nearest of black, cyan, magenta and white;
	 * SKETCH draws the edges dark on white; INVERSE inverts; HUE turns the hues a quarter round;
	 * POSTER keeps 11 levels a channel; SMOOTHTOON blurs, then draws the strong edges black and
	 * posterizes the rest; HUE_POSTER is HUE, then POSTER.
	 */
	public static Bitmap applyGPUFilter(Context context, Bitmap bmp, PixelFilter.GPU_EFFECTS effect)
			throws InterruptedException {
		switch (effect) {
		case INVERSE:
			return BitmapUtil.applyColorFilter(bmp, new ColorMatrixColorFilter(new float[] { -1, 0, 0, 0, 255, 0, -1, 0,
					0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0 }));
		case HUE:
			// A 90 degree turn about the grey axis.
			return BitmapUtil.applyColorFilter(bmp, new ColorMatrixColorFilter(new float[] { 1 / 3f, -0.244f, 0.911f,
					0, 0, 0.911f, 1 / 3f, -0.244f, 0, 0, -0.244f, 0.911f, 1 / 3f, 0, 0, 0, 0, 0, 1, 0 }));
		case HUE_POSTER:
			return applyGPUFilter(context, applyGPUFilter(context, bmp, PixelFilter.GPU_EFFECTS.HUE),
					PixelFilter.GPU_EFFECTS.POSTER);
		default:
			break;
		}
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		int[] pixels = AndroidUtils.bitmapToIntArray(
				effect == PixelFilter.GPU_EFFECTS.SMOOTHTOON ? EffectUtils.fastblur(bmp, 2) : bmp);
		int[] edges = edges(pixels, width, height);
		for (int i = 0; i < pixels.length; i++) {
			int alpha = pixels[i] & 0xff000000;
			switch (effect) {
			case CGA:
				int best = CGA_COLORS[0];
				for (int color : CGA_COLORS) {
					if (distance(pixels[i], color) < distance(pixels[i], best)) {
						best = color;
					}
				}
				pixels[i] = alpha | best & 0xffffff;
				break;
			case SKETCH:
				pixels[i] = alpha | (255 - edges[i]) * 0x010101;
				break;
			case SMOOTHTOON:
				pixels[i] = edges[i] > 51 ? alpha : posterize(pixels[i]);
				break;
			default:
				pixels[i] = posterize(pixels[i]);
				break;
			}
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}

	private static int distance(int p, int q) {
		int d = 0;
		for (int shift = 0; shift < 24; shift += 8) {
			int c = (p >> shift & 0xff) - (q >> shift & 0xff);
			d += c * c;
		}
		return d;
	}

	private static int posterize(int p) {
		int result = p & 0xff000000;
		for (int shift = 0; shift < 24; shift += 8) {
			result |= Math.round((p >> shift & 0xff) * 10 / 255f) * 255 / 10 << shift;
		}
		return result;
	}

	/**
	 * The Sobel edge strength of the grey image at each pixel, 0..255; the border repeats.
	 */
	private static int[] edges(int[] pixels, int width, int height) {
		int[] gray = new int[pixels.length];
		for (int i = 0; i < gray.length; i++) {
			int p = pixels[i];
			gray[i] = ((p >> 16 & 0xff) * 299 + (p >> 8 & 0xff) * 587 + (p & 0xff) * 114) / 1000;
		}
		int[] edges = new int[gray.length];
		for (int y = 0; y < height; y++) {
			int top = Math.max(y - 1, 0) * width, row = y * width, bottom = Math.min(y + 1, height - 1) * width;
			for (int x = 0; x < width; x++) {
				int left = Math.max(x - 1, 0), right = Math.min(x + 1, width - 1);
				int gx = gray[top + right] + 2 * gray[row + right] + gray[bottom + right] - gray[top + left]
						- 2 * gray[row + left] - gray[bottom + left];
				int gy = gray[bottom + left] + 2 * gray[bottom + x] + gray[bottom + right] - gray[top + left]
						- 2 * gray[top + x] - gray[top + right];
				edges[row + x] = Math.min(255, (int) Math.hypot(gx, gy));
			}
		}
		return edges;
	}
}
