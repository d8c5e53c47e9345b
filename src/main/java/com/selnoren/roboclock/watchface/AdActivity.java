/*
 * Displays the ad screen and leaves view setup to a listener that runs after the stub has inflated
 * its layout.
 */
package com.selnoren.roboclock.watchface;

import android.app.Activity;
import android.os.Bundle;
import android.support.wearable.view.WatchViewStub;
import android.widget.TextView;

public class AdActivity extends Activity {
    TextView adText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        WatchViewStub stub = findViewById(R.id.watch_view_stub);
        // Views inside the stub do not exist until inflation finishes.
        stub.setOnLayoutInflatedListener(new ActivityInflatedListener(this));
    }

}
