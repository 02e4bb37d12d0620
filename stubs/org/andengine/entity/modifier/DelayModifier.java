/* Stand-in for AndEngine (GLES2): only the members this game calls, no renderer. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseDurationModifier;

/** Changes nothing: it only lets its duration pass. */
public class DelayModifier extends BaseDurationModifier<IEntity> implements IEntityModifier {
	public DelayModifier(float pDuration) {
		super(pDuration, null);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed, IEntity pItem) {
	}
}
