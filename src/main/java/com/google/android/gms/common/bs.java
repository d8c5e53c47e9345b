/*
 * Subclass of fh that passes its bytes up to fh and answers b() with g.a's result.
 */
package com.google.android.gms.common;

final class bs extends fh
{

    bs(byte bytes[])
    {
        super(bytes);
    }

    @Override
    protected final byte[] b()
    {
        return g.a("");
    }
}
