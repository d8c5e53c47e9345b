// Stand-in for the wearable support library's WatchViewStub: inflates the layout named by its
// rectLayout attribute once it is attached to a window, then tells the listener.
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class WatchViewStub extends FrameLayout {
    private int layout;
    private OnLayoutInflatedListener listener;
    private boolean inflated;

    public WatchViewStub(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub reads only rectLayout and always inflates it. The support library's
        // WatchViewStub also takes roundLayout and picks one by screen shape.
        for (int n = 0; n < attrs.getAttributeCount(); n++) {
            if ("rectLayout".equals(attrs.getAttributeName(n))) {
                layout = attrs.getAttributeResourceValue(n, 0);
            }
        }
    }

    public void setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!inflated && layout != 0) {
            inflated = true;
            LayoutInflater.from(getContext()).inflate(layout, this, true);
            if (listener != null) {
                listener.onLayoutInflated(this);
            }
        }
    }

    public interface OnLayoutInflatedListener {
        void onLayoutInflated(WatchViewStub stub);
    }
}
