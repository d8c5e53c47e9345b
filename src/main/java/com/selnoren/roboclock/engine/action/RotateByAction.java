/*
 * Turns a node by a fixed angle over a half-second run, starting from the rotation it has at
 * attach.
 */
package com.selnoren.roboclock.engine.action;

import com.selnoren.roboclock.scene.node.Node;

public final class RotateByAction extends TimedAction {
    float amount = 0f;
    float startRotation = 0f;

    /**
     * Adds angle to the target's rotation over 0.5 seconds, starting from the rotation at
     * attach.
     */
    public RotateByAction(float angle) {
	super(0.5f);
	amount = angle;
    }

    @Override
    public final void update(float ease) {
	if (target != null) {
	    // For example, a start of 90 and an angle of 180 at ease 0.5 give 180.
	    target.setRotation(startRotation + amount * ease);
	}
    }

    @Override
    public final void attach(Node target) {
	super.attach(target);

	startRotation = target.getRotation();
    }

}
