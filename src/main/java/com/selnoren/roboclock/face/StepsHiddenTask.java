/*
 * Runs when the step counter's slide-down ends: it marks the counter hidden, unblocks
 * setStepsCounterActive and makes the counter invisible.
 */
package com.selnoren.roboclock.face;

final class StepsHiddenTask implements Runnable {
	final ClockController owner;
	
	StepsHiddenTask(ClockController owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		owner.stepsCounterActive = false;
		owner.stepsCounterAnimating = false;
		owner.stepCounter.setVisible(false);
	}

}
