// Stand-in for the wearable support library's watch face engine: visibility and the minute tick
// come from the host.
package android.support.wearable.watchface;

import android.service.wallpaper.WallpaperService;

public class i extends WallpaperService.Engine {
    private boolean visible;

    public i(WallpaperService service) {
        service.super();
    }

    /** Called by the host once a minute. */
    public void onTimeTick() {
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }
}
