/*
 * Ties the render loop to the surface's lifetime. A new render thread starts when the surface
 * appears. When the surface goes away the thread is told to stop and is joined before the field is
 * cleared.
 */
package com.selnoren.roboclock.watchface;

import android.view.SurfaceHolder;

final class SurfaceCallback implements SurfaceHolder.Callback {
    final ConfigActivity activity;
    
    SurfaceCallback(ConfigActivity configActivity) {
        activity = configActivity;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
    	activity.renderThread = new RenderThread(activity.surfaceView, activity.renderer);
    	activity.renderThread.running = true;
    	activity.renderThread.start();
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // Keep waiting until the render thread has finished.
        for (boolean running = true; running;) {
            activity.renderThread.running = false;
            try {
            	// An interrupt during join only repeats the loop, so this method returns only
            	// after the thread has ended and can post no more redraws.
            	activity.renderThread.join();
            	activity.renderThread = null;
                running = false;
            } catch (InterruptedException e) {
            }
        }
    }
}
