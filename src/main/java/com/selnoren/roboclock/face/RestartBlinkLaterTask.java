/*
 * Calls scheduleBlink when run, ending a long-pause blink round by starting the next one.
 */
package com.selnoren.roboclock.face;

final class RestartBlinkLaterTask implements Runnable {
    final ClockFace owner;

    RestartBlinkLaterTask(ClockFace owner) {
        this.owner = owner;
    }

    @Override
    final public void run() {
        owner.scheduleBlink();
    }
}
