/*
 * Enumerates two game types, CLASSIC and LEVEL, with ordinals 0 and 1.
 */
package com.selvanor.bl.general.data;

public enum GameType {
	CLASSIC, LEVEL
}
