package com.km.drawonphotolib.bean;

/**
 * The properties of the last chosen brush, which seed the next colour picker.
 */
public class PropertyBean {
	private int color, stokewidth, radius, alpha, brushStyle;

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getStokewidth() {
		return stokewidth;
	}

	public void setStokewidth(int stokewidth) {
		this.stokewidth = stokewidth;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public void setBrushStyle(int brushStyle) {
		this.brushStyle = brushStyle;
	}
}
