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
        int tag = ConfigActivity.getUnlockedCount();
        final int tag2 = this.dataMap.b("faces");
        final int tag5 = this.dataMap.b("steps");
        this.dataMap.b("i");
        final int tag6 = this.dataMap.b("clock");
        // ウォッチ側で増えた時計の数を反映する
        if (tag < tag2) {
            ConfigActivity.saveUnlockedCount(tag2);
            this.activity.refreshLockState();
        }
        // 初回のみウォッチ側の時計を選択する
        if (this.activity.selectedFace < 0) {
            this.activity.renderer.setFaceIndex(tag6);
            ConfigActivity.saveSelectedFace(this.activity, tag6);
            this.activity.selectedFace = tag6;
        }
        StepCounter k = this.activity.renderer.stepCounter;
        k.leftDigits.setValue(tag5);
        // 右側には歩数の 0.75 倍を表示する
        k.rightDigits.setValue((int) (tag5 * 0.75f));

        ConfigActivity.applyStepsSwitch(this.activity, this.dataMap.b("steps_v") == 1, false);
    }
}
