/*
 * Holds one sprite frame: the bitmap, the region of it to copy, the destination bounds, and two
 * offsets that SpriteNode uses as the node's width and height.
 */
package com.selnoren.roboclock.scene.node;

import android.graphics.Bitmap;
import android.graphics.Rect;

public final class Frame
{
	public Bitmap bitmap;
	public int offsetX;
	public int offsetY;
	public final Rect sourceRect;
	public final Rect bounds;
	
	public Frame(Bitmap frameBitmap, Rect frameSourceRect, Rect frameBounds, int boundsOffsetX, int boundsOffsetY)
	{
		offsetX = 0;
		offsetY = 0;
		sourceRect = new Rect();
		bounds = new Rect();
		
		bitmap = frameBitmap;
		offsetX = boundsOffsetX;
		offsetY = boundsOffsetY;
		// Rect.set copies coordinates, so later changes to the caller's rectangles leave this
		// frame unchanged.
		sourceRect.set(frameSourceRect);
		bounds.set(frameBounds);
	}
}
