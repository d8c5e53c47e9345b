/*
 * Declares a public final class with no members at all.
 */
package com.selnoren.roboclock.face;

public final class EmptyHolder {
}
