/*
 * Robolectric tests of ConfigActivity, run the way a user runs it. Each test opens the screen
 * through open with seeded preferences, then clicks, touches or sends broadcasts. It checks
 * setupState, the dot and overlay images, the renderer's faces reached by reflection, and stored
 * preferences. Tests that need the watch call startWatch before open and read the watch's data
 * back through Host. close runs after every test: it calls clearOwned and tears down the activity
 * and service if a test created them.
 */
package com.selnoren.roboclock.watchface;

import static com.selnoren.roboclock.watchface.Host.click;
import static com.selnoren.roboclock.watchface.Host.field;
import static com.selnoren.roboclock.watchface.Host.idle;
import static com.selnoren.roboclock.watchface.Host.imageOf;
import static com.selnoren.roboclock.watchface.Host.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.selnoren.roboclock.face.ClockFace;
import com.selnoren.roboclock.widget.Box;
import com.selnoren.roboclock.widget.DigitRow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/**
 * The phone's companion screen, run as a user runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h854dp-mdpi")
public class ConfigActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<ConfigActivity> controller;
    private ConfigActivity activity;
    private org.robolectric.android.controller.ServiceController<RoboWatchFaceConfigListenerService> watch;

    @After
    public void close() {
        a.a.a.ap.clearOwned();
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (watch != null) {
            watch.destroy();
        }
    }

    /** Opens the screen with the stored selection and unlocked count, and draws its first frame. */
    private void open(int selection, int unlocked) {
        // Preference c holds the one-based selection (3 opens on setupState 2) and f the unlocked
        // count. commit writes synchronously, so the values are stored before the activity reads
        // them.
        context.getSharedPreferences("RoboClock", 0).edit().putInt("c", selection).putInt("f", unlocked).commit();
        controller = Robolectric.buildActivity(ConfigActivity.class).setup();
        activity = controller.get();
        idle();
        frame();
    }

    private void frame() {
        // The first 480x480 draw gives the surface its size and the carousel its scale;
        // aTallerSurfaceScalesTheCarouselAgain redraws at a different height to scale it again.
        activity.surfaceView.draw(new Canvas(Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888)));
    }

    private ImageView image(int id) {
        return (ImageView) activity.findViewById(id);
    }

    private ClockFace face(int position) {
        // The faces array is read by reflection. position is one-based, so face(1) is index 0.
        return ((ClockFace[]) field(activity.renderer, "faces"))[position - 1];
    }

    private void settle() {
        // At most 100 ticks of 0.05 s, 5 s of animation, stopping as soon as animating turns
        // false.
        for (int i = 0; i < 100 && activity.renderer.animating; i++) {
            activity.renderer.update(0.05f);
        }
    }

    /** Starts the watch side with a data item that holds no settings yet. */
    private void startWatch() {
        watch = Robolectric.buildService(RoboWatchFaceConfigListenerService.class).create();
        // The watch item starts with clock, faces, steps and steps_v all at 0, and the tests then
        // change them.
        ConfigSync.sendConfig(Host.connect(context), Host.map("clock", 0, "faces", 0, "steps", 0, "steps_v", 0));
        idle();
    }

    @Test
    public void opensOnTheSavedFace() {
        // Selection 3 with four faces unlocked: dot 2 is yellow, dot 0 grey, the clock overlay
        // shows unlocked and share shows its off image.
        open(3, 4);
        assertEquals(2, activity.setupState);
        assertEquals(R.drawable.dot_yellow, imageOf(activity.dots[2]));
        assertEquals(R.drawable.dot_grey, imageOf(activity.dots[0]));
        assertEquals(R.drawable.clock, imageOf(image(R.id.clock_overlay)));
        assertEquals(R.drawable.share_off, imageOf(image(R.id.button_share)));
    }

    @Test
    public void aTallerSurfaceScalesTheCarouselAgain() {
        open(1, 4);
        activity.surfaceView.draw(new Canvas(Bitmap.createBitmap(480, 600, Bitmap.Config.ARGB_8888)));
        // The scale is 0.86 times the height over 320: 0.86 × 600 / 320 = 1.6125.
        assertEquals(0.86f * 600 / 320, (Float) field(activity.renderer, "scale"), 0.001f);
    }

    @Test
    public void swipeSnapsToTheNearestFaceAndSavesIt() {
        // settled stays true while dragging. On release the carousel animates, snaps to the next
        // face (setupState 1) and saves it one-based as c = 2.
        open(1, 4);
        touch(activity.surfaceView, MotionEvent.ACTION_DOWN, 400, 200);
        for (int x = 380; x >= 100; x -= 20) {
            touch(activity.surfaceView, MotionEvent.ACTION_MOVE, x, 200);
        }
        assertTrue(activity.renderer.settled);
        touch(activity.surfaceView, MotionEvent.ACTION_UP, 100, 200);
        assertTrue(activity.renderer.animating);
        settle();
        assertEquals(1, activity.setupState);
        assertEquals(R.drawable.dot_yellow, imageOf(activity.dots[1]));
        assertEquals(2, context.getSharedPreferences("RoboClock", 0).getInt("c", 0));
    }

    @Test
    public void tapShowsTheSelectedFacesDate() {
        open(2, 4);
        // A tap at the centre opens the date view on the selected face 2 only. 60 ticks, 3 s, end
        // it.
        touch(activity.surfaceView, MotionEvent.ACTION_DOWN, 240, 240);
        touch(activity.surfaceView, MotionEvent.ACTION_UP, 240, 240);
        assertTrue(face(2).getActive());
        assertFalse(face(1).getActive());
        for (int i = 0; i < 60; i++) {
            activity.renderer.update(0.05f);
        }
        assertFalse(face(2).getActive());
    }

    @Test
    public void stepsAndResetReachTheWatchAndComeBack() {
        startWatch();
        open(1, 4);
        // The click sets stepsOn and shows the counter at once; the steps_v write reaches the
        // watch only after the looper is idled.
        click(activity.findViewById(R.id.button_steps));
        assertTrue(activity.stepsOn);
        assertEquals(R.drawable.steps_on, imageOf(image(R.id.button_steps_switch)));
        assertTrue(activity.renderer.stepCounter.isVisible());
        idle();
        assertEquals(1, Host.watchItem(context).b("steps_v"));

        // A steps value of 400 from the watch must put 400 in leftDigits and 300 in rightDigits.
        ConfigSync.sendConfig(Host.connect(context), Host.map("steps", 400));
        idle();
        DigitRow steps = activity.renderer.stepCounter.leftDigits;
        assertEquals(400, field(steps, "value"));
        assertEquals(300, field(activity.renderer.stepCounter.rightDigits, "value"));

        // Reset starts the reset_image animation and, once idled, zeroes the watch's steps and the
        // left row while steps stay on. A second steps click then turns steps off and writes
        // steps_v 0.
        click(activity.findViewById(R.id.button_reset));
        assertNotNull(activity.findViewById(R.id.reset_image).getAnimation());
        idle();
        assertEquals(0, Host.watchItem(context).b("steps"));
        assertEquals(0, field(steps, "value"));
        assertTrue(activity.stepsOn);

        click(activity.findViewById(R.id.button_steps));
        idle();
        assertFalse(activity.stepsOn);
        assertEquals(0, Host.watchItem(context).b("steps_v"));
    }

    @Test
    public void firstSyncSelectsTheWatchClockThenSelectionsAreSent() {
        startWatch();
        // The watch reports clock 3 before the screen opens, so syncedClock is 3 and the next
        // frame selects it (setupState 2). setFaceIndex(5) must then be written back to the watch
        // as clock 5.
        ConfigSync.sendConfig(Host.connect(context), Host.map("clock", 3, "steps_v", 1));
        open(1, 4);
        assertEquals(3, activity.syncedClock);
        frame();
        assertEquals(2, activity.setupState);
        assertTrue(activity.stepsOn);
        activity.renderer.setFaceIndex(5);
        idle();
        assertEquals(5, Host.watchItem(context).b("clock"));
    }

    @Test
    public void faceCountFromTheWatchUnlocksFaces() {
        startWatch();
        open(4, 0);
        assertTrue(activity.isFaceLocked(3));
        assertEquals(R.drawable.clock_locked, imageOf(image(R.id.clock_overlay)));
        // The count comes in a broadcast with a result extra of 3. It is stored as f in rcsp,
        // returned by getUnlockedCount, and unlocks zero-based face 3 along with its overlay.
        context.sendBroadcast(new Intent("com.selnoren.robomaze.FACES").putExtra("result", 3));
        idle();
        assertEquals(3, context.getSharedPreferences("rcsp", 0).getInt("f", 0));
        assertEquals(3, ConfigActivity.getUnlockedCount());
        assertFalse(activity.isFaceLocked(3));
        assertEquals(R.drawable.clock, imageOf(image(R.id.clock_overlay)));
    }

    @Test
    public void lockedFaceStaysLockedUnlessTheStoreSaysBought() {
        // With nothing unlocked, face 2 is locked and share shows store_off. The first click
        // leaves the face locked and the latest dialog unchanged. After markOwned("roboclock2")
        // the next click unlocks face 2 and shows a dialog whose message is that id.
        open(2, 0);
        assertTrue(activity.connected);
        assertEquals(R.drawable.store_off, imageOf(image(R.id.button_share)));
        android.app.Dialog noWatch = ShadowDialog.getLatestDialog();
        click(activity.findViewById(R.id.button_share));
        idle();
        assertTrue(activity.isFaceLocked(1));
        assertEquals(R.drawable.clock_locked, imageOf(image(R.id.clock_overlay)));
        assertEquals(noWatch, ShadowDialog.getLatestDialog());

        a.a.a.ap.markOwned("roboclock2");
        click(activity.findViewById(R.id.button_share));
        idle();
        assertFalse(activity.isFaceLocked(1));
        assertEquals(R.drawable.clock, imageOf(image(R.id.clock_overlay)));
        assertEquals("roboclock2", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void billingSetupFillsTheBoughtSlots() {
        // With roboclock4 marked owned before open, faceUnlocks[2] becomes 1 while slot 0 stays 0,
        // and face 4 (index 3) is unlocked. A later setup result with code 3 clears connected.
        a.a.a.ap.markOwned("roboclock4");
        open(4, 0);
        assertEquals(1, activity.faceUnlocks[2]);
        assertEquals(0, activity.faceUnlocks[0]);
        assertFalse(activity.isFaceLocked(3));
        assertEquals(R.drawable.clock, imageOf(image(R.id.clock_overlay)));

        new SetupFinishedListener(activity).a(new a.a.a.a.b.i(3, "Billing unavailable"));
        assertFalse(activity.connected);
    }

    @Test
    public void shareOnAnUnlockedFaceOpensAChooser() {
        // On an unlocked face, share starts a chooser around a SEND intent whose text is the app's
        // store page link.
        open(1, 4);
        click(activity.findViewById(R.id.button_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.selnoren.roboclock.watchface",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void storeAndBannerOpenTheGamesStorePage() {
        // The store button opens the other game's market page with a referrer and switches to its
        // off image. With one face unlocked, selecting face 1 shows a banner whose click opens
        // another market page.
        open(2, 0);
        click(activity.findViewById(R.id.button_store));
        assertEquals(Uri.parse("market://details?id=com.selnoren.robomaze&referrer=roboclock"),
                shadowOf(activity).getNextStartedActivity().getData());
        assertEquals(R.drawable.google_play_off, imageOf(image(R.id.button_store)));

        // With a face unlocked, face 1 shows the other game's banner.
        ConfigActivity.saveUnlockedCount(1);
        activity.renderer.setFaceIndex(1);
        assertEquals(R.drawable.bogracer_ad, imageOf(image(R.id.banner)));
        click(activity.findViewById(R.id.banner));
        assertEquals(Uri.parse("market://details?id=com.selnoren.bogracer&referrer=roboclock"),
                shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void storeFallsBackToTheWebWithoutAStoreApp() {
        open(2, 0);
        // checkActivities(true) makes starting an unresolved intent fail, so only the web intent
        // given a browser entry here can start. The store click must fall back to it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.selnoren.robomaze&referrer=roboclock"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(web, browser);
        click(activity.findViewById(R.id.button_store));
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void withoutAWatchTheDialogSaysSoAndCloses() {
        // With no watch connected, a dialog is already showing when the screen opens; its positive
        // button dismisses it.
        open(1, 4);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No device connected", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void batteryAndTiltReachTheFacesWhileShown() {
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(org.robolectric.shadows.ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // A charging broadcast at 50% must highlight face 3's indicator. An accelerometer reading
        // with x 5 must move face 1's eyes 4 px to the right.
        open(1, 4);
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 50).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        context.sendBroadcast(battery);
        idle();
        assertTrue(((Box) field(face(3), "indicator")).highlighted);

        float before = ((com.selnoren.roboclock.scene.node.Node) field(face(1), "eyes")).getPositionX();
        shadowOf(sensors).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {5f, 0f, 0f}).build());
        assertEquals(before + 4f, ((com.selnoren.roboclock.scene.node.Node) field(face(1), "eyes")).getPositionX(), 0.01f);

        // pause must remove the battery receiver and resume must register it again.
        controller.pause();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(w -> w.intentFilter.hasAction(Intent.ACTION_BATTERY_CHANGED)));
        // Clearing the detached monitor once more is harmless.
        ((com.selnoren.roboclock.sensor.BatteryMonitor) field(activity, "batteryMonitor")).setListener(activity, null);
        controller.resume();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(w -> w.intentFilter.hasAction(Intent.ACTION_BATTERY_CHANGED)));
    }

    @Test
    public void timeZoneAndTimeFormatBroadcastsReachTheFaces() {
        // The zone extra must end up in the renderer's shared Time. After switching to 12-hour, a
        // TIME_CHANGED broadcast must clear face 2's twentyFourHour.
        open(1, 4);
        context.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED).putExtra("time-zone", "Asia/Tokyo"));
        idle();
        assertEquals("Asia/Tokyo", activity.renderer.time.timezone);

        ShadowSettings.set24HourTimeFormat(false);
        context.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        idle();
        assertFalse((Boolean) field(face(2), "twentyFourHour"));
    }
}
