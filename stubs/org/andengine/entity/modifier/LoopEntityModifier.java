/* Stand-in for AndEngine (GLES2): only the members this game calls, no renderer. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

/** Runs its modifier again and again, without end. */
public class LoopEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	private final IEntityModifier mModifier;

	public LoopEntityModifier(IEntityModifier pModifier) {
		super(null);
		mModifier = pModifier;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		start(pItem);
		float left = pSecondsElapsed;
		while (left > 0) {
			left -= mModifier.onUpdate(left, pItem);
			if (!mModifier.isFinished()) {
				break;
			}
			mModifier.reset();
		}
		return pSecondsElapsed;
	}
}
