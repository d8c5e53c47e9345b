/*
 * Runnable scheduled 0.2 s after a blink starts; it hides both closed-eye overlays.
 */
package com.selnoren.roboclock.face;

final class EyesOpenTask implements Runnable {
	final RoboClockFace owner;
	
	EyesOpenTask(RoboClockFace owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		owner.leftEyeClose.setVisible(false);
		owner.rightEyeClose.setVisible(false);
	}
}
