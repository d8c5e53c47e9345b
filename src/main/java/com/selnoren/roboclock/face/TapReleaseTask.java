/*
 * Runs two seconds after a tap and returns the face to its inactive display.
 */
package com.selnoren.roboclock.face;

final class TapReleaseTask implements Runnable {
	final ClockController owner;
	
	TapReleaseTask(ClockController owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		owner.clockFace.setActive(false);
	}
}
