package com.km.drawonphotolib.brushstyles;

/**
 * Receives the brush chosen in the colour picker (a Drawing).
 */
public interface BrushPropertyListener {
	void onBrushSelected(Object obj);
}
