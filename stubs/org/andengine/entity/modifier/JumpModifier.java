/* Stand-in for AndEngine (GLES2): only the members this game calls, no renderer. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** A move that rises by the jump height halfway and lands on the target. */
public class JumpModifier extends MoveModifier {
	private final float mJumpHeight;

	public JumpModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY, float pJumpHeight) {
		super(pDuration, pFromX, pToX, pFromY, pToY);
		mJumpHeight = pJumpHeight;
	}

	@Override
	protected void onSetValues(IEntity pItem, float pPercentageDone, float pX, float pY) {
		super.onSetValues(pItem, pPercentageDone, pX, pY - mJumpHeight * 4 * pPercentageDone * (1 - pPercentageDone));
	}
}
