/*
 * Turns each battery broadcast into a charge fraction and a charging flag for the monitor's
 * callback.
 */
package com.selnoren.roboclock.sensor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

final class BatteryReceiver extends BroadcastReceiver
{
	final BatteryMonitor monitor;

	
	BatteryReceiver(BatteryMonitor owner)
	{
		monitor = owner;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent)
	{
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		int levelScale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
		int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
		if (monitor.listener != null)
		{
			// Example: level 45 of scale 100 gives 0.45; only the charging status counts, so a
			// full battery reports false.
			monitor.listener.onBatteryChanged((float)level / levelScale, status == BatteryManager.BATTERY_STATUS_CHARGING);
		}
	}
}
