/*
 * Wraps a Runnable as an instant action; because InstantAction.setTime calls update(1), the
 * Runnable runs once per setTime call.
 */
package com.selnoren.roboclock.engine.action;

public final class RunnableAction extends InstantAction {

    private Runnable runnable = null;

    public RunnableAction(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void update(final float time) {
        runnable.run();
    }

}
