/*
 * Runnable for a quick repeat blink; it calls scheduleBlink on its owner face.
 */
package com.selnoren.roboclock.face;

final class BlinkTask implements Runnable {
	final RoboClockFace owner;
	
	BlinkTask(RoboClockFace owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		owner.scheduleBlink();
	}

}
