/* Stand-in for AndEngine (GLES2): only the members this game calls, no renderer. */
package org.andengine.util.modifier;

/** A modifier that runs for a fixed number of seconds of updates. */
public abstract class BaseDurationModifier<T> extends BaseModifier<T> {
	private final float mDuration;
	private float mSecondsElapsed;

	public BaseDurationModifier(float pDuration, IModifierListener<T> pModifierListener) {
		super(pModifierListener);
		mDuration = pDuration;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, T pItem) {
		if (mFinished) {
			return 0;
		}
		start(pItem);
		float step = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
		mSecondsElapsed += step;
		onManagedUpdate(step, pItem);
		if (mSecondsElapsed >= mDuration && !mFinished) {
			finish(pItem);
		}
		return step;
	}

	@Override
	public void reset() {
		super.reset();
		mSecondsElapsed = 0;
	}

	/** Share of the duration done so far, from 0 to 1. */
	protected float getPercentageDone() {
		return mDuration <= 0 ? 1 : mSecondsElapsed / mDuration;
	}

	public float getDuration() {
		return mDuration;
	}

	protected abstract void onManagedUpdate(float pSecondsElapsed, T pItem);
}
