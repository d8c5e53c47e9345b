// Stand-in for the play-services precondition helper.
package com.google.android.gms.common.internal;

public final class ar {
    /** Returns the reference, or throws with the message when it is null. */
    public static <T> T a(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
