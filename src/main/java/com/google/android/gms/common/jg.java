/*
 * Passes its byte array up to fh and overrides b with a value obtained from g.a.
 */
package com.google.android.gms.common;

final class jg extends fh {
    jg(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return g.a("");
    }
}
