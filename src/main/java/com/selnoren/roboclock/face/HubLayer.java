/*
 * Draws a round hub: a dark ring, then a white pie wedge whose sweep follows the layer's scale,
 * then a small center dot. It has two private paints that copy the caller's color filter and
 * anti-alias setting on each draw, so the hub matches the rest of the face. RobotClockFace uses it
 * as its indicator.
 */
package com.selnoren.roboclock.face;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.selnoren.roboclock.widget.Box;

final class HubLayer extends Box {
    private float centerRadius = 7f;
    private float ringRadius = 20f;
    private Paint centerPaint;
    private Paint ringPaint;
    /**
     * Negative, so the wedge sweeps counterclockwise from the top.
     */
    private float multiplier = -1;

    final RobotClockFace owner;

    /**
     * Reused on every draw instead of being allocated per frame.
     */
    private RectF bounds = new RectF();

    HubLayer(RobotClockFace owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected void init() {
        super.init();

        this.setSize(40f, 40f);

        centerPaint = new Paint();
        centerPaint.setAntiAlias(true);
        centerPaint.setColor(Color.parseColor("#5FB1C0"));

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(Color.parseColor("#2E586D"));
    }

    @Override
    public void drawSelf(Canvas canvas, Paint paint, float py, float px) {

        bounds.set(px, py, px + width, py + height);

        float cx = bounds.centerX();
        float cy = bounds.centerY();

        // Copied on each draw so a filter set on the shared paint also tints the hub's own paints.
        centerPaint.setColorFilter(paint.getColorFilter());
        centerPaint.setAntiAlias(paint.isAntiAlias());

        ringPaint.setColorFilter(paint.getColorFilter());
        ringPaint.setAntiAlias(paint.isAntiAlias());

        int color = paint.getColor();
        paint.setColor(Color.rgb(255, 255, 255));

        canvas.drawCircle(cx, cy, ringRadius, ringPaint);
        // The arc starts at -90, the 12 o'clock position on Android's clockwise angle scale, and
        // sweeps -360 times the scale. For example, a scale of 0.25 sweeps -90 degrees, a quarter
        // wedge drawn counterclockwise. The ring is drawn first and the center dot last, so the
        // dot always sits on top of the wedge.
        canvas.drawArc(bounds, -90, multiplier * scale * 360, true, paint);

        // Restores the shared paint's color before the center dot, which uses its own paint.
        paint.setColor(color);

        canvas.drawCircle(cx, cy, centerRadius, centerPaint);
    }
}
