/*
 * Receives acceleration on three axes as delivered by AccelerometerEventListener.
 */
package com.selnoren.roboclock.sensor;

public interface AccelerometerCallback
{
	void onAcceleration(float x, float y, float z);
}
