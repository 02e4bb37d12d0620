/*
 * Picks random points spread evenly over a disc from one shared generator;
 * MatrixElementSprite.explode takes its debris route points from here.
 */
package com.selvanor.bl.general;

import com.badlogic.gdx.math.Vector2;

import java.util.Random;

public class Utils {

	private static final Random mRandom = new Random();

	/** A random point within the radius of the centre, spread evenly over the disc. */
	public static Vector2 getRNDVectorInRadius(Vector2 pCenter, float pRadius) {
		double angle = mRandom.nextDouble() * 2 * Math.PI;
		// The square root of the draw keeps the points evenly spread over the area: a draw of 0.25
		// gives half the radius, not a quarter.
		double distance = pRadius * Math.sqrt(mRandom.nextDouble());
		return new Vector2((float) (pCenter.x + distance * Math.cos(angle)), (float) (pCenter.y + distance * Math.sin(angle)));
	}
}
