/*
 * Passes its byte array to fh's constructor and overrides b() to return g.a's result.
 */
package com.google.android.gms.common;

final class lo extends fh {
    lo(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return g.a("");
    }
}
