/*
 * Three fixed size classes, each carrying a width and height that the constructor stores and the
 * getters return unchanged.
 */
package com.belvolin.sys;

/**
 * The screen size classes that have their own layout and art.
 */
public enum ScreenSize {
	S240X320(240, 320),
	S320X480(320, 480),
	S480x800(480, 800);

	private final int mWidth;
	private final int mHeight;

	ScreenSize(int pWidth, int pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}
}
