/*
 * Holds a size and a position Point. The Point passed in is kept as given rather than copied, so
 * changing that Point later changes what getPosX and getPosY return.
 */
package com.belvolin.sys;

import android.graphics.Point;

/**
 * Size of a texture and, when given, where it stands on the screen. Without a position both
 * coordinates are 0.
 */
public class TextureData {

	private final int mWidth;
	private final int mHeight;
	private final Point mPosition;

	public TextureData(int pWidth, int pHeight) {
		this(pWidth, pHeight, new Point(0, 0));
	}

	public TextureData(int pWidth, int pHeight, Point pPosition) {
		mWidth = pWidth;
		mHeight = pHeight;
		mPosition = pPosition;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	public int getPosX() {
		return mPosition.x;
	}

	public int getPosY() {
		return mPosition.y;
	}
}
