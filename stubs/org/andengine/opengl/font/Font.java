/* Stand-in for AndEngine (GLES2): a font measured with android.graphics.Paint, no glyph texture. */
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font {
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public Font(Typeface pTypeface, float pSize) {
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
	}

	public float getLineHeight() {
		// Returns the text size; AndEngine's Font takes its line height from the paint's font
		// metrics.
		return mPaint.getTextSize();
	}

	public float getStringWidth(CharSequence pText) {
		return mPaint.measureText(pText, 0, pText.length());
	}
}
