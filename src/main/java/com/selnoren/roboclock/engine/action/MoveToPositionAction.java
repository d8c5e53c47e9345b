/*
 * Moves a node to an absolute point by reusing MoveByAction's interpolation. The constructor keeps
 * the end point aside and zeroes offset, and attach turns the end point into an offset from the
 * node's position at that moment.
 */
package com.selnoren.roboclock.engine.action;

import android.graphics.PointF;

import com.selnoren.roboclock.scene.node.Node;

public final class MoveToPositionAction extends MoveByAction {
    private PointF targetOffset = new PointF(0, 0);

    public MoveToPositionAction(float duration, float x, float y) {
	super(duration, x, y);

	targetOffset.set(x, y);

	// Clears the offset that super set from x and y, since those are an end point here, not a
	// distance.
	offset.set(0, 0);
    }

    @Override
    public final void attach(Node target) {
	// Runs first so that origin is recorded before the offset is worked out.
	super.attach(target);

	// Turns the absolute end point into an offset. For example, a start of (10, 20) with a target
	// of (40, 20) gives (30, 0).
	offset.set(targetOffset.x - this.target.getPositionX(), targetOffset.y - this.target.getPositionY());
    }

}
