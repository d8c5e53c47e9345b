/*
 * Draws a node as one bitmap frame looked up by name from TextureCache, with the node's size taken
 * from the frame's offset values.
 */
package com.selnoren.roboclock.scene.node;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.selnoren.roboclock.engine.TextureCache;

public class SpriteNode extends Node
{
	public Frame frame;
	private int alpha;
	private RectF bounds;
	
	
	public SpriteNode(String frameName)
	{
		this(TextureCache.getInstance().getFrame(frameName));
		this.name = frameName;
	}
	
	private SpriteNode(Frame spriteFrame)
	{
		super();
		alpha = 0xff;
		bounds = new RectF();
		setFrame(spriteFrame);
	}

	@Override
	public void drawSelf(Canvas canvas, Paint paint, float offsetX, float offsetY)
	{
		bounds.set(frame.bounds.left, frame.bounds.top, frame.bounds.right, frame.bounds.bottom);
		bounds.offset(offsetY, offsetX);
		// The shared paint's alpha is swapped for the sprite's and put back afterwards, so later
		// nodes drawn with the same paint are unaffected.
		int sa = paint.getAlpha();
		paint.setAlpha(alpha);
		canvas.drawBitmap(frame.bitmap, frame.sourceRect, bounds, paint);
		paint.setAlpha(sa);
	}
	
	public final void setFrame(Frame spriteFrame)
	{
		frame = spriteFrame;
		setSize(spriteFrame.offsetX, spriteFrame.offsetY);
	}
}
