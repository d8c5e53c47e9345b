/*
 * Copies the watch's settings into ConfigActivity's stored state and preview. The unlocked face
 * count only ever grows, the watch's clock is taken only while syncedClock is below 0, and the
 * step digits and the steps switch are refreshed on every run.
 */
package com.selnoren.roboclock.watchface;

import com.selnoren.roboclock.widget.StepCounter;

/**
 * Applies a data map received from the watch to the face count, the selected clock and the step
 * display.
 */
final class ApplyWatchConfigTask implements Runnable {
    final com.google.android.gms.wearable.i dataMap;
    final ConfigActivity activity;

    ApplyWatchConfigTask(ConfigActivity activity, com.google.android.gms.wearable.i dataMap) {
        this.activity = activity;
        this.dataMap = dataMap;
    }

    @Override
    public final void run() {
        int unlocked = ConfigActivity.getUnlockedCount();
        final int faces = this.dataMap.b("faces");
        final int steps = this.dataMap.b("steps");
        this.dataMap.b("i");
        final int clock = this.dataMap.b("clock");
        // ウォッチ側で増えた時計の数を反映する
        if (unlocked < faces) {
            ConfigActivity.saveUnlockedCount(faces);
            // Runs only when the count grew, so an equal or smaller count leaves the lock state
            // alone.
            this.activity.refreshLockState();
        }
        // 初回のみウォッチ側の時計を選択する
        if (this.activity.syncedClock < 0) {
            // Setting syncedClock afterwards stops later runs from changing the selected face.
            this.activity.renderer.setFaceIndex(clock);
            ConfigActivity.saveSelectedFace(this.activity, clock);
            this.activity.syncedClock = clock;
        }
        StepCounter counter = this.activity.renderer.stepCounter;
        // For example, 1001 steps show 1001 on the left and 750 on the right, because the cast
        // drops the .75.
        counter.leftDigits.setValue(steps);
        // 右側には歩数の 0.75 倍を表示する
        counter.rightDigits.setValue((int) (steps * 0.75f));

        ConfigActivity.applyStepsSwitch(this.activity, this.dataMap.b("steps_v") == 1, false);
    }
}
