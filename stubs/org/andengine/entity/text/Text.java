/* Stand-in for AndEngine (GLES2): only the members this game calls, no renderer. */
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A line of text, sized by its font. */
public class Text extends Entity {
	private final CharSequence mText;

	public Text(float pX, float pY, Font pFont, CharSequence pText, TextOptions pTextOptions, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mText = pText;
		mWidth = pFont.getStringWidth(pText);
		// Gives one line's height whatever the text; AndEngine's Text splits the text at line
		// breaks and stacks the lines.
		mHeight = pFont.getLineHeight();
	}

	public CharSequence getText() {
		return mText;
	}
}
