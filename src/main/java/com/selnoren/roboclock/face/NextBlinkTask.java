/*
 * Runnable queued after a blink's long pause; it starts the next blink through scheduleBlink.
 */
package com.selnoren.roboclock.face;

final class NextBlinkTask implements Runnable {
	final RoboClockFace owner;
	
	NextBlinkTask(RoboClockFace owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.scheduleBlink();
	}

}
