/*
 * Rotates the target to a fixed angle the shorter way round, taking the start angle at attach time
 * and interpolating linearly by eased progress.
 */
package com.selnoren.roboclock.engine.action;

import com.selnoren.roboclock.scene.node.Node;

public final class RotateAction extends TimedAction {
    protected float targetRotation = 0f;

    protected float startRotation = 0f;
    protected float rotationDelta = 0f;

    public RotateAction(float duration, float angle) {
	super(duration);

	targetRotation = angle;
    }

    @Override
    public final void update(float ease) {
	if (target != null) {
	    target.setRotation(startRotation + rotationDelta * ease);
	}
    }

    @Override
    public final void attach(Node target) {
	super.attach(target);

	// Java's % keeps the sign, so -450 gives -90, not 270.
	float currentAngle = (float) (target.getRotation() % 360.0);

	// turn the shorter way round
	float delta = targetRotation - currentAngle;
	// Going from 350 toward 10, the raw delta of -340 becomes +20, so the node turns to 370.
	if (delta > 180F) {
	    delta -= 360F;
	} else if (delta < -180F) {
	    delta += 360F;
	}

	startRotation = currentAngle;
	rotationDelta = delta;
    }

}
