/* Stand-in for AndEngine (GLES2): only the members this game calls, no renderer. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;

/** A rectangle of a texture; sprites take their size from it. */
public class TextureRegion implements ITextureRegion {
	private final AssetBitmapTexture mTexture;
	private final float mWidth;
	private final float mHeight;

	/**
	 * pTextureX and pTextureY are dropped; AndEngine's TextureRegion keeps them to find its
	 * texture coordinates.
	 */
	public TextureRegion(AssetBitmapTexture pTexture, float pTextureX, float pTextureY, float pWidth, float pHeight) {
		mTexture = pTexture;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}
}
