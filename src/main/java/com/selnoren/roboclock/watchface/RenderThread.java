/*
 * Runs the clock scene in a background loop. Each pass advances the scene by the seconds since the
 * previous pass, posts a redraw from off the UI thread, then sleeps to keep passes near 16 ms. The
 * loop stops once running is cleared.
 */
package com.selnoren.roboclock.watchface;

import android.view.SurfaceView;
import com.selnoren.roboclock.face.ClockController;

public final class RenderThread extends Thread {
	volatile boolean running;

	private final String label = "Director";
	private boolean firstFrame = false;

	private ClockController scene;
	private SurfaceView surface;

	public RenderThread(SurfaceView surface, ClockController scene) {
		this.running = false;
		this.firstFrame = true;

		this.surface = surface;
		this.scene = scene;
	}

	@Override
	public final void run() {
		long lastFrameTime = 0;
		while (this.running) {
			long frameStart = System.currentTimeMillis();
			float elapsed = ((float) (frameStart - lastFrameTime)) / 1000;
			// lastFrameTime starts at 0, so the first delta would span the whole epoch, and 0 is
			// passed instead.
			this.scene.update(this.firstFrame ? 0 : elapsed);
			this.surface.postInvalidate();
			this.firstFrame = false;

			// Frame budget of 16 ms.
			long wait = 16 - (System.currentTimeMillis() - frameStart);
			try {
				if (wait > 0) {
					Thread.sleep(wait);
				}
				else {
					Thread.yield();
				}
				lastFrameTime = frameStart;
			} catch (Exception err) {
				lastFrameTime = frameStart;
			}
		}
	}
}
