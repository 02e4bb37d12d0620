/*
 * Gives play a fresh Level copied from the stored data for a level number.
 */
package com.selvanor.levels;

public class LevelsFactory {

	public static ILevel create(int pLevelNumber) {
		return new Level(LevelsData.getLevelData(pLevelNumber));
	}
}
