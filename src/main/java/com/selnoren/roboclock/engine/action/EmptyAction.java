/*
 * Declares a class with no members that does not extend Action.
 */
package com.selnoren.roboclock.engine.action;

public final class EmptyAction {

}
