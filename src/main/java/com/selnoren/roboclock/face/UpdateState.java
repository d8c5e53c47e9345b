/*
 * Public fields with no methods, so every holder of an instance reads and writes the same values
 * directly.
 */
package com.selnoren.roboclock.face;

/**
 * Per-frame counters that the scene, the controller and the carousel add to and reset.
 */
public final class UpdateState {
    public int frames;
    public int tasks;
    public int actions;
    public int time;
    public int drawCount;
    public int matrixUpdates;
    public int imageCount;
    public int textCount;
}
