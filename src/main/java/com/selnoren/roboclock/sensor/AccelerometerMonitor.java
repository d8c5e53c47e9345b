/*
 * Connects an AccelerometerCallback to the device accelerometer: setListener registers
 * AccelerometerEventListener with SensorManager on the first non-null callback, swaps callbacks
 * afterwards without registering again, and unregisters on null.
 */
package com.selnoren.roboclock.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public final class AccelerometerMonitor
{
	public AccelerometerCallback listener = null;
	public AccelerometerCallback backupListener = null;
	private SensorManager sensorManager;
	private Sensor accelerometer;
	private boolean registered = false;
	private SensorEventListener eventListener = new AccelerometerEventListener(this);
	
	
	public AccelerometerMonitor(Context context, AccelerometerCallback newListener)
	{
		setListener(context, newListener);
	}
	
	public final void setListener(Context context, AccelerometerCallback newListener)
	{
		if (newListener == null)
		{
			listener = null;
			sensorManager.unregisterListener(eventListener);
			registered = false;
		}
		else
		{
			listener = newListener;
			// The registered flag keeps a second non-null callback from registering the sensor
			// listener twice.
			if (!registered)
			{
				registered = true;
				sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
				accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
				// A rate of 0 is SensorManager.SENSOR_DELAY_FASTEST.
				sensorManager.registerListener(eventListener, accelerometer, 0);
			}
		}
	}
}
