/*
 * Runs when the step counter's slide-up ends; it marks the counter shown and lets
 * setStepsCounterActive accept requests again.
 */
package com.selnoren.roboclock.face;

final class StepsShownTask implements Runnable {
	final ClockController owner;
	
	StepsShownTask(ClockController owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.stepsCounterActive = true;
		owner.stepsCounterAnimating = false;
	}

}
