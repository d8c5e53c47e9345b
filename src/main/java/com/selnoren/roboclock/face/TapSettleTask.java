/*
 * Runs two seconds after a tap that showed the face; it hides the face and turns off its active
 * display.
 */
package com.selnoren.roboclock.face;

final class TapSettleTask implements Runnable {
	final ClockController owner;
	
	TapSettleTask(ClockController owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.clockFace.hide(false);
		owner.clockFace.setActive(false);
	}
}
