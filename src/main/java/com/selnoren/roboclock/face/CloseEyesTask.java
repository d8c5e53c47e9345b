/*
 * Hides the owning face's blink sprite when run, as a step in scheduleBlink's short-pause round.
 */
package com.selnoren.roboclock.face;

final class CloseEyesTask implements Runnable {
    final ClockFace owner;

    CloseEyesTask(ClockFace owner) {
        this.owner = owner;
    }

    @Override
    final public void run() {
        owner.blinkEyes.setVisible(false);
    }
}
