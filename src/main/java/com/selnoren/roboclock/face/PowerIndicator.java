/*
 * Power gauge needle: a box the size of the power-arrow sprite that draws only that sprite and
 * turns its scale into an angle.
 */
package com.selnoren.roboclock.face;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.selnoren.roboclock.scene.node.SpriteNode;
import com.selnoren.roboclock.widget.Box;

final class PowerIndicator extends Box {

	final RoboClockFace owner;
	final String prefix;
	SpriteNode arrow;
	
	PowerIndicator(RoboClockFace owner, String prefix) {
		this.owner = owner;
		this.prefix = prefix;
		initArrow();
	}

	@Override
	public final void drawSelf(Canvas canvas, Paint paint, float x, float y) {
		arrow.drawSelf(canvas, paint, x, y);
	}
	
	@Override
	public final void setScale(float scale) {
		super.setScale(scale);
		// Scale 0 gives -90°, 0.5 gives 0° and 1 gives 90°.
		setRotation(-90f + 180f * scale);
	}
	
	private void initArrow() {
		// The arrow exists only after the constructor, which drawSelf relies on.
		arrow = new SpriteNode(prefix + "power-arrow");
		arrow.setPivot(0f, 0f);
		setSize(arrow.width, arrow.height);
	}
}
