/*
 * Robolectric tests of the five clock faces driven through ClockController, the same way the watch
 * engine drives them. Each test builds a controller with the controller helper. It seeds the
 * shared TextureCache, loads face 1 and switches to the wanted type. The test then advances time
 * in 0.05 s ticks with run or update and checks node state or compares drawn 320x320 bitmaps.
 * Several tests call controller(1) only so the cache holds the frames that DigitRow, SpriteNode
 * and FrameAnimation look up by name.
 */
package com.selnoren.roboclock.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.selnoren.roboclock.engine.TextureCache;
import com.selnoren.roboclock.engine.action.FrameAnimation;
import com.selnoren.roboclock.engine.action.RepeatAction;
import com.selnoren.roboclock.scene.node.SpriteNode;
import com.selnoren.roboclock.widget.DigitRow;
import com.selnoren.roboclock.watchface.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

/**
 * The five faces on a ClockController, as the watch engine drives them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Loads face 1, then changes to the given type through the pending-change path. */
    private ClockController controller(int type) {
        TextureCache cache = TextureCache.getInstance();
        // The base texture and its frame table go into the TextureCache singleton before any face
        // is built, because frames are later fetched from it by name, as getFrame does in the
        // tests below.
        cache.loadFrames(context, "", R.raw.base, cache.loadTexture(context, R.drawable.base, "base"));
        ClockController controller = new ClockController();
        controller.init(context);
        controller.loadClock(context);
        // changeClock only records the new type; update(0f) applies it without advancing any
        // animation time.
        controller.changeClock(type);
        controller.update(0f);
        return controller;
    }

    private static Bitmap draw(ClockController controller) {
        Bitmap bitmap = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        controller.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void run(ClockController controller, float seconds) {
        // Ticks of 0.05 s while t is below seconds. Float accumulation can add one tick more than
        // seconds divided by 0.05.
        for (float t = 0; t < seconds; t += 0.05f) {
            controller.update(0.05f);
        }
    }

    @Test
    public void eachFaceDrawsTheTimeItIsGiven() {
        Class<?>[] faces = {AntennaFace.class, WheelFace.class, RoboClockFace.class, RobotClockFace.class, RobotArmsFace.class};
        for (int type = 1; type <= 5; type++) {
            ClockController controller = controller(type);
            assertSame(faces[type - 1], controller.clockFace.getClass());
            run(controller, 0.3f);
            controller.clockFace.setTime(10, 10, 0);
            Bitmap first = draw(controller);
            controller.clockFace.setTime(10, 11, 0);
            assertFalse(faces[type - 1].getSimpleName(), first.sameAs(draw(controller)));
        }
    }

    @Test
    public void tapShowsTheDateViewForTwoSeconds() {
        ClockController controller = controller(2);
        controller.onTap();
        assertTrue(controller.clockFace.getActive());
        assertTrue(controller.clockFace.minuteDisplay.isVisible());
        run(controller, 1.5f);
        assertTrue(controller.clockFace.getActive());
        run(controller, 1.0f);
        assertFalse(controller.clockFace.getActive());
        assertTrue(controller.clockFace.hourDisplay.isVisible());
    }

    @Test
    public void twelveHourModeShowsAmAndPm() {
        ShadowSettings.set24HourTimeFormat(false);
        // The base face's rule and RoboClockFace's own.
        for (int type : new int[] {1, 3}) {
            ClockController controller = controller(type);
            ClockFace face = controller.clockFace;
            face.setTime(15, 0, 0);
            assertSame(TextureCache.getInstance().getFrame(face.prefix + "pm"), face.amIndicator.frame);
            assertTrue(face.amIndicator.isVisible());
            face.setTime(9, 0, 0);
            assertSame(TextureCache.getInstance().getFrame(face.prefix + "am"), face.amIndicator.frame);
            // Just after midnight the hour reads 12, as at noon.
            face.amIndicator.setVisible(false);
            // amIndicator was hidden just above, which keeps 0:05's am mark and 12:05's pm mark
            // out of the pixel comparison.
            face.setTime(0, 5, 0);
            Bitmap midnight = draw(controller);
            face.setTime(12, 5, 0);
            assertTrue(midnight.sameAs(draw(controller)));
        }
        // With 24-hour format back on, a freshly loaded face 1 keeps amIndicator hidden.
        ShadowSettings.set24HourTimeFormat(true);
        ClockController controller = controller(1);
        assertFalse(controller.clockFace.amIndicator.isVisible());
    }

    @Test
    public void powerIndicatorFollowsTheBattery() {
        // With level 0.5 the indicator reaches scale 0.5 within 0.5 s and the needle stands at 0
        // degrees. With the second argument true it is highlighted, and 0.3 s later its scale has
        // dropped below 0.5.
        ClockController controller = controller(3);
        controller.setProgress(0.5f, false);
        run(controller, 0.5f);
        assertEquals(0.5f, controller.clockFace.indicator.scale, 0.01f);
        // RoboClockFace's needle turns with the level: half is upright.
        assertEquals(0f, controller.clockFace.indicator.getRotation(), 1f);
        controller.setProgress(0.5f, true);
        assertTrue(controller.clockFace.indicator.highlighted);
        run(controller, 0.3f);
        assertTrue(controller.clockFace.indicator.scale < 0.5f);
    }

    @Test
    public void tiltTurnsTheFace() {
        ClockController controller = controller(1);
        // Ten lookAt calls with x 1 and no update between them must leave the body at 12.5
        // degrees, within 0.1.
        for (int i = 0; i < 10; i++) {
            controller.lookAt(1f, 0f, 0f);
        }
        assertEquals(12.5f, controller.clockFace.body.getRotation(), 0.1f);
    }

    @Test
    public void eyesBlinkAndOpenAgain() {
        ClockController controller = controller(1);
        SpriteNodeWatch eyes = new SpriteNodeWatch(controller.clockFace.blinkEyes);
        // 120 ticks of 0.05 s give 6 s in which blinkEyes must be seen hidden and later visible
        // again. The sprite is sampled after every tick.
        for (int i = 0; i < 120; i++) {
            controller.update(0.05f);
            eyes.look();
        }
        assertTrue(eyes.closed && eyes.reopened);
    }

    @Test
    public void stepCounterSlidesInAndOut() {
        ClockController controller = controller(4);
        // A first draw comes before the counter is turned on. Turning it on makes the counter
        // visible at once; after 0.5 s it sits at y 320 and the face has moved from 160 to 110.
        // Turning it off brings the face back to 160 and hides the counter.
        draw(controller);
        controller.setStepsCounterActive(true);
        assertTrue(controller.stepCounter.isVisible());
        run(controller, 0.5f);
        assertTrue(controller.stepsCounterActive);
        assertEquals(320f, controller.stepCounter.getPositionY(), 0.5f);
        assertEquals(110f, controller.clockFace.getPositionY(), 0.5f);
        controller.setStepsCounterActive(false);
        run(controller, 0.5f);
        assertFalse(controller.stepsCounterActive);
        assertFalse(controller.stepCounter.isVisible());
        assertEquals(160f, controller.clockFace.getPositionY(), 0.5f);
    }

    @Test
    public void theSameFaceIsNotReloaded() {
        ClockController controller = controller(5);
        ClockFace face = controller.clockFace;
        // Changing to the type already shown keeps the same face object; only a different type
        // replaces it.
        controller.changeClock(5);
        controller.update(0f);
        assertSame(face, controller.clockFace);
        controller.changeClock(1);
        controller.update(0f);
        assertNotEquals(face, controller.clockFace);
    }

    @Test
    public void frameAnimationsLoopFromTheirFirstFrame() {
        controller(1);
        TextureCache cache = TextureCache.getInstance();
        // The sprite starts on frame 05, yet update(0f) must show frame 00. 0.63 s at 0.06 s per
        // frame is 10.5 frames, which gives frame 10.
        SpriteNode foot = new SpriteNode("c1foot/05");
        foot.addAction(new RepeatAction(new FrameAnimation("c1foot/%02d", 29, 0.06f)));
        foot.update(0f);
        assertSame(cache.getFrame("c1foot/00"), foot.frame);
        foot.update(0.63f);
        assertSame(cache.getFrame("c1foot/10"), foot.frame);
        // The 1.5 s step runs past the end of the loop and must land on frame 00 again; another
        // 0.63 s then reaches frame 10, as the first time did.
        foot.update(1.5f);
        assertSame(cache.getFrame("c1foot/00"), foot.frame);
        foot.update(0.63f);
        assertSame(cache.getFrame("c1foot/10"), foot.frame);
    }

    @Test
    public void digitRowsPadAndKeepTheLastDigits() {
        controller(1);
        // Each digit is 22 px wide here. 1234 in a two-digit row keeps two digits, width 44. 7
        // takes one digit, width 22. setMinDigits(2) pads it back to 44.
        DigitRow row = new DigitRow("c1", 2);
        row.setValue(1234);
        assertEquals(44f, row.width, 0f);
        row.setValue(7);
        assertEquals(22f, row.width, 0f);
        row.setMinDigits(2);
        assertEquals(44f, row.width, 0f);
    }

    @Test
    public void digitsAndHubDrawAtTheOffsetsTheyAreGiven() {
        controller(1);
        DigitRow row = new DigitRow("c1", 2);
        row.setValue(7);
        Bitmap digits = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // Drawn at y offset 40, the row must leave the top 40 pixel rows of the 100x100 bitmap
        // fully transparent.
        row.drawSelf(new Canvas(digits), new Paint(), 40, 0);
        int[] above = new int[100 * 40];
        digits.getPixels(above, 0, 100, 0, 0, 100, 40);
        assertTrue(Arrays.stream(above).allMatch(pixel -> pixel == 0));

        HubLayer hub = new HubLayer(null);
        Bitmap drawn = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // The hub drawn at offset (60,60) must put the expected opaque colour at (80,80).
        hub.drawSelf(new Canvas(drawn), new Paint(), 60, 60);
        assertEquals(0xFF5FB1C0, drawn.getPixel(80, 80));
    }

    /** Records whether a sprite was seen hidden, and shown again after that. */
    private static final class SpriteNodeWatch {
        final SpriteNode node;
        boolean closed;
        boolean reopened;

        SpriteNodeWatch(SpriteNode node) {
            this.node = node;
        }

        /**
         * reopened is set only on a visible sample that follows a hidden one, so a sprite visible
         * from the start does not count.
         */
        void look() {
            if (!node.isVisible()) {
                closed = true;
            } else if (closed) {
                reopened = true;
            }
        }
    }
}
