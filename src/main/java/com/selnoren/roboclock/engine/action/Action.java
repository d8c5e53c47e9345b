/*
 * Base for the animation steps: it binds to a target node on attach, releases it on detach, and
 * counts as complete at once unless a subclass overrides isComplete.
 */
package com.selnoren.roboclock.engine.action;

import com.selnoren.roboclock.scene.node.Node;

public class Action {
    protected final float epsilon = 1.1920929e-07F;

    public Node          target         = null;
    protected Node       attachedTarget = null;
    public boolean       done           = false;

    public void update(float time) {}

    public void attach(Node target) {
	attachedTarget = target;
	this.target = target;
    }
    
    /**
     * Only target is cleared; attachedTarget keeps the last node.
     */
    public void detach() {
	target = null;
    }

    public void setTime(float time) {}

    public boolean isComplete() {
	return true;
    }

}
