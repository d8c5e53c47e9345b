/*
 * Draws a horizontal bar in a fixed yellow, the filled part of the power gauge that RobotArmsFace
 * places inside its power frame. Its width follows its scale, at 48 units per 1.0 of scale.
 */
package com.selnoren.roboclock.face;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.selnoren.roboclock.widget.Box;

final class ArmsPowerLayer extends Box {
    final RobotArmsFace owner;

    ArmsPowerLayer(RobotArmsFace owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void setScale(float value) {
        // Width is derived from scale rather than stretched, so a scale of 0.5 gives a bar 24 wide
        // and a scale of 1 gives the full 48.
        super.setScale(value);
        setWidth(48 * value);
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    public void drawSelf(Canvas canvas, Paint paint, float px, float py) {
        int color = paint.getColor();
        paint.setColor(Color.rgb(250, 207, 39));
        super.drawSelf(canvas, paint, px, py);
        // The paint is shared with the rest of the scene, so its previous color is put back after
        // drawing.
        paint.setColor(color);
    }
}
