/*
 * Returns a new texture data provider for the given screen size. A screen size without a case here
 * yields null. A null argument throws NullPointerException when the switch reads it.
 */
package com.belvolin.sys.data;

import com.belvolin.sys.ITexturesDataProvider;
import com.belvolin.sys.ScreenSize;

public class TextureDataProviderFactory {
	public static ITexturesDataProvider create(ScreenSize pScreenSize) {
		ITexturesDataProvider texturesSizeProvider = null;

		switch (pScreenSize) {
		case S240X320:
			texturesSizeProvider = new TexturesDataProvider240x320();
			break;
		
		case S320X480:
			texturesSizeProvider = new TexturesDataProvider320x480();
			break;

		case S480x800:
			texturesSizeProvider = new TexturesDataProvider480x800();
			break;

		// Any other screen size leaves the provider null, so callers must check the result.
		default:
			break;
		}

		return texturesSizeProvider;
	}
}
