/*
 * Scales the target toward 1 on both axes, reading its current scale at attach time and moving
 * linearly by eased progress.
 */
package com.selnoren.roboclock.engine.action;

import com.selnoren.roboclock.scene.node.Node;

public final class ScaleAction extends TimedAction {
    float startScaleX   = 1f;
    float startScaleY   = 1f;

    float targetScaleX  = 0f;
    float targetScaleY  = 0f;

    float deltaScaleX   = 0f;
    float deltaScaleY   = 0f;

    public ScaleAction(float duration) {
	super(duration);

	targetScaleX = 1f;
	targetScaleY = 1f;
    }

    @Override
    public final void update(float ease) {
	// target is null after detach, so a late update does nothing.
	if (target != null) {
	    target.setScale(startScaleX + (deltaScaleX * ease), startScaleY + (deltaScaleY * ease));
	}
    }

    @Override
    public final void attach(Node target) {
	super.attach(target);

	startScaleX = this.target.getScaleX();
	startScaleY = this.target.getScaleY();
	// From a start of 0.5 the delta is 0.5, so progress 0.5 gives a scale of 0.75.
	deltaScaleX = targetScaleX - startScaleX;
	deltaScaleY = targetScaleY - startScaleY;
    }

}
