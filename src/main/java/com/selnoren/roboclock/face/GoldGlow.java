/*
 * A rectangle gauge filled with a fixed color, whose width follows its scale while the height
 * stays as set; ClockFace.setIndicator drives that scale.
 */
package com.selnoren.roboclock.face;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.selnoren.roboclock.widget.Box;

final class GoldGlow extends Box {
    final WheelFace owner;

    GoldGlow(WheelFace owner) {
        super();
        this.owner = owner;
    }

    @Override
    final public void drawSelf(Canvas canvas, Paint paint, float top, float left) {
        // The caller's color is put back after drawing so the paint passed in is left unchanged
        // for later draws.
        final int oldColor = paint.getColor();
        paint.setColor(Color.rgb(0xfa, 0xcf, 0x27));
        super.drawSelf(canvas, paint, top, left);
        paint.setColor(oldColor);
    }

    @Override
    final public void setScale(float scale) {
        super.setScale(scale);
        // E.g. scale 0.25 gives width 13, and scale 1 gives the full 52 that WheelFace sets.
        setWidth(52 * scale);
    }

    @Override
    final protected void init() {
        super.init();
    }

}
