/*
 * Connects a BatteryCallback to system battery broadcasts by registering BatteryReceiver on the
 * first non-null callback and unregistering it on null.
 */
package com.selnoren.roboclock.sensor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class BatteryMonitor
{
	public BatteryCallback listener = null;
	public BatteryCallback backupListener = null;
	private boolean registered = false;
	private BroadcastReceiver receiver = new BatteryReceiver(this);
	
	
	public BatteryMonitor(Context context, BatteryCallback newListener)
	{
		setListener(context, newListener);
	}
	
	public final void setListener(Context context, BatteryCallback newListener)
	{
		if (newListener == null)
		{
			listener = null;
			// Guarded so a null callback before registration, or twice in a row, does not
			// unregister a receiver that is not registered, which throws.
			if (registered) context.unregisterReceiver(receiver);
			registered = false;
		}
		else
		{
			listener = newListener;
			if (!registered)
			{
				registered = true;
				// ACTION_BATTERY_CHANGED is sticky, so the current state arrives right after
				// registering.
				context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			}
		}
	}
}
