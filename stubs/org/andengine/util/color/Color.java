/* Stand-in for AndEngine (GLES2): only the members this game calls, no renderer. */
package org.andengine.util.color;

public class Color {
	/**
	 * Holds no alpha, unlike AndEngine's Color, whose three-argument constructor sets alpha to 1.
	 */
	public static final Color WHITE = new Color(1, 1, 1);
	public static final Color BLACK = new Color(0, 0, 0);

	private final float mRed;
	private final float mGreen;
	private final float mBlue;

	public Color(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}
}
