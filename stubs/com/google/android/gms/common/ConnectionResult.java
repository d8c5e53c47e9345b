// Stand-in for the play-services connection result: success or a failure code.
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private final int code;

    public ConnectionResult(int code) {
        this.code = code;
    }

    /** Whether the connection succeeded. */
    public boolean b() {
        return code == SUCCESS;
    }

    @Override
    public String toString() {
        return "ConnectionResult{code=" + code + "}";
    }
}
