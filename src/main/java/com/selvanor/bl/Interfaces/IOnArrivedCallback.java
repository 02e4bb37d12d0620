/*
 * Single-method interface; the list holds the sprite type that LevelsUIMatrix keeps in its grid.
 */
package com.selvanor.bl.Interfaces;

import com.selvanor.bl.general.elements.MatrixElementSprite;

import java.util.List;

/**
 * Called when a fired ball stops, with the grid balls it hit.
 */
public interface IOnArrivedCallback {
	void onArrived(List<MatrixElementSprite> currentCollistionItems);
}
