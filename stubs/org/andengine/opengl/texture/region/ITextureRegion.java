/* Stand-in for AndEngine (GLES2): only the members this game calls, no renderer. */
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
