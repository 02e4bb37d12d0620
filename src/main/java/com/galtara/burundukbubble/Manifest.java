package com.galtara.burundukbubble;

/**
 * Manifest entries for your AndroidManifest.xml
 */
public final class Manifest
{
	/**
	 * Permission name prefixed with the app package, as app-defined permissions are.
	 */
	public static final class permission
	{
		public static final String C2D_MESSAGE = "com.galtara.burundukbubble.permission.C2D_MESSAGE";
	}
}
