/* Stand-in for AndEngine (GLES2): only the members this game calls, no renderer. */
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

public class TextOptions {
	/**
	 * Stored only, because nothing here lays out text; AndEngine's Text aligns its lines by it.
	 */
	private final HorizontalAlign mHorizontalAlign;

	public TextOptions(HorizontalAlign pHorizontalAlign) {
		mHorizontalAlign = pHorizontalAlign;
	}
}
