/*
 * Single-method interface with no arguments or result, so a lambda can implement it.
 */
package com.selvanor.bl.Interfaces;

/**
 * Called when a fired ball has slid into its grid cell.
 */
public interface IOnParkedCallback {
	void onParked();
}
