package com.selnoren.roboclock.watchface;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;
import android.view.WindowManager;

/**
 * Watch face service for RoboClock.
 */
public class RoboWatchFaceService extends android.support.wearable.watchface.a {

    private final String tag = "RoboClock_WatchFace";

    OverlayView overlayView;
    CanvasEngine engine;
    private int faceCount;
    int wearCheckDone;

    public RoboWatchFaceService() {
        faceCount = 0;
        wearCheckDone = 0;
    }

    private boolean wearPresent = false;
    private boolean wearCheckStarted = false;

    // Checks once whether a newer Wear app is installed
    final boolean isWearOsPresent() {
        // The result is cached after the first call, so an install or update of the Wear app is
        // not seen until the service is recreated.
        if (wearCheckStarted) {
            return wearPresent;
        }
        wearCheckStarted = true;

        PackageInfo pi = null;
        try {
            pi = getApplicationContext().getPackageManager().getPackageInfo("com.google.android.wearable.app", 0);
            // Only a versionCode strictly above 720000000 counts as present; an equal value does
            // not.
            wearPresent = pi.versionCode > 720000000;
        }
        catch (Exception pe) {
            // A missing package throws NameNotFoundException, which ends up here as not present.
            wearPresent = false;
        }

        return wearPresent;
    }

    private CanvasEngine createEngine() {
        return engine = new CanvasEngine(this);
    }

    @Override
    public final android.support.wearable.watchface.b a() {
        // Every engine entry point returns a new CanvasEngine, so each call gets its own
        // engine.
        return createEngine();
    }

    @Override
    public final android.support.wearable.watchface.i b() {
            return createEngine();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Without a newer Wear app, overlay a view that receives the touches
        if (!isWearOsPresent()) {
            // The zero-sized window covers no screen area; FLAG_WATCH_OUTSIDE_TOUCH sends touches
            // elsewhere to it as outside events, and the other flags leave input to the windows
            // below.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    0,
                    0,
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    PixelFormat.TRANSPARENT);

            WindowManager windowManager =
                    (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            overlayView = new OverlayView(this);
            overlayView.setOnTouchListener(new OverlayTouchListener(this));
            // Adding a TYPE_SYSTEM_ALERT window needs the system alert window permission, and
            // without it addView throws.
            windowManager.addView(overlayView, params);
        }
    }

    @Override
    public WallpaperService.Engine onCreateEngine() {
        return createEngine();
    }

    @Override
    public void onDestroy() {
        WindowManager windowManager =
                (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // overlayView is set only when the overlay was added, so null means there is nothing to
        // remove.
        if (overlayView != null) {
            windowManager.removeView(overlayView);
        }
        super.onDestroy();
    }

}
