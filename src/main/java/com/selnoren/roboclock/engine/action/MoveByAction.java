/*
 * Moves a node in a straight line by a fixed offset over a timed run. attach records where the
 * node is, and each update places it at that point plus the offset scaled by ease, so ease 0 gives
 * the start and ease 1 the end.
 */
package com.selnoren.roboclock.engine.action;

import android.graphics.PointF;

import com.selnoren.roboclock.scene.node.Node;

public class MoveByAction extends TimedAction {

    /**
     * Distance to travel on each axis; subclasses may overwrite it after construction.
     */
    protected PointF offset = new PointF(0, 0);

    /**
     * The point that update adds the scaled offset to.
     */
    protected PointF origin = new PointF(0, 0);
    /**
     * Holds the same point as origin after attach.
     */
    protected PointF startPosition = new PointF(0, 0);

    /**
     * x and y are added to the position held at attach. For example, a start of (10, 20) with (5,
     * 0) ends at (15, 20).
     */
    public MoveByAction(float duration, float x, float y) {
	super(duration);
	offset.x = x;
	offset.y = y;
    }

    @Override
    public final void update(float ease) {
	if (target != null) {
	    // Does nothing while target is null. For example, origin (10, 20), offset (5, 0) and ease
	    // 0.5 place the node at (12.5, 20).
	    target.setPosition(origin.x + offset.x * ease, origin.y + offset.y * ease);
	}
    }

    @Override
    public void attach(Node target) {
	super.attach(target);

	// Captured at attach, so each run starts from the current position.
	startPosition.set(target.getPositionX(), target.getPositionY());
	origin.set(startPosition);
    }

}
