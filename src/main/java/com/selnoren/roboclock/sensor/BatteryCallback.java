/*
 * Receives battery charge as a fraction of full scale and whether it is charging.
 */
package com.selnoren.roboclock.sensor;

public interface BatteryCallback
{
	void onBatteryChanged(float level, boolean charging);
}
