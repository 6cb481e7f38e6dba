/*
 * Holds a mutable pair of integer x and y values, with plain getters and setters.
 */
package com.km.common;

public class BreakPosition {

	private int x;
	private int y;

	public BreakPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}
	public void setX(int x) {
		this.x = x;
	}
	public int getY() {
		return y;
	}
	public void setY(int y) {
		this.y = y;
	}

}
