/*
 * Runs two actions one after the other within one progress range. attach sets the split point to
 * the first child's share of the total duration. update maps overall progress onto the active
 * child's own [0, 1] range. When progress crosses the split, it finishes and detaches the child
 * being left and attaches the one being entered, so each child reads the target's state when it
 * starts. Longer chains are built by nesting pairs.
 */
package com.selnoren.roboclock.engine.action;

import com.selnoren.roboclock.scene.node.Node;

public final class SequenceAction extends TimedAction {
    private DurationAction[] children    = new DurationAction[2];
    private float            splitPoint;
    private int              activeIndex = 0;

    public SequenceAction(DurationAction first, DurationAction second) {
        super(0);

        setChildren(first, second);
    }

    public SequenceAction(DurationAction[] actions) {
        super(0);

        // all but the last action are nested into sequences of two
        DurationAction sequence = null;
        // For [a, b, c, d], the children become seq(seq(a, b), c) and d; an empty array leaves
        // both children null.
        int last = actions.length - 1;
        if (last >= 0) {
            sequence = actions[0];
            for (int i = 1; i < last; i++) {
                sequence = new SequenceAction(sequence, actions[i]);
            }

            setChildren(sequence, actions[last]);
        }
    }

    private void setChildren(DurationAction first, DurationAction second) {
        setDuration(first.duration + second.duration);

        children[0] = first;
        children[1] = second;
    }

    @Override
    public final void update(final float time) {
        float offset;
        int active;
        int previousIndex = activeIndex;

        // Durations 1 and 3 give a split of 0.25, so progress 0.5 selects child 1 with local
        // progress (0.5 - 0.25) / 0.75 = 1/3.
        if (time < splitPoint) {
            active = 0;
            offset = (splitPoint != 0) ? (time / splitPoint) : 1;

            // Moving back from the second child resets it to progress 0 before detaching it.
            if (previousIndex == 1) {
                children[1].update(0);
                children[1].detach();
            }
        } else {
            active = 1;
            offset = (splitPoint == 1) ? 1 : ((time - splitPoint) / (1 - splitPoint));

            // If the first update is already past the split, the first child is still run to its
            // end, so its effect is applied before the second starts.
            if (previousIndex == -1) {
                children[0].attach(this.target);
                children[0].update(1);
                children[0].detach();
            }

            if (previousIndex == 0) {
                children[0].update(1);
                children[0].detach();
            }
        }

        // An active child that is complete is not updated again, so an InstantAction child runs
        // update only on the call that switches to it.
        if (previousIndex != active || !children[active].isComplete()) {
            if (previousIndex != active) {
                children[active].attach(target);
            }

            children[active].update(offset);
            activeIndex = active;
        }
    }

    @Override
    public final void attach(Node target) {
        super.attach(target);

        // The split is fixed at attach from the children's durations; activeIndex -1 marks that no
        // child is attached yet.
        splitPoint = children[0].duration / duration;
        activeIndex = -1;
    }

    @Override
    public final void detach() {
        if (activeIndex != -1) {
            children[activeIndex].detach();
        }
        super.detach();
    }

}
