package com.km.draw.magic.bitfilter;

/**
 * Maps each pixel's red, green and blue through their own curves; alpha stays.
 */
public class CurvesFilter {
	private Curve[] curves;

	public void setCurves(Curve[] curves) {
		this.curves = curves;
	}

	public int[] filter(int[] pixels, int width, int height) {
		int[] red = curves[0].makeTable();
		int[] green = curves[1].makeTable();
		int[] blue = curves[2].makeTable();
		int[] result = new int[width * height];
		for (int i = 0; i < result.length; i++) {
			int p = pixels[i];
			result[i] = p & 0xff000000 | red[p >> 16 & 0xff] << 16 | green[p >> 8 & 0xff] << 8 | blue[p & 0xff];
		}
		return result;
	}
}
