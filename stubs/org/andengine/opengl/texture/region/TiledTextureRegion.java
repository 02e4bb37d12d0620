/* Stand-in for AndEngine (GLES2): only the members this game calls, no renderer. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;

/** A region cut into equal tiles; its width and height are those of one tile. */
public class TiledTextureRegion extends TextureRegion {
	private final int mTileCount;

	private TiledTextureRegion(AssetBitmapTexture pTexture, float pTileWidth, float pTileHeight, int pTileCount) {
		super(pTexture, 0, 0, pTileWidth, pTileHeight);
		mTileCount = pTileCount;
	}

	public static TiledTextureRegion create(AssetBitmapTexture pTexture, float pTextureX, float pTextureY, float pWidth, float pHeight, int pTileColumns, int pTileRows) {
		// Ignores pTextureX and pTextureY and keeps no region per tile; AndEngine builds one
		// region for each tile from them.
		return new TiledTextureRegion(pTexture, pWidth / pTileColumns, pHeight / pTileRows, pTileColumns * pTileRows);
	}

	public int getTileCount() {
		return mTileCount;
	}
}
