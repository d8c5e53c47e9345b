/*
 * Runs two timed actions on the same target at once. It takes the longer duration and pads the
 * shorter action, so both children follow one shared progress value. update, attach and detach are
 * passed on to both children in order.
 */
package com.selnoren.roboclock.engine.action;

import com.selnoren.roboclock.scene.node.Node;

public final class ParallelAction extends TimedAction {
    private TimedAction[] children = new TimedAction[2];

    public ParallelAction(TimedAction[] actions) {
        super(0);

        // Only the first two array entries are read, so the array needs at least two.
        TimedAction first = actions[0];
        TimedAction second = actions[1];
        float d1 = first.duration;
        float d2 = second.duration;

        setDuration(Math.max(d1, d2));

        children[0] = first;
        children[1] = second;

        // the shorter action is padded with a delay
        if (d1 > d2) {
            // With durations 2 and 0.5, the second becomes itself followed by a 1.5 s delay, so at
            // progress 0.5 (1 s) it has already finished.
            children[1] = new SequenceAction(second, new DelayAction(d1 - d2));
        } else if (d1 < d2) {
            children[0] = new SequenceAction(first, new DelayAction(d2 - d1));
        }

    }

    @Override
    public final void update(float time) {
        children[0].update(time);
        children[1].update(time);
    }

    @Override
    public final void attach(Node target) {
        super.attach(target);

        children[0].attach(target);
        children[1].attach(target);
    }

    @Override
    public final void detach() {
        children[0].detach();
        children[1].detach();
        super.detach();
    }

}
