/*
 * A rectangle gauge filled with a fixed color, whose height follows its scale while the width
 * stays as set; ClockFace.setIndicator drives that scale.
 */
package com.selnoren.roboclock.face;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.selnoren.roboclock.widget.Box;

final class AmberGlow extends Box {
    final AntennaFace owner;

    AmberGlow(AntennaFace owner) {
        super();
        this.owner = owner;
    }

    @Override
    final public void drawSelf(Canvas canvas, Paint paint, float top, float left) {
        // The caller's color is put back after drawing so the paint passed in is left unchanged
        // for later draws.
        final int oldColor = paint.getColor();
        paint.setColor(Color.rgb(0xFF, 0xCC, 0x00));
        super.drawSelf(canvas, paint, top, left);
        paint.setColor(oldColor);
    }

    @Override
    final public void setScale(float scale) {
        super.setScale(scale);
        // E.g. scale 0.5 gives height 19, and scale 1 gives the full 38 that AntennaFace sets.
        setHeight(38 * scale);
    }

    @Override
    final protected void init() {
        super.init();
    }

}
