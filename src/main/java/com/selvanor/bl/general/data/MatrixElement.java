/*
 * Each cell kind is its own IMatrixElement, so a board holds these constants directly and getType
 * returns the constant itself.
 */
package com.selvanor.bl.general.data;

import com.selvanor.bl.Interfaces.IMatrixElement;

/**
 * The kinds of ball a grid cell can hold. GRAY is never shot and never matches.
 */
public enum MatrixElement implements IMatrixElement {
	BLUE, LIGHTBLUE, PINK, YELLOW, PURPLE, GRAY, GREEN, ANYCOLOR, BLACKHOLE;

	@Override
	public MatrixElement getType() {
		return this;
	}
}
