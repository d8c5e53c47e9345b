/*
 * Robolectric tests that run the watch side in one process. A test usually starts the config
 * listener service, pushes settings as data items, starts the face service and drives its engine.
 * It then counts pixels of known colours in drawn frames, or reads the data item back. The config
 * screens and the phone's ConfigActivity run in the same process, so a change made on one is seen
 * by the others through the shared item. close() tears down whatever part of this set a test
 * started.
 */
package com.selnoren.roboclock.watchface;

import static com.selnoren.roboclock.watchface.Host.count;
import static com.selnoren.roboclock.watchface.Host.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;

/**
 * The watch: the face's engine, its overlay, the listener service, the receivers and the screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchTest {
    /**
     * Exact RGB values, with no alpha, that Host.count looks for in frames; each constant's name
     * says which part of the face carries that colour.
     */
    private static final int ANTENNA_BODY = 0x1E88E5;
    private static final int ROBOT_CLOCK_BODY = 0x8E24AA;
    private static final int WEEKDAY = 0x6A2C91;
    private static final int STEP_DIGITS = 0x76FF03;

    private final Context context = RuntimeEnvironment.getApplication();
    private ServiceController<RoboWatchFaceConfigListenerService> listener;
    private ServiceController<RoboWatchFaceService> face;
    private CanvasEngine engine;

    /**
     * The engine is destroyed before its service and the listener last; each is null-checked
     * because several tests start only some of them.
     */
    @After
    public void close() {
        if (engine != null) {
            engine.onDestroy();
        }
        if (face != null) {
            face.destroy();
        }
        if (listener != null) {
            listener.destroy();
        }
    }

    /** The listener service holding the given settings, then the watch face on screen. */
    private void startFace(Object... settings) {
        listener = Robolectric.buildService(RoboWatchFaceConfigListenerService.class).create();
        // The defaults go out first and the test's settings second, so a key given by the test
        // ends with the test's value.
        ConfigSync.sendConfig(Host.connect(context), Host.map("clock", 1, "faces", 0, "steps", 0, "steps_v", 0));
        ConfigSync.sendConfig(Host.connect(context), Host.map(settings));
        // The idle lets the listener handle both sends before the face service is created.
        idle();
        face = Robolectric.buildService(RoboWatchFaceService.class).create();
        engine = (CanvasEngine) face.get().onCreateEngine();
        // A null argument means the engine gets no surface holder. Making it visible afterwards is
        // what registers its receivers, as batteryAndVisibilityAttachAndDetachTheSensors shows.
        engine.onCreate(null);
        engine.onVisibilityChanged(true);
    }

    /** Frames for the given seconds of real time; returns the last. */
    private Bitmap frames(float seconds) throws InterruptedException {
        // The loop uses wall-clock time and 20 ms sleeps, so 0.2 s gives about ten frames. The
        // do-while always draws at least one frame, even for zero seconds.
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        Bitmap frame;
        do {
            frame = Host.draw(320, 320, engine);
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return frame;
    }

    private void settings(Object... keysAndValues) {
        ConfigSync.sendConfig(Host.connect(context), Host.map(keysAndValues));
        idle();
    }

    @Test
    public void engineDrawsTheStoredFaceAndFollowsClockChanges() throws Exception {
        startFace("clock", 4);
        // More than 1000 of the 102400 pixels in a 320 by 320 frame must carry the face's body
        // colour.
        assertTrue(count(frames(0.2f), ROBOT_CLOCK_BODY) > 1000);
        settings("clock", 1);
        Bitmap frame = frames(0.2f);
        assertTrue(count(frame, ANTENNA_BODY) > 1000);
        // After the switch, no pixel of the former face's colour is left.
        assertEquals(0, count(frame, ROBOT_CLOCK_BODY));
    }

    @Test
    public void aTouchOnTheOverlayShowsTheDateForTwoSeconds() throws Exception {
        startFace();
        assertEquals(0, count(frames(0.2f), WEEKDAY));
        long now = SystemClock.uptimeMillis();
        // ACTION_OUTSIDE at (10, 10) is the touch event the overlay gets.
        face.get().overlayView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_OUTSIDE, 10, 10, 0));
        assertTrue(count(frames(0.3f), WEEKDAY) > 100);
        // 2.2 s of further frames outlasts the two-second date display, so the weekday colour must
        // be gone.
        assertEquals(0, count(frames(2.2f), WEEKDAY));
    }

    @Test
    public void stepsSettingSlidesTheCounterInWithItsCount() throws Exception {
        startFace();
        assertEquals(0, count(frames(0.2f), STEP_DIGITS));
        settings("steps_v", 1, "steps", 1234);
        Bitmap frame = frames(0.4f);
        assertTrue(count(frame, STEP_DIGITS) > 200);
        settings("steps_v", 0);
        // Turning steps_v back off removes the counter's digits within 0.4 s.
        assertEquals(0, count(frames(0.4f), STEP_DIGITS));
    }

    /** The step counter's left (steps) and right (metres) digits on the watch face and on the phone. */
    private void assertSteps(ConfigActivity phone, int steps, int metres) {
        // Field.get boxes an int field to Integer, so assertEquals(Object, Object) compares two
        // Integers; a field of any other type would never be equal.
        assertEquals(steps, Host.field(engine.controller.stepCounter.leftDigits, "value"));
        assertEquals(metres, Host.field(engine.controller.stepCounter.rightDigits, "value"));
        assertEquals(steps, Host.field(phone.renderer.stepCounter.leftDigits, "value"));
        assertEquals(metres, Host.field(phone.renderer.stepCounter.rightDigits, "value"));
    }

    /** A watch with a step-counter sensor. */
    private void addStepCounter() {
        // Each test that uses the sensor adds it before startFace.
        shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
    }

    /** The step counter reports these totals since boot. */
    private void walk(float... totals) {
        // Totals are cumulative since boot, so only the differences between reported totals count
        // as steps: 5000 then 5040 is 40 steps.
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        for (float total : totals) {
            shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder(counter, new float[] {total}).build(), counter);
        }
        idle();
    }

    @Test
    @Config(qualifiers = "w480dp-h854dp-mdpi")
    public void stepCounterSensorCountsOnTheFaceAndThePhoneUntilTheWatchResetsIt() {
        addStepCounter();
        startFace("steps_v", 1);
        ActivityController<ConfigActivity> phone = Robolectric.buildActivity(ConfigActivity.class).setup();
        idle();
        walk(5000, 5040);
        // For 40 steps the expected distance is 30 m, and later 10 steps give 7 m; both fit 0.75 m
        // a step, rounded down.
        assertSteps(phone.get(), 40, 30);

        ActivityController<RoboWatchFaceConfigActivity> screen =
                Robolectric.buildActivity(RoboWatchFaceConfigActivity.class).setup();
        // The watch screen's reset makes 5040 the new zero point, so the later total 5050 gives 10
        // steps and 7 m.
        screen.get().stepsResetButton.performClick();
        idle();
        assertSteps(phone.get(), 0, 0);

        walk(5050);
        assertSteps(phone.get(), 10, 7);
        screen.pause().stop().destroy();
        phone.pause().stop().destroy();
    }

    @Test
    public void stepsGoOnFromTheStoredCountAndThePhonesResetRestartsThem() {
        addStepCounter();
        startFace("steps", 900);
        walk(5000, 5040);
        // The stored 900 plus the 40 new steps gives 940.
        assertEquals(940, Host.watchItem(context).b("steps"));

        com.google.android.gms.a.bv message = new com.google.android.gms.a.bv();
        // A reset request sent as a message on /roboclock_config, not as a data item.
        message.a = Host.map("steps_r", 1);
        com.google.android.gms.wearable.p.c.a(Host.connect(context), "", "/roboclock_config",
                com.google.android.gms.a.ci.a(message));
        idle();
        // Once the message is handled, steps_r is written back as 0.
        assertEquals(0, Host.watchItem(context).b("steps_r"));
        walk(5050);
        // Counting restarts from the 5040 reading and drops the stored base: 5050 minus 5040 is
        // 10.
        assertEquals(10, Host.watchItem(context).b("steps"));
    }

    @Test
    public void aFreshWatchNamesItsFaceForThePhone() {
        listener = Robolectric.buildService(RoboWatchFaceConfigListenerService.class).create();
        face = Robolectric.buildService(RoboWatchFaceService.class).create();
        engine = (CanvasEngine) face.get().onCreateEngine();
        engine.onCreate(null);
        idle();
        // No settings were sent, yet after the idle the item holds clock 1, written by the watch
        // itself.
        assertEquals(1, Host.watchItem(context).b("clock"));
    }

    @Test
    public void configMessageResetsStepsAddsFacesAndWakesTheScreen() {
        startFace("steps", 900, "steps_v", 1);
        // Preference "f" in "rcsp" is set to 2 before the message arrives; the handling copies it
        // into the item's faces value.
        context.getSharedPreferences("rcsp", 0).edit().putInt("f", 2).commit();
        com.google.android.gms.common.api.i phone = Host.connect(context);
        com.google.android.gms.a.bv message = new com.google.android.gms.a.bv();
        message.a = Host.map("steps_r", 1);
        com.google.android.gms.wearable.p.c.a(phone, "", "/roboclock_config",
                com.google.android.gms.a.ci.a(message));
        idle();
        com.google.android.gms.wearable.i item = Host.watchItem(context);
        assertEquals(0, item.b("steps"));
        assertEquals(2, item.b("faces"));
        assertEquals(1, item.b("steps_v"));
        // Handling the message also took a wake lock.
        assertNotNull(ShadowPowerManager.getLatestWakeLock());

        message.a = Host.map("steps", 5);
        com.google.android.gms.wearable.p.c.a(phone, "", "/other", com.google.android.gms.a.ci.a(message));
        idle();
        // A message on any path other than /roboclock_config is ignored, so steps stays at the 0
        // left by the reset.
        assertEquals(0, Host.watchItem(context).b("steps"));
    }

    @Test
    public void gameResultBroadcastPutsTheFaceCountInTheItem() {
        listener = Robolectric.buildService(RoboWatchFaceConfigListenerService.class).create();
        // Only the listener runs here. The broadcast's result of 4 is stored in the preferences
        // and also pushed into the item.
        context.sendBroadcast(new Intent("com.selnoren.robomaze.FACES").putExtra("result", 4));
        idle();
        assertEquals(4, context.getSharedPreferences("rcsp", 0).getInt("f", 0));
        assertEquals(4, Host.watchItem(context).b("faces"));
    }

    @Test
    public void configScreenShowsAndChangesTheStepsSetting() {
        startFace("steps_v", 1);
        ActivityController<RoboWatchFaceConfigActivity> screen =
                Robolectric.buildActivity(RoboWatchFaceConfigActivity.class).setup();
        RoboWatchFaceConfigActivity activity = screen.get();
        ImageButton steps = (ImageButton) activity.findViewById(R.id.button_steps_switch);
        assertTrue(activity.stepsOn);
        assertEquals(R.drawable.button_steps_on, Host.imageOf(steps));

        steps.performClick();
        // The new value is read right after the click, without an idle.
        assertEquals(0, Host.watchItem(context).b("steps_v"));
        assertEquals(R.drawable.button_steps_off, Host.imageOf(steps));

        activity.stepsResetButton.performClick();
        // The reset is read before any idle, so the 1 written by the screen has not yet been
        // cleared back to 0.
        assertEquals(1, Host.watchItem(context).b("steps_r"));

        Host.touch(activity.robomazeButton, MotionEvent.ACTION_DOWN, 1, 1);
        // The button dims to 0.6 alpha while pressed and returns to 1 on release; the idle then
        // lets the click start AdActivity.
        assertEquals(0.6f, activity.robomazeButton.getAlpha(), 0.01f);
        Host.touch(activity.robomazeButton, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(1f, activity.robomazeButton.getAlpha(), 0.01f);
        idle();
        Intent ad = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());
        screen.pause().stop().destroy();
    }

    @Test
    public void adScreenKeepsItsInflatedText() {
        AdActivity activity = Robolectric.buildActivity(AdActivity.class).setup().get();
        idle();
        assertEquals("RoboMaze: find the way out", activity.adText.getText().toString());
    }

    @Test
    public void dataScreenAsksTheOneGameOrCloses() {
        RdActivity alone = Robolectric.buildActivity(RdActivity.class).setup().get();
        // When nothing resolves the data intent, the screen finishes at once.
        assertTrue(alone.isFinishing());

        Intent robodata = new Intent("com.selnoren.robomaze.ROBODATA").setType("text/data");
        ResolveInfo game = new ResolveInfo();
        game.activityInfo = new ActivityInfo();
        game.activityInfo.packageName = "com.selnoren.robomaze";
        game.activityInfo.name = "DataActivity";
        // One activity now answers the ROBODATA action with type text/data, so the screen asks it
        // for a result instead of closing.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(robodata, game);
        RdActivity asking = Robolectric.buildActivity(RdActivity.class).setup().get();
        assertFalse(asking.isFinishing());
        Intent request = shadowOf(asking).getNextStartedActivityForResult().intent;
        assertEquals("com.selnoren.robomaze.ROBODATA", request.getAction());
        // An OK result carrying "3" makes the screen finish.
        shadowOf(asking).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("result", "3"));
        assertTrue(asking.isFinishing());
    }

    @Test
    public void batteryAndVisibilityAttachAndDetachTheSensors() {
        startFace();
        // The battery receiver is registered while the engine is visible, removed when it is
        // hidden, and registered again when it is shown.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(w -> w.intentFilter.hasAction(Intent.ACTION_BATTERY_CHANGED)));
        engine.onVisibilityChanged(false);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(w -> w.intentFilter.hasAction(Intent.ACTION_BATTERY_CHANGED)));
        engine.onVisibilityChanged(true);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(w -> w.intentFilter.hasAction(Intent.ACTION_BATTERY_CHANGED)));
    }

    @Test
    public void withoutTheListenerServiceNothingConnects() {
        assertNull(com.google.android.gms.wearable.y.running());
        // With no listener service created, a new client reports that it is not connected.
        assertFalse(Host.connect(context).d());
    }
}
