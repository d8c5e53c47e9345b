/*
 * Draws a node as a filled rectangle over its size, using its own Paint kept in the node's colour;
 * setColor updates both.
 */
package com.selnoren.roboclock.scene.node;

import android.graphics.Canvas;
import android.graphics.Paint;

public class RectNode extends Node
{
	private Paint paint;
	
	
	public RectNode()
	{
		super();
		
		paint = new Paint();
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
	}
	
	@Override
	public final void setColor(int color)
	{
		super.setColor(color);
		paint.setColor(color);
	}
	
	
	@Override
	public final void drawSelf(Canvas canvas, Paint p, float offsetX, float offsetY)
	{
		// Filter and anti-aliasing come from the caller's paint, so shared settings still apply.
		paint.setColorFilter(p.getColorFilter());
		paint.setAntiAlias(p.isAntiAlias());
		canvas.drawRect(0, 0, width, height, paint);
	}
}
