/*
 * Declares the GameMode type, which has no constants to choose from.
 */
package com.selvanor.bl.general.data;

public enum GameMode {

}
