/*
 * Turns elapsed seconds into clamped progress for update. setTime adds each time step to elapsed,
 * except on the first call after attach or setDuration, which resets elapsed and applies progress
 * 0. When repeating is set, the action restarts once it completes.
 */
package com.selnoren.roboclock.engine.action;

import com.selnoren.roboclock.scene.node.Node;

public class TimedAction extends DurationAction {

    protected int      interpolation   = 2;

    protected float    elapsed         = 0.0f;
    protected boolean  justStarted     = false;

    protected int      repeatsLeft     = 1;
    protected boolean  repeatForever   = false;
    protected boolean  repeating       = false;

    protected float    speed           = 1.0f;
    protected boolean  paused          = false;

    public TimedAction(float duration) {
	setDuration(duration);
    }

    protected final void setDuration(float duration) {
	if (duration == 0F) {
	    // Zero becomes epsilon so progress never divides by zero; any other value, including a
	    // negative one, is kept.
	    duration = epsilon;
	}
	this.duration = duration;
	elapsed = 0;
	justStarted = true;
    }

    @Override
    public void attach(Node target) {
	super.attach(target);
	elapsed = 0f;
	justStarted = true;
    }

    @Override
    public boolean isComplete() {
	return elapsed >= duration;
    }

    @Override
    public void setTime(float time) {
	if (justStarted) {
	    justStarted = false;
	    elapsed = 0f;
	} else {
	    elapsed += time;
	}

	// progress clamped to [0, 1]
	float t = (duration > epsilon) ? duration : epsilon;
	float u = elapsed / t;
	float v = (1 > (u) ? (u) : 1);
	float w = (v > 0 ? v : 0);
	update(w);

	// A repeatsLeft of 1 means this is the last run; repeatForever keeps the count from falling.
	if (repeating && repeatsLeft > 1 && isComplete()) {
	    if (repeatForever == false) repeatsLeft--;

	    attach(target);
	    setTime(elapsed - duration);
	}
    }
}
