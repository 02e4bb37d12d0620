/* Stand-in for AndEngine (GLES2): reads an asset image's size; there is no renderer to upload it to. */
package org.andengine.opengl.texture.bitmap;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Only measures the image; AndEngine's AssetBitmapTexture also decodes the pixels and uploads them
 * to OpenGL when loaded.
 */
public class AssetBitmapTexture {
	private final int mWidth;
	private final int mHeight;

	/** Throws when the asset is missing or is no image, as on a phone. */
	public AssetBitmapTexture(AssetManager pAssetManager, String pAssetPath) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		InputStream in = pAssetManager.open(pAssetPath);
		try {
			BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IOException("Not an image: " + pAssetPath);
		}
		mWidth = options.outWidth;
		mHeight = options.outHeight;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}
}
