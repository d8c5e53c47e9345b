/*
 * An action that is always complete and that applies its full effect through update(1) on every
 * setTime call, whatever time is passed.
 */
package com.selnoren.roboclock.engine.action;

public class InstantAction extends DurationAction {

    @Override
    public void update(float ease) {}

    @Override
    public final boolean isComplete() {
	return true;
    }

    @Override
    public final void setTime(float time) {
	update(1f);
    }

}
