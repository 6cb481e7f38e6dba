package com.km.drawonphotolib.brushstyles;

/**
 * Brush type codes.
 */
public class BrushPreset {
	public static final int ID_DASH = 1;
}
