/*
 * Gives the colour a grid element has; LevelsUIMatrix compares it with MatrixElement.GRAY.
 */
package com.selvanor.bl.Interfaces;

import com.selvanor.bl.general.data.MatrixElement;

public interface IMatrixElement {
	MatrixElement getType();
}
