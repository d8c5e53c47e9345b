/*
 * Holds two fixed integer identifiers as public constants; nothing here computes them.
 */
package com.selnoren.roboclock.face;

public final class AppStrings {
    public static final int app_name = 2131361845;
    public static final int loc = 2131361846;
}
