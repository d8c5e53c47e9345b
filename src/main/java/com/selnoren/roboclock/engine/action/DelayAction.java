/*
 * A timed action whose update does nothing, so it only lets its duration pass; ParallelAction uses
 * it to pad the shorter branch.
 */
package com.selnoren.roboclock.engine.action;

public final class DelayAction extends TimedAction {
    public DelayAction(float duration) {
        super(duration);
    }

    @Override
    public final void update(float time) {}

}
