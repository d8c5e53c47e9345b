/*
 * Provides one shared instance that holds a store name, two key names and a SharedPreferences
 * field that starts out null.
 */
package com.selnoren.roboclock.watchface;

import android.content.SharedPreferences;

public final class Preferences {
	public static final Preferences instance = new Preferences();

	private final String prefsName = "RoboClock";
	private final String keyF = "f";
	private final String keyC = "c";

	SharedPreferences preferences;

	public Preferences() {
	}
}
