/*
 * Calls scheduleBlink when run, ending a short-pause blink round by starting the next.
 */
package com.selnoren.roboclock.face;

final class RestartBlinkTask implements Runnable {
    final ClockFace owner;

    RestartBlinkTask(ClockFace owner) {
        this.owner = owner;
    }

    @Override
    final public void run() {
        owner.scheduleBlink();
    }
}
