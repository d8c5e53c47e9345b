/*
 * A rectangle node whose motion loops a sequence of two GrowActions on its scale field: 0.5 s
 * toward 0, then 3 s toward 1. motion is not attached here; it reads and writes scale only once it
 * is attached to a Box.
 */
package com.selnoren.roboclock.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.selnoren.roboclock.engine.action.DurationAction;
import com.selnoren.roboclock.engine.action.RepeatAction;
import com.selnoren.roboclock.engine.action.SequenceAction;
import com.selnoren.roboclock.engine.action.TimedAction;
import com.selnoren.roboclock.scene.node.Node;

public class Box extends Node {
    protected final float lowScale = 0.2F;
    protected final float highScale = 3F;
    protected final float midScale = 0.5F;

    public float scale = 0.0F;
    public boolean highlighted = false;

    public TimedAction motion;

    public Box() {
	// The split point is 0.5 / 3.5, so the shrink takes the first seventh of each cycle.
	motion = new RepeatAction(new SequenceAction(new DurationAction[] {
		new GrowAction(this, midScale, 0.0F),
		new GrowAction(this, 3F, 1.0F)
	}));
    }

    @Override
    public void drawSelf(Canvas canvas, Paint paint, float top, float left) {
	canvas.drawRect(left, top, left + width, top + height, paint);
    }
    
    public void setScale(float scale) {
	this.scale = scale;
    }

}
