/*
 * Describes a level for play: its number, its starting board, the first fire and spare balls, and
 * how many shots pass between the board's moves down.
 */
package com.selvanor.levels;

import com.selvanor.bl.Interfaces.IMatrixElement;

public interface ILevel {

	int getNumer();

	/** The board, row by row; a null cell is empty. */
	IMatrixElement[][] getMatrix();

	IMatrixElement getFireBall();

	IMatrixElement getSpareBall();

	/** Shots before the board first moves down. */
	int getNumOfAllowedMissesInitial();

	/** Shots between later moves down. */
	int getNumOfAllowedMisses();
}
