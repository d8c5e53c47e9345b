// Stand-in for the wearable support library's canvas watch face engine: the host asks for frames
// with onDraw; invalidate marks that a new frame is wanted.
package android.support.wearable.watchface;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;

public class b extends i {
    private boolean invalidated;

    public b(WallpaperService service) {
        super(service);
    }

    /** Draws one frame into the canvas. */
    public void onDraw(Canvas canvas, Rect bounds) {
        invalidated = false;
    }

    /** Asks the host for a new frame. */
    public void invalidate() {
        invalidated = true;
    }

    /** Whether a frame was asked for since the last one. */
    public boolean isInvalidated() {
        return invalidated;
    }
}
