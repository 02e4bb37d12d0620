/* Stand-in for AndEngine (GLES2): only the members this game calls, no renderer. */
package org.andengine.util;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT
}
