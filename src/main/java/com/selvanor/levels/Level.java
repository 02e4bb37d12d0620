/*
 * Holds one level's values and a board array of its own, read through ILevel. Both constructors
 * end in the package-private one, which copies each row.
 */
package com.selvanor.levels;

import com.selvanor.bl.Interfaces.IMatrixElement;

/**
 * One level. The copy constructor copies the board, so a game never changes the stored level.
 */
public class Level implements ILevel {

	private final int mNumber;
	private final int mNumOfAllowedMissesInitial;
	private final int mNumOfAllowedMisses;
	private final IMatrixElement mFireBall;
	private final IMatrixElement mSpareBall;
	private final IMatrixElement[][] mMatrix;

	Level(int pNumber, int pNumOfAllowedMissesInitial, int pNumOfAllowedMisses, IMatrixElement pFireBall, IMatrixElement pSpareBall, IMatrixElement[][] pMatrix) {
		mNumber = pNumber;
		mNumOfAllowedMissesInitial = pNumOfAllowedMissesInitial;
		mNumOfAllowedMisses = pNumOfAllowedMisses;
		mFireBall = pFireBall;
		mSpareBall = pSpareBall;
		// Each row array is cloned, so rows may differ in length, as level 1's rows of 11 and 10
		// do; the cell objects themselves are shared.
		mMatrix = new IMatrixElement[pMatrix.length][];
		for (int r = 0; r < pMatrix.length; r++) {
			mMatrix[r] = pMatrix[r].clone();
		}
	}

	public Level(ILevel pLevel) {
		this(pLevel.getNumer(), pLevel.getNumOfAllowedMissesInitial(), pLevel.getNumOfAllowedMisses(), pLevel.getFireBall(), pLevel.getSpareBall(), pLevel.getMatrix());
	}

	@Override
	public int getNumer() {
		return mNumber;
	}

	@Override
	public IMatrixElement[][] getMatrix() {
		// The board itself is returned, not a copy, so writing a cell changes this Level's board.
		return mMatrix;
	}

	@Override
	public IMatrixElement getFireBall() {
		return mFireBall;
	}

	@Override
	public IMatrixElement getSpareBall() {
		return mSpareBall;
	}

	@Override
	public int getNumOfAllowedMissesInitial() {
		return mNumOfAllowedMissesInitial;
	}

	@Override
	public int getNumOfAllowedMisses() {
		return mNumOfAllowedMisses;
	}
}
