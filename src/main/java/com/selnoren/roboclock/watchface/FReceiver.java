/*
 * Receives a broadcast that carries a face count in the "result" extra and passes it to
 * ConfigSync.updateFaces; a missing extra gives 0.
 */
package com.selnoren.roboclock.watchface;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FReceiver extends BroadcastReceiver {

    public FReceiver() {}

    @Override
    public void onReceive(Context context, Intent intent) {
        int faceCount = intent.getIntExtra("result", 0);
        ConfigSync.updateFaces(context, faceCount);
    }
}
