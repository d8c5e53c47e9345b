/*
 * Forwards each accelerometer reading to the monitor's current callback with every axis scaled by
 * 0.1, so 9.8 becomes 0.98.
 */
package com.selnoren.roboclock.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class AccelerometerEventListener implements SensorEventListener
{
	final AccelerometerMonitor monitor;
	float[] lastValues = new float[3];
	final float smoothing = 0.8f;
	
	
	AccelerometerEventListener(AccelerometerMonitor owner)
	{
		monitor = owner;
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}

	@Override
	public final void onSensorChanged(SensorEvent sensor)
	{
		// The listener is read per event, so setListener takes effect at once; readings with none
		// set are dropped.
		if (monitor.listener != null)
		{
			monitor.listener.onAcceleration(sensor.values[0] * 0.1f, sensor.values[1] * 0.1f, sensor.values[2] * 0.1f);
		}
	}
}
