// Stand-in for the support library's gesture detector compat, over android.view.GestureDetector.
package android.support.v4.f;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class q {
    public final Detector a;

    public q(Context context, GestureDetector.OnGestureListener listener) {
        a = new Detector(new GestureDetector(context, listener));
    }

    public static final class Detector {
        private final GestureDetector detector;

        Detector(GestureDetector detector) {
            this.detector = detector;
        }

        /** Feeds a touch event; returns whether a gesture consumed it. */
        public boolean a(MotionEvent event) {
            return detector.onTouchEvent(event);
        }
    }
}
