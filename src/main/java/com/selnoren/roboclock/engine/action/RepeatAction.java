/*
 * Repeats an inner timed action without end. It never reports completion and passes each time step
 * on to the inner action. Whenever the inner action completes, it is reattached so it starts again
 * from progress 0.
 */
package com.selnoren.roboclock.engine.action;

import com.selnoren.roboclock.scene.node.Node;

public final class RepeatAction extends TimedAction {
    private TimedAction innerAction = null;

    public RepeatAction(TimedAction action) {
        super(0);

        innerAction = action;
    }

    @Override
    public final void attach(Node target) {
        super.attach(target);

        innerAction.attach(target);
    }

    @Override
    public final boolean isComplete() {
        return false;
    }

    @Override
    public final void setTime(float time) {
        innerAction.setTime(time);

        if (innerAction.isComplete()) {
            innerAction.attach(target);
            // attach has already reset the inner elapsed time to 0 and marked the action as just
            // started, so this call only clears that flag and applies progress 0.
            innerAction.setTime(innerAction.elapsed - innerAction.duration);
        }
    }

}
