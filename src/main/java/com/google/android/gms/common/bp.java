/*
 * Subclass of fh whose constructor forwards its bytes to fh and whose b() returns what g.a gives.
 */
package com.google.android.gms.common;

final class bp extends fh
{

    bp(byte bytes[])
    {
        super(bytes);
    }

    @Override
    protected final byte[] b()
    {
        return g.a("");
    }
}
