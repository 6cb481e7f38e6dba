package com.km.draw.magic.bitfilter;

/**
 * A tone curve through the points (x[i], y[i]), x rising, all in 0..1.
 */
public class Curve {
	public float[] x;
	public float[] y;

	/**
	 * The curve at the 256 levels: straight between neighbouring points, flat beyond the ends.
	 */
	public int[] makeTable() {
		int[] table = new int[256];
		int k = 0;
		for (int i = 0; i < 256; i++) {
			float v = i / 255f;
			while (k < x.length - 2 && v > x[k + 1]) {
				k++;
			}
			float t = Math.min(Math.max((v - x[k]) / (x[k + 1] - x[k]), 0), 1);
			table[i] = Math.round((y[k] + t * (y[k + 1] - y[k])) * 255);
		}
		return table;
	}
}
