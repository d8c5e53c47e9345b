package com.selnoren.roboclock.watchface;

import com.google.android.gms.wearable.DataMap;
import com.selnoren.roboclock.widget.MotionScene;

/**
 * Applies a data map received from the watch to the face count, the selected clock and the step
 * display.
 */
final class WatchFaceEngine implements Runnable {
    final DataMap dataMap;
    final ConfigActivity activity;

    WatchFaceEngine(ConfigActivity activity, DataMap dataMap) {
        this.activity = activity;
        this.dataMap = dataMap;
    }

    @Override
    public final void run() {
        int tag = ConfigActivity.getFaceCount();
        final int tag2 = this.dataMap.getInt("faces");
        final int tag5 = this.dataMap.getInt("steps");
        this.dataMap.getInt("i");
        final int tag6 = this.dataMap.getInt("clock");
        // ウォッチ側で増えた時計の数を反映する
        if (tag < tag2) {
            ConfigActivity.setFaceCount(tag2);
            this.activity.refreshLockState();
        }
        // 初回のみウォッチ側の時計を選択する
        if (this.activity.syncedClock < 0) {
            this.activity.renderer.setFaceIndex(tag6);
            this.activity.onClockSelected(tag6);
            this.activity.syncedClock = tag6;
        }
        MotionScene k = this.activity.renderer.stepCounter;
        k.leftDigits.setValue(tag5);
        // 右側には歩数の 0.75 倍を表示する
        k.rightDigits.setValue((int) (tag5 * 0.75f));

        this.activity.setStepsVisible(this.dataMap.getInt("steps_v") == 1, false);
    }
}
