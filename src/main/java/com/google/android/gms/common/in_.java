/*
 * Passes its byte array up to fh; b() returns whatever g.a gives back.
 */
package com.google.android.gms.common;

final class in_ extends fh {
    in_(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return g.a("");
    }
}
