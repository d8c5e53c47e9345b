// Stand-in for the wearable support library's watch face service. The host (the system, or the
// start under Robolectric) creates the engine with onCreateEngine and drives it.
package android.support.wearable.watchface;

import android.service.wallpaper.WallpaperService;

public abstract class a extends WallpaperService {
    /** The canvas engine. */
    public abstract b a();

    /** The engine. */
    public abstract i b();
}
