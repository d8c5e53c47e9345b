/*
 * Drives the watch face in Robolectric and saves its frames as PNGs. The listener service, a
 * sticky 80% battery broadcast and a step counter sensor are set up before RoboWatchFaceService,
 * so they already exist when the service and its engine start. It then plays the host's part:
 * onCreate, visibility on, timed frames, clock values 1 to 5 pushed through ConfigSync with a tap
 * after each, steps turned on with two counter readings, and finally visibility off and onDestroy.
 * Every frame goes into one shared 320x320 bitmap, and frames saves that bitmap whenever it is
 * given a path.
 */
package com.selnoren.roboclock.watchface;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * Starts the watch face (RoboWatchFaceService and its engine) in Robolectric, with the watch's
 * listener service holding the settings, plays the host's part (visibility, frames, a touch) and
 * saves the frames to target/watch-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchStart {
    private CanvasEngine engine;
    /**
     * A single bitmap reused by every frames call, so each saved file holds the pixels of the last
     * frame drawn before it.
     */
    private final Bitmap screen = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);

    @Test
    public void start() throws Exception {
        Robolectric.setupService(RoboWatchFaceConfigListenerService.class);
        // The watch has a step counter and a battery at 80%.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        RoboWatchFaceService service = Robolectric.setupService(RoboWatchFaceService.class);
        engine = (CanvasEngine) service.onCreateEngine();
        // onCreate, then onVisibilityChanged(true), and at the end visibility false before
        // onDestroy, follow the order a host uses for an engine.
        engine.onCreate(null);
        engine.onVisibilityChanged(true);
        System.out.println("watch: RoboWatchFaceService engine created and visible");
        frames(0.5f, "target/watch-face.png");

        // One client serves every sendConfig call below.
        com.google.android.gms.common.api.i client = new com.google.android.gms.common.api.j(service)
                .a(com.google.android.gms.wearable.p.m).a();
        client.a(TimeUnit.SECONDS);
        // Each round sets only the clock key and idles the looper so the change is applied before
        // drawing. It saves the face, taps and saves the date view, then draws 2 s unsaved so the
        // date view has ended before the next clock.
        for (int clock = 1; clock <= 5; clock++) {
            com.google.android.gms.wearable.i config = new com.google.android.gms.wearable.i();
            config.a("clock", clock);
            ConfigSync.sendConfig(client, config);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("watch: settings say clock " + clock);
            frames(0.5f, "target/watch-clock" + clock + ".png");
            // The tap goes to the service's overlay view as ACTION_OUTSIDE at (160,160), the
            // centre of the 320x320 screen.
            MotionEvent touch = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_OUTSIDE, 160, 160, 0);
            service.overlayView.dispatchTouchEvent(touch);
            System.out.println("watch: tapped the screen");
            frames(0.5f, "target/watch-clock" + clock + "-date.png");
            frames(2.0f, null);
            System.out.println("watch: back from the date view after 2 s");
        }

        com.google.android.gms.wearable.i config = new com.google.android.gms.wearable.i();
        // Setting steps_v to 1 turns the step display on. The looper is idled before the sensor
        // events so the setting is in place when they arrive.
        config.a("steps_v", 1);
        ConfigSync.sendConfig(client, config);
        shadowOf(Looper.getMainLooper()).idle();
        SensorManager sensors = (SensorManager) service.getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // The counter reports a running total, so the two readings are sent in order and 6234
        // arrives last.
        for (float total : new float[] {5000, 6234}) {
            shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder(counter, new float[] {total}).build(), counter);
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("watch: settings say steps_v 1; the step counter reports 5000, then 6234 since boot");
        frames(0.5f, "target/watch-steps.png");
        engine.onVisibilityChanged(false);
        engine.onDestroy();
    }

    /** Draws frames for the given seconds, then saves the last one when a path is given. */
    private void frames(float seconds, String path) throws IOException, InterruptedException {
        // The deadline uses wall-clock time. The do-while always draws at least one frame, even
        // for 0 s, then draws about every 30 ms, so 0.5 s gives at most about 17 frames.
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        Canvas canvas = new Canvas(screen);
        do {
            engine.onDraw(canvas, new Rect(0, 0, 320, 320));
            Thread.sleep(30);
        } while (System.currentTimeMillis() < end);
        // A null path only lets time pass, as after the tap where the date view must run out.
        if (path != null) {
            File file = new File(path);
            try (FileOutputStream out = new FileOutputStream(file)) {
                screen.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved " + file.getAbsolutePath());
        }
    }
}
