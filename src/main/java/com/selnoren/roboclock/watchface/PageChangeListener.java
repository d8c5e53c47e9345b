/*
 * Reacts to a newly selected face (1-based position) by updating ConfigActivity: it lights the
 * matching page dot, sends the "clock" setting through relayConfig when allowed, switches the
 * locked or unlocked overlay, and saves and applies the choice. It also swaps the share button
 * between a pulsing store icon for locked faces and a still share icon otherwise. setupState is
 * written last, after every other step has used position.
 */
package com.selnoren.roboclock.watchface;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

final class PageChangeListener implements OnPageChangeListener {
    final ConfigActivity activity;

    PageChangeListener(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFaceSelected(int position) {
        int i = 1;
        for (ImageView imageView : this.activity.dots) {
            if (i == position) {
                imageView.setImageResource(R.drawable.dot_yellow);
            } else {
                imageView.setImageResource(R.drawable.dot_grey);
            }
            i++;
        }
        // isFaceLocked takes a 0-based index.
        boolean locked = this.activity.isFaceLocked(position - 1);
        // The choice is relayed only when it differs from sentClock, syncedClock is positive and
        // the face is unlocked; sentClock is updated first so the same position is not sent twice.
        if (!(position == this.activity.sentClock || this.activity.syncedClock <= 0 || locked)) {
            this.activity.sentClock = position;
            ConfigActivity.relayConfig(this.activity, "clock", position);
        }
        if (locked) {
            ConfigActivity.showLockedOverlay(this.activity);
        } else {
            ConfigActivity.showUnlockedOverlay(this.activity);
        }
        ConfigActivity.saveSelectedFace(this.activity, position);
        this.activity.applyFaceSelection(position);
        ImageView shareButton = this.activity.findViewById(R.id.button_share);
        shareButton.setImageResource(locked ? R.drawable.store_off : R.drawable.share_off);
        if (locked) {
            // ロック中は購入ボタンを脈動させる
            float scaleX = shareButton.getScaleX();
            float scaleY = shareButton.getScaleY();
            // Scales from the current size down to 88% around the button's centre, 400 ms each
            // way, reversing until clearAnimation runs for an unlocked face.
            ScaleAnimation scaleAnimation = new ScaleAnimation(scaleX, scaleX * 0.88f, scaleY, scaleY * 0.88f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(400);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            shareButton.startAnimation(scaleAnimation);
        } else {
            shareButton.clearAnimation();
        }
        // setupState holds the selected face 0-based.
        this.activity.setupState = position - 1;

    }

}
