/* Stand-in for AndEngine (GLES2): only the members this game calls, no renderer. */
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
