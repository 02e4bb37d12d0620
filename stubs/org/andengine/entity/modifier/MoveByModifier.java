/* Stand-in for AndEngine (GLES2): only the members this game calls, no renderer. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseDurationModifier;

/** Moves the entity by a distance, spread evenly over the duration. */
public class MoveByModifier extends BaseDurationModifier<IEntity> implements IEntityModifier {
	private final float mX;
	private final float mY;

	public MoveByModifier(float pDuration, float pX, float pY) {
		this(pDuration, pX, pY, null);
	}

	public MoveByModifier(float pDuration, float pX, float pY, IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener);
		mX = pX;
		mY = pY;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed, IEntity pItem) {
		float share = getDuration() <= 0 ? 1 : pSecondsElapsed / getDuration();
		onChangeValues(pSecondsElapsed, pItem, mX * share, mY * share);
	}

	protected void onChangeValues(float pSecondsElapsed, IEntity pItem, float pX, float pY) {
		pItem.setPosition(pItem.getX() + pX, pItem.getY() + pY);
	}
}
