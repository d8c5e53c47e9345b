/*
 * Gives an image a pressed look and makes it act as a button. A down touch shrinks it about its
 * centre over 200 ms. An up touch returns it to the scale read on down over 100 ms, and it opens
 * the store if the finger lifts inside the view.
 */
package com.selnoren.roboclock.watchface;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

final class ScaleTouchListener implements View.OnTouchListener {
    final ConfigActivity activity;
    final ImageView view;
    float pressScale;
    float startScaleX;
    float startScaleY;

    ScaleTouchListener(ConfigActivity context, ImageView hitTarget) {
        activity = context;
        view = hitTarget;
        // A view at scale 1.0 shrinks to 0.94 on each axis while pressed.
        pressScale = 0.94F;
    }
    
    @Override
    public final boolean onTouch(View touchedView, MotionEvent event) {
        switch(event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            {
                startScaleX = view.getScaleX();
                startScaleY = view.getScaleY();
                ScaleAnimation pressAnim = new ScaleAnimation(
                        startScaleX, startScaleX * pressScale, 
                        startScaleY, startScaleY * pressScale, 
                        Animation.RELATIVE_TO_SELF, 0.5f, 
                        Animation.RELATIVE_TO_SELF, 0.5f);
                pressAnim.setDuration(200);
                // Fill-after holds the shrunken frame once the animation ends. A view animation
                // leaves the real scale properties as they were, so getScaleX reads the old value
                // on the next press.
                pressAnim.setFillAfter(true);
                view.startAnimation(pressAnim);
                break;
            }
            case MotionEvent.ACTION_UP:
            {
                // Start and end both equal the stored scale, so this jumps straight back to full
                // size and replaces the held press animation.
                ScaleAnimation releaseAnim = new ScaleAnimation(
                        startScaleX, startScaleX, 
                        startScaleY, startScaleY, 
                        Animation.RELATIVE_TO_SELF, 0.5f, 
                        Animation.RELATIVE_TO_SELF, 0.5f);
                releaseAnim.setDuration(100);
                releaseAnim.setFillAfter(true);
                view.startAnimation(releaseAnim);

                // Only count the release as a click when it happens inside the view.
                if(event.getX() >= 0 && event.getX() <= view.getWidth())
                {
                    if(event.getY() >= 0 && event.getY() <= view.getHeight())
                    {
                        ConfigActivity.openStore(activity);
                    }
                }
                
                break;
            }
            default:
            {
                // Moves and cancels are left unconsumed and keep the pressed look.
                return false;
            }
        }
        
        return true;
    }
}
