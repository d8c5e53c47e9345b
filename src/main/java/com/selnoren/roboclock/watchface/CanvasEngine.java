/*
 * onCreate loads the base atlas and the clock, builds the API client and registers the step
 * sensor. a(Bundle) applies the stored config item and a(f) applies later changes to it, both
 * through applyConfig, which sets the face and the step fields. onSensorChanged turns raw sensor
 * totals into a count and writes it back to the same item. onDraw advances the controller by the
 * real time since the previous frame and keeps redrawing while visible. onDestroy takes the hidden
 * path and unregisters the step sensor before it deals with the client.
 */
package com.selnoren.roboclock.watchface;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.SurfaceHolder;

import com.selnoren.roboclock.engine.TextureCache;
import com.selnoren.roboclock.face.ClockController;
import com.selnoren.roboclock.sensor.AccelerometerCallback;
import com.selnoren.roboclock.sensor.AccelerometerMonitor;
import com.selnoren.roboclock.sensor.BatteryCallback;
import com.selnoren.roboclock.sensor.BatteryMonitor;

/**
 * The watch face's engine: draws the selected face with a ClockController, feeds it battery and
 * tilt while visible, counts steps with the step-counter sensor, and applies the settings in the
 * /roboclock_config data item.
 */
final class CanvasEngine extends android.support.wearable.watchface.b
        implements com.google.android.gms.common.api.l, com.google.android.gms.wearable.d,
        BatteryCallback, AccelerometerCallback, SensorEventListener {
    final RoboWatchFaceService service;
    /**
     * Owns the scene; the callbacks below forward to it.
     */
    final ClockController controller = new ClockController();
    private com.google.android.gms.common.api.i apiClient;
    /**
     * Both monitors are created on the first show and are kept afterwards; hiding and showing only
     * swap their listener between null and this.
     */
    private BatteryMonitor batteryMonitor;
    private AccelerometerMonitor accelerometerMonitor;
    /**
     * 0 means no frame has been drawn, so the first update gets a zero delta.
     */
    private long lastFrameMillis = 0;
    /**
     * The step counter state the settings ask for; applied once no slide or face change is running.
     */
    private boolean stepsWanted = false;
    private SensorManager sensorManager;
    /** The stored "steps" count. */
    private int steps;
    /** The sensor's last total since boot, and the total at which the count stood at 0. */
    private float stepsTotal = Float.NaN;
    /**
     * Stays NaN until the first reading anchors the count in onSensorChanged.
     */
    private float stepsBase = Float.NaN;

    CanvasEngine(RoboWatchFaceService service) {
        super(service);
        this.service = service;
    }

    @Override
    public void onCreate(SurfaceHolder holder) {
        super.onCreate(holder);
        controller.init(service);
        // The step counter's frames come from the base atlas.
        TextureCache cache = TextureCache.getInstance();
        // The atlas frames are loaded before loadClock runs on the next line.
        cache.loadFrames(service, "", R.raw.base, cache.loadTexture(service, R.drawable.base, "base"));
        controller.loadClock(service);
        // this is passed to the builder as an l, the interface whose a(Bundle) and a(int) this
        // class overrides.
        apiClient = new com.google.android.gms.common.api.j(service)
                .a((com.google.android.gms.common.api.l) this)
                .a(com.google.android.gms.wearable.p.m)
                .a();
        apiClient.b();
        sensorManager = (SensorManager) service.getSystemService(Context.SENSOR_SERVICE);
        // Readings can arrive at any time after this; onSensorChanged drops them while
        // apiClient.d() is false.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onDestroy() {
        // Going through the hidden path detaches the battery and tilt monitors.
        onVisibilityChanged(false);
        sensorManager.unregisterListener(this);
        if (apiClient.d()) {
            com.google.android.gms.wearable.p.a.b(apiClient, this);
            apiClient.c();
        }
        super.onDestroy();
    }

    @Override
    public final void a(Bundle connectionHint) {
        com.google.android.gms.wearable.p.a.a(apiClient, this);
        // Reads the stored item at once, so the face starts with the saved settings.
        com.google.android.gms.wearable.i stored = com.google.android.gms.wearable.p.a.a(apiClient, ConfigSync.CONFIG_PATH);
        if (stored != null) {
            applyConfig(stored);
        }
        // The || short-circuit means a missing item never has b called on it. Both a missing item
        // and a clock of 0 lead to clock 1 being written, merged over whatever is stored.
        if (stored == null || stored.b("clock") == 0) {
            // The phone follows the watch's face once the item names one.
            com.google.android.gms.wearable.i config = new com.google.android.gms.wearable.i();
            config.a("clock", 1);
            ConfigSync.sendConfig(apiClient, config);
        }
    }

    @Override
    public final void a(int cause) {
    }

    @Override
    public final void a(com.google.android.gms.wearable.f dataEvents) {
        // Only events for CONFIG_PATH are applied; other paths are skipped.
        for (com.google.android.gms.wearable.e event : dataEvents) {
            com.google.android.gms.wearable.g item = event.b();
            if (ConfigSync.CONFIG_PATH.equals(item.b().getPath())) {
                applyConfig(new com.google.android.gms.wearable.j(item).a);
            }
        }
    }

    /**
     * "clock" picks the face (1..5), "steps_v" shows or hides the step counter, "steps" is its count
     * and "steps_r" 1 restarts the count from 0.
     */
    void applyConfig(com.google.android.gms.wearable.i config) {
        int clock = config.b("clock");
        // A clock of 0 or below leaves the current face unchanged.
        if (clock > 0) {
            controller.changeClock(clock);
        }
        // Only stored here; onDraw hands it to the controller on every frame.
        stepsWanted = config.b("steps_v") == 1;
        steps = config.b("steps");
        // For example, a reset at a sensor total of 12000 sets the base to 12000, so a later
        // reading of 12025 sends 25. If no reading has come in yet, stepsTotal is NaN, so the base
        // stays NaN and the next reading anchors again from 0 steps.
        if (config.b("steps_r") == 1) {
            // The flag goes back to 0, so that the next reset is seen again.
            stepsBase = stepsTotal;
            steps = 0;
            com.google.android.gms.wearable.i reset = new com.google.android.gms.wearable.i();
            reset.a("steps", 0);
            reset.a("steps_r", 0);
            ConfigSync.sendConfig(apiClient, reset);
        }
        // Same split as in the phone preview: 400 steps show 400 and 300.
        controller.stepCounter.leftDigits.setValue(steps);
        controller.stepCounter.rightDigits.setValue((int) (steps * 0.75f));
        invalidate();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Readings count once the stored steps are known.
        if (!apiClient.d()) {
            return;
        }
        // A step counter reports the total since boot, not the steps since the previous event.
        stepsTotal = event.values[0];
        // For example, 500 stored steps and a first reading of 12000 give a base of 11500, so 500
        // is sent, and a later 12010 sends 510.
        if (Float.isNaN(stepsBase)) {
            // The count goes on from the stored steps.
            stepsBase = stepsTotal - steps;
        }
        com.google.android.gms.wearable.i config = new com.google.android.gms.wearable.i();
        config.a("steps", (int) (stepsTotal - stepsBase));
        // Every reading writes the item. The steps field changes only once applyConfig receives
        // the new value back.
        ConfigSync.sendConfig(apiClient, config);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    void onTap() {
        controller.onTap();
        invalidate();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // On the first show both monitors are created with this engine as listener. Later shows
        // attach them again only if they were detached.
        if (visible) {
            controller.updateTimeFormat(service);
            if (batteryMonitor == null) {
                batteryMonitor = new BatteryMonitor(service, this);
                accelerometerMonitor = new AccelerometerMonitor(service, this);
            } else if (batteryMonitor.listener == null) {
                batteryMonitor.setListener(service, this);
                accelerometerMonitor.setListener(service, this);
            }
            invalidate();
        } else if (batteryMonitor != null && batteryMonitor.listener != null) {
            batteryMonitor.setListener(service, null);
            accelerometerMonitor.setListener(service, null);
        }
    }

    @Override
    public final void onBatteryChanged(float level, boolean charging) {
        controller.setProgress(level, charging);
    }

    @Override
    public final void onAcceleration(float x, float y, float z) {
        controller.lookAt(x, y, z);
    }

    @Override
    public void onTimeTick() {
        // Starts the frame loop again, since onDraw stops asking for frames once the face is not
        // visible.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas, Rect bounds) {
        super.onDraw(canvas, bounds);
        long now = System.currentTimeMillis();
        // For example, frames at 1000 ms and 1033 ms give 0.033 s. lastFrameMillis is not cleared
        // on hide, so the first frame after a hidden spell gets the whole gap as its delta.
        controller.update(lastFrameMillis == 0 ? 0f : (now - lastFrameMillis) / 1000f);
        lastFrameMillis = now;
        // stepsWanted reaches the controller only here, once per frame.
        controller.setStepsCounterActive(stepsWanted);
        canvas.drawColor(Color.BLACK);
        controller.draw(canvas);
        // Frames follow each other while the face is on screen.
        if (isVisible()) {
            invalidate();
        }
    }
}
