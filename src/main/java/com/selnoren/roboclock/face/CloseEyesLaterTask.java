/*
 * Hides the owning face's blink sprite when run, as a step in scheduleBlink's long-pause round.
 */
package com.selnoren.roboclock.face;

final class CloseEyesLaterTask implements Runnable {
    final ClockFace owner;

    CloseEyesLaterTask(ClockFace owner) {
        this.owner = owner;
    }

    @Override
    final public void run() {
        owner.blinkEyes.setVisible(false);
    }
}
