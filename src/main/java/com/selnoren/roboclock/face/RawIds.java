/*
 * Constant raw resource ids for the frame lists, written as literal integers.
 */
package com.selnoren.roboclock.face;

/**
 * Raw resource ids of the frame lists; c0 to c5 follow base consecutively.
 */
public final class RawIds {
    /**
     * Because these are literals, they stay the same when resource ids are regenerated.
     */
    public static final int base = 2131296257;
    public static final int c0 = 2131296258;
    public static final int c1 = 2131296259;
    public static final int c2 = 2131296260;
    public static final int c3 = 2131296261;
    public static final int c4 = 2131296262;
    public static final int c5 = 2131296263;
}
