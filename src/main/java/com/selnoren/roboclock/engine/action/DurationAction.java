/*
 * Adds the duration that SequenceAction and ParallelAction read to combine children; it stays 0
 * unless set.
 */
package com.selnoren.roboclock.engine.action;

public class DurationAction extends Action {

    protected float duration = 0.0F;

}
