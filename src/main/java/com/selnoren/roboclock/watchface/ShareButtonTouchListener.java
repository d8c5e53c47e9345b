/*
 * Drives a two-image button whose role depends on whether the selected face is locked.
 * isFaceLocked(setupState) is asked again at press, at release and before acting, so the images
 * and the action follow the state at each moment. pressed pairs a DOWN with its UP. CANCEL is not
 * handled: it returns false and leaves pressed and the pressed image as they are. launchPurchase
 * maps the face to a SKU and passes it to the billing helper only when connected is true.
 */
package com.selnoren.roboclock.watchface;

import a.a.a.ao;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Button that starts a purchase when the selected face is locked, and shares the app otherwise.
 */
final class ShareButtonTouchListener implements View.OnTouchListener {
    final ImageView imageView;
    final ConfigActivity activity;
    /**
     * Set on DOWN and cleared by the paired UP; an UP while this is false is ignored.
     */
    private boolean pressed;

    ShareButtonTouchListener(ConfigActivity activity, ImageView view) {
        this.pressed = false;
        this.activity = activity;
        this.imageView = view;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean consumed = false;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.pressed = true;
                // Stops the pulse that PageChangeListener starts for locked faces, so the pressed
                // image stays steady.
                this.imageView.clearAnimation();
                // store_on marks a locked face and share_on an unlocked one.
                this.imageView.setImageResource(activity.isFaceLocked(activity.setupState) ? R.drawable.store_on : R.drawable.share_on);
                consumed = true;
                break;
            case MotionEvent.ACTION_UP:
                // An UP without a preceding DOWN returns false; actions other than DOWN and UP
                // also return false.
                consumed = this.pressed;
                if (consumed) {
                    // The released image comes back before the bounds check, so it is restored
                    // whether the finger lifts inside or outside.
                    this.imageView.setImageResource(activity.isFaceLocked(activity.setupState) ? R.drawable.store_off : R.drawable.share_off);
                    this.pressed = false;
                    // Releasing outside the view restores the image and consumes the event without
                    // acting.
                    if (motionEvent.getX() >= 0.0f
                            && motionEvent.getX() <= this.imageView.getWidth()
                            && motionEvent.getY() >= 0.0f
                            && motionEvent.getY() <= this.imageView.getHeight()) {

                        // ロック中の時計なら購入、そうでなければ共有
                        if (activity.isFaceLocked(activity.setupState)) {
                            // This listener never changes setupState, so the three lock checks
                            // within one touch agree unless other code changes it in between.
                            launchPurchase(activity);
                        } else {
                            ConfigActivity.shareApp(activity);
                        }
                        consumed = true;
                    } else {
                        consumed = true;
                    }
                }
                break;
        }
        return consumed;
    }

    private static void launchPurchase(ConfigActivity activity) {
        // setupState is stored 0-based, and clockIndex is one less. For example, setupState 1 gives
        // clockIndex 0 and "roboclock2", while setupState 0 gives an empty SKU.
        int clockIndex = activity.setupState - 1;
        new StringBuilder("IAP Purchase button clicked; launching purchase flow. clockID = ").append(activity.setupState).append(", purchaseId = ").append(clockIndex);
        // connected is a Boolean that may be null, so it is checked for null before unboxing.
        // The flow starts only when it is true.
        if (activity.connected != null && activity.connected) {
            final String skuName;
            // Continuing the mapping, setupState 4 gives roboclock5, and 5 or more also falls
            // through to an empty SKU.
            switch (clockIndex) {
                case 0:
                    skuName = "roboclock2";
                    break;
                case 1:
                    skuName = "roboclock3";
                    break;
                case 2:
                    skuName = "roboclock4";
                    break;
                case 3:
                    skuName = "roboclock5";
                    break;
                default:
                    skuName = "";
                    break;
            }

            a.a.a.j helper = activity.billingHelper;
            a.a.a.a.b.f listener = activity.purchaseListener;
            helper.a("launchPurchaseFlow");
            helper.e_2.a(activity, ao.a.a(helper.d.a(), skuName), "inapp", listener, "");
        }
    }
}
