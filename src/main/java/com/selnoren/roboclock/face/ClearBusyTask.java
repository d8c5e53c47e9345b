/*
 * Clears the owning face's busy flag when run; ClockFace.hide schedules it after a 0.1 delay.
 */
package com.selnoren.roboclock.face;

final class ClearBusyTask implements Runnable {
    final ClockFace owner;

    ClearBusyTask(ClockFace owner) {
        this.owner = owner;
    }

    @Override
    final public void run() {
        owner.busy = false;
    }
}
