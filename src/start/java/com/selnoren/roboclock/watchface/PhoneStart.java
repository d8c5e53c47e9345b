/*
 * Drives the phone companion screen end to end in Robolectric and prints each step. It starts the
 * listener service, opens ConfigActivity, draws the first frame so the carousel gets its size,
 * then starts rendering through SurfaceCallback. After that it presses the steps button, swipes
 * left, ends rendering and saves the window as a PNG. The steps depend on this order: the swipe
 * needs a sized carousel, and the final face number is read only after the surface is destroyed
 * and the looper idled.
 */
package com.selnoren.roboclock.watchface;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the phone's companion screen (ConfigActivity) in Robolectric, with the watch's listener
 * service running, and saves what it shows to target/phone.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h854dp-mdpi")
public class PhoneStart {

    @Test
    public void start() throws Exception {
        Robolectric.setupService(RoboWatchFaceConfigListenerService.class);
        System.out.println("watch: listener service running");

        ActivityController<ConfigActivity> controller = Robolectric.buildActivity(ConfigActivity.class).setup();
        ConfigActivity activity = controller.get();
        // Idling the main looper runs work queued during setup before connected is read and
        // printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("phone: ConfigActivity open, billing ready = " + activity.connected);

        // On a device the surface draws on a canvas of its own size; a software layer gives it one
        // when the window is saved too.
        activity.surfaceView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The surface appears: its first frame sizes the carousel, then RenderThread animates it.
        Bitmap surface = Bitmap.createBitmap(activity.surfaceView.getWidth(), activity.surfaceView.getHeight(), Bitmap.Config.ARGB_8888);
        activity.surfaceView.draw(new Canvas(surface));
        SurfaceCallback callback = new SurfaceCallback(activity);
        callback.surfaceCreated(activity.surfaceView.getHolder());
        // setupState is zero-based, so 1 is added for the printed face number; setupState 0 prints
        // face 1.
        System.out.println("phone: RenderThread started, selected face " + (activity.setupState + 1));
        // A real-time wait, because the carousel is animated on the render thread and not on this
        // one.
        Thread.sleep(1000);

        // A down and an up at (1,1) inside the button make a click; idling the looper afterwards
        // runs what the click posted before stepsOn is printed.
        touch(activity.findViewById(R.id.button_steps), MotionEvent.ACTION_DOWN, 1, 1);
        touch(activity.findViewById(R.id.button_steps), MotionEvent.ACTION_UP, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("phone: steps button pressed, steps on = " + activity.stepsOn);

        // Swipe at y 200 from x 400 to x 100 in 20-pixel moves: fifteen moves, from 380 down to
        // 100, between the down and the up.
        touch(activity.surfaceView, MotionEvent.ACTION_DOWN, 400, 200);
        for (int x = 380; x >= 100; x -= 20) {
            touch(activity.surfaceView, MotionEvent.ACTION_MOVE, x, 200);
        }
        touch(activity.surfaceView, MotionEvent.ACTION_UP, 100, 200);
        // The 1.5 s wait gives the snap animation time to finish before the surface is destroyed
        // and the selection is read.
        Thread.sleep(1500);
        callback.surfaceDestroyed(activity.surfaceView.getHolder());
        shadowOf(Looper.getMainLooper()).idle();
        // The locked note is added only when isFaceLocked reports the newly selected face as
        // locked.
        System.out.println("phone: swiped left, selected face " + (activity.setupState + 1)
                + (activity.isFaceLocked(activity.setupState) ? " (locked: the share button offers to buy it)" : ""));

        save(activity.getWindow().getDecorView(), "target/phone.png");
        controller.pause().stop().destroy();
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both the current uptime, and meta state is 0.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Draws the view into a bitmap of its current size, so the view must already be laid out. PNG
     * is lossless, so the quality value 100 has no effect. The path is relative to the working
     * directory, and FileOutputStream throws if the target folder does not exist.
     */
    static void save(View view, String path) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
