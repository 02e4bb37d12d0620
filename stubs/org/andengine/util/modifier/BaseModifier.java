/* Stand-in for AndEngine (GLES2): only the members this game calls, no renderer. */
package org.andengine.util.modifier;

public abstract class BaseModifier<T> implements IModifier<T> {
	protected boolean mFinished;
	private boolean mStarted;
	/**
	 * Only one listener, fixed at construction, unlike AndEngine, which keeps a list changed
	 * through addModifierListener and removeModifierListener.
	 */
	private final IModifierListener<T> mModifierListener;

	public BaseModifier(IModifierListener<T> pModifierListener) {
		mModifierListener = pModifierListener;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mFinished = false;
		mStarted = false;
	}

	/** Calls onModifierStarted on the first update after creation or reset. */
	protected void start(T pItem) {
		if (!mStarted) {
			mStarted = true;
			onModifierStarted(pItem);
		}
	}

	/** Marks the modifier finished, then calls onModifierFinished. */
	protected void finish(T pItem) {
		mFinished = true;
		onModifierFinished(pItem);
	}

	protected void onModifierStarted(T pItem) {
		if (mModifierListener != null) {
			mModifierListener.onModifierStarted(this, pItem);
		}
	}

	protected void onModifierFinished(T pItem) {
		if (mModifierListener != null) {
			mModifierListener.onModifierFinished(this, pItem);
		}
	}
}
