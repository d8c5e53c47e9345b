/*
 * Asks another app for robot data. On creation it looks up activities that answer the ROBODATA
 * action with type text/data, and starts one for a result only when exactly one matches; otherwise
 * it closes. When the result for request code 777 arrives, it reads the "result" string extra and
 * then finishes, whatever the result code.
 */
package com.selnoren.roboclock.watchface;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import java.util.List;

public class RdActivity extends Activity {
    private String tag = "RoboClock_RD";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rd);
        try {
            // Look for exactly one activity that provides the robot data
            Intent intent = new Intent("com.selnoren.robomaze.ROBODATA");
            intent.setType("text/data");
            List<ResolveInfo> list = getPackageManager()
                    .queryIntentActivities(intent,
                            PackageManager.MATCH_DEFAULT_ONLY);
            boolean hasProvider = true;
            // No match and several matches both count as having no provider.
            if (list.size() != 1) {
                hasProvider = false;
            }
            // Start that activity for the data, else close
            if (hasProvider) {
                startActivityForResult(intent, 777);
            } else {
                finish();
            }
        }
        catch (Error err) {
            finish();
        }
    }

    @Override
    public void finish() {
        synchronized(this) {
            super.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the data providing activity
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code do not close the activity.
        if (requestCode == 777) {
            if (resultCode == RESULT_OK) {
                try {
                    // An Error thrown while reading the extra is swallowed, so finish below still
                    // runs.
                    data.getStringExtra("result");
                } catch (Error error) {
                }
            }
            finish();
        }
    }
}
