/*
 * Gathers the face textures' drawable ids in one place.
 */
package com.selnoren.roboclock.face;

import com.selnoren.roboclock.watchface.R;

/**
 * Drawable ids of the five face textures; bitmapN goes with RawIds.cN.
 */
public final class BitmapIds {
    /**
     * The numbering starts at 1, while RawIds also has c0.
     */
    public static final int bitmap1 = R.drawable.c1;
    public static final int bitmap2 = R.drawable.c2;
    public static final int bitmap3 = R.drawable.c3;
    public static final int bitmap4 = R.drawable.c4;
    public static final int bitmap5 = R.drawable.c5;
}
