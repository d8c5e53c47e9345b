// Stand-in for the wearable support library's canvas watch face engine: the host asks for frames
// with onDraw; here the host draws frames on its own, so invalidate asks for nothing more.
package android.support.wearable.watchface;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;

public class b extends i {
    public b(WallpaperService service) {
        super(service);
    }

    /** Draws one frame into the canvas. */
    public void onDraw(Canvas canvas, Rect bounds) {
    }

    /** Asks the host for a new frame. */
    public void invalidate() {
    }
}
