/*
 * Subclass of fh that hands its byte array to fh's constructor and overrides b() with the result
 * of g.a.
 */
package com.google.android.gms.common;

final class bn extends fh
{

    bn(byte bytes[])
    {
        super(bytes);
    }

    @Override
    protected final byte[] b()
    {
        return g.a("");
    }
}
