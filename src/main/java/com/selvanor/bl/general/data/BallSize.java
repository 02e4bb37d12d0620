/*
 * Names three ball sizes, ordered SMALL, MEDIUM, LARGE by ordinal.
 */
package com.selvanor.bl.general.data;

public enum BallSize {
	SMALL, MEDIUM, LARGE
}
