/*
 * Static helpers that let the tests act as the system and as the user. They run queued main-thread
 * work through Robolectric's looper, render one engine frame into a bitmap and count pixels of one
 * colour, send synthetic touches, and read a private field anywhere in a class chain. They also
 * build data maps and reach the data layer through a client. Nothing is shared between calls:
 * connect builds a new client every time, so watchItem and each test send use clients of their
 * own.
 */
package com.selnoren.roboclock.watchface;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.lang.reflect.Field;

/**
 * What the tests do as the host and the user: run the main thread, draw, touch, read a field.
 */
final class Host {
    static void idle() {
        // Runs every task already posted to the main looper, so posted callbacks and data-layer
        // handlers finish before the next assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Bitmap draw(int width, int height, android.support.wearable.watchface.b engine) {
        // ARGB_8888 keeps exact 8-bit channels, so count can match a colour value exactly.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The bounds cover the whole bitmap, so the engine lays the face out for width by height,
        // which is 320 by 320 in the tests.
        engine.onDraw(new Canvas(bitmap), new android.graphics.Rect(0, 0, width, height));
        return bitmap;
    }

    /** A press and release inside the view. */
    static void click(View view) {
        // Both events land at (1, 1), so the press and the release hit the view as long as it is
        // more than one pixel wide and high.
        touch(view, MotionEvent.ACTION_DOWN, 1, 1);
        touch(view, MotionEvent.ACTION_UP, 1, 1);
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant; the final 0 is the meta state, meaning no
        // modifier keys.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static int imageOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Pixels of the given colour (alpha ignored). */
    static int count(Bitmap bitmap, int rgb) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Masking with 0xFFFFFF drops the alpha byte, so rgb must carry no alpha: 0x1E88E5
                // matches, 0xFF1E88E5 never does.
                if ((bitmap.getPixel(x, y) & 0xFFFFFF) == rgb) {
                    n++;
                }
            }
        }
        return n;
    }

    static Object field(Object target, String name) {
        // The search climbs from the runtime class towards Object, so inherited private fields are
        // found; the first class that declares the name wins.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                // An access failure becomes an AssertionError, so the test fails instead of
                // returning a wrong value.
                throw new AssertionError(e);
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new AssertionError("no field " + name);
    }

    /** The data item at /roboclock_config, read through a client of the watch side. */
    static com.google.android.gms.wearable.i watchItem(android.content.Context context) {
        com.google.android.gms.common.api.i client = connect(context);
        return com.google.android.gms.wearable.p.a.a(client, ConfigSync.CONFIG_PATH);
    }

    static com.google.android.gms.common.api.i connect(android.content.Context context) {
        com.google.android.gms.common.api.i client = new com.google.android.gms.common.api.j(context)
                .a(com.google.android.gms.wearable.p.m).a();
        client.a(java.util.concurrent.TimeUnit.SECONDS);
        return client;
    }

    static com.google.android.gms.wearable.i map(Object... keysAndValues) {
        com.google.android.gms.wearable.i map = new com.google.android.gms.wearable.i();
        for (int n = 0; n < keysAndValues.length; n += 2) {
            // Arguments alternate between String key and Integer value. Other types throw
            // ClassCastException, and an odd count throws ArrayIndexOutOfBoundsException at the
            // last key. No arguments gives an empty map.
            map.a((String) keysAndValues[n], (Integer) keysAndValues[n + 1]);
        }
        return map;
    }
}
