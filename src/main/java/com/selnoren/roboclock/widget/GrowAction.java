/*
 * Animates a Box's scale field from its value at attach time to targetScale. The constructor takes
 * the seconds before the scale, and the target must be a Box.
 */
package com.selnoren.roboclock.widget;

import com.selnoren.roboclock.engine.action.TimedAction;
import com.selnoren.roboclock.scene.node.Node;

public final class GrowAction extends TimedAction {
    final Box    box;

    protected float targetScale = 0.0F;
    protected float startScale = 0.0F;
    protected float scaleDelta = 0.0F;

    public GrowAction(Box box, float secs, float scale) {
	super(secs);

	this.box = box;
	targetScale = scale;
    }

    @Override
    public final void update(float progress) {
	if (target != null) {
	    ((Box) target).setScale(startScale + (scaleDelta * progress));
	}
    }

    @Override
    public final void attach(Node node) {
	super.attach(node);

	startScale = ((Box) target).scale;
	// Going from 0.5 toward 0 gives a delta of -0.5, so progress 0.4 gives 0.3.
	scaleDelta = targetScale - startScale;
    }

}
