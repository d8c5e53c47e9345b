/*
 * Adds no behaviour to View beyond its constructor.
 */
package com.selnoren.roboclock.watchface;

import android.content.Context;
import android.view.View;

/**
 * The watch face service's zero-size overlay; its touch listener receives the screen's touches.
 */
final class OverlayView extends View {
    OverlayView(Context context) {
        super(context);
    }
}
