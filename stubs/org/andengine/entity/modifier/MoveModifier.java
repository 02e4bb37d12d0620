/* Stand-in for AndEngine (GLES2): only the members this game calls, no renderer. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseDurationModifier;

/** Moves the entity in a straight line from one position to another. */
public class MoveModifier extends BaseDurationModifier<IEntity> implements IEntityModifier {
	private final float mFromX;
	private final float mToX;
	private final float mFromY;
	private final float mToY;

	public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY) {
		super(pDuration, null);
		mFromX = pFromX;
		mToX = pToX;
		mFromY = pFromY;
		mToY = pToY;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed, IEntity pItem) {
		float done = getPercentageDone();
		onSetValues(pItem, done, mFromX + (mToX - mFromX) * done, mFromY + (mToY - mFromY) * done);
	}

	protected void onSetValues(IEntity pItem, float pPercentageDone, float pX, float pY) {
		pItem.setPosition(pX, pY);
	}
}
