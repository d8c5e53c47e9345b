/*
 * Lets the user change watch face settings from a config screen with three controls: a steps
 * on/off switch, a steps reset and a robomaze button. Each steps change is put into a config
 * object under "steps_v" or "steps_r" and sent through ConfigSync using apiClient. The client is
 * built in onCreate, has b() called in onStart, and has c() called in onStop when d() is true.
 * fetchConfig requests the current settings and passes the reply to a callback that holds this
 * activity.
 */
package com.selnoren.roboclock.watchface;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageButton;

public class RoboWatchFaceConfigActivity extends Activity {
    ImageButton robomazeButton;
    ImageButton stepsResetButton;

    private ImageButton stepsSwitchButton;
    boolean stepsOn;

    com.google.android.gms.common.api.i apiClient;

    /**
     * Picks the on or off image to match stepsOn, so call it after every change to stepsOn or the
     * icon will show the old state.
     */
    final void updateStepsButton() {
        if (stepsOn) {
            stepsSwitchButton.setImageResource(R.drawable.button_steps_on);
        } else {
            stepsSwitchButton.setImageResource(R.drawable.button_steps_off);
        }
    }

    // Flips the steps setting and sends the new value
    static void toggleSteps(RoboWatchFaceConfigActivity activity) {
        // The flag flips before it is sent, so steps_v carries the new state: 1 for on, 0 for off.
        activity.stepsOn = !activity.stepsOn;
        com.google.android.gms.wearable.i config = new com.google.android.gms.wearable.i();
        config.a("steps_v", activity.stepsOn ? 1 : 0);
        ConfigSync.sendConfig(activity.apiClient, config);
        activity.updateStepsButton();
    }

    // Sends a request to reset the step count
    static void resetSteps(RoboWatchFaceConfigActivity activity) {
        com.google.android.gms.wearable.i config = new com.google.android.gms.wearable.i();
        // Only the reset flag is sent. The listener service zeroes "steps" when steps_r is 1.
        config.a("steps_r", 1);
        ConfigSync.sendConfig(activity.apiClient, config);
    }

    /**
     * Results arrive through WatchConfigResultCallback, which holds this activity.
     */
    static void fetchConfig(RoboWatchFaceConfigActivity activity) {
        ConfigSync.requestConfig(activity.apiClient, new WatchConfigResultCallback(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robo_watch_face_config);

        robomazeButton = findViewById(R.id.button_robomaze);
        stepsSwitchButton = findViewById(R.id.button_steps_switch);
        stepsResetButton = findViewById(R.id.button_steps_reset);

        robomazeButton.setOnClickListener(new RobomazeClickListener(this));
        // The robomaze and reset buttons get a PressedTouchListener in addition to their click
        // listener; the steps switch gets none.
        robomazeButton.setOnTouchListener(new PressedTouchListener());

        stepsSwitchButton.setOnClickListener(new StepsToggleClickListener(this));

        stepsResetButton.setOnClickListener(new StepsResetButtonListener(this));
        stepsResetButton.setOnTouchListener(new PressedTouchListener());

        // The client gets this activity's connection and failure listeners before it is built.
        apiClient = new com.google.android.gms.common.api.j(this)
                .a(new WatchConnectionCallbacks(this))
                .a(new WatchConnectionFailedListener(this))
                .a(com.google.android.gms.wearable.p.m)
                .a();

    }

    @Override
    protected void onStart() {
        super.onStart();
        apiClient.b();
    }

    @Override
    protected void onStop() {
        if ((apiClient != null) && apiClient.d()) {
            apiClient.c();
        }
        super.onStop();
    }

}
