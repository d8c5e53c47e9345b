/*
 * Exposes one static raw Map that code in any package can read or replace.
 */
package com.selnoren.roboclock.watchface.state;

import java.util.Map;

public final class SharedState {

	public static Map values;
}
