package com.selnoren.roboclock.engine.action;

import com.selnoren.roboclock.scene.node.Node;

public final class VerticalMoveAction extends TimedAction {
    float amount = 0f;
    float startY = 0f;

    /**
     * Adds distance to the target's rotation over 0.5 seconds, starting from the rotation at
     * attach.
     */
    public VerticalMoveAction(float distance) {
	super(0.5f);
	amount = distance;
    }

    @Override
    public final void update(float ease) {
	if (target != null) {
	    target.setRotation(startY + amount * ease);
	}
    }

    @Override
    public final void attach(Node target) {
	super.attach(target);

	startY = target.getRotation();
    }

}
