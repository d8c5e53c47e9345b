/*
 * Subclass of fh that hands its byte array to fh's constructor and answers b() from g.a.
 */
package com.google.android.gms.common;

final class jo extends fh {
    jo(final byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return g.a("");
    }
}
