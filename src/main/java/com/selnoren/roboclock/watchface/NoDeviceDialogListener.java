/*
 * onClick ignores both of its arguments, so every button of the dialog behaves the same.
 */
package com.selnoren.roboclock.watchface;

import android.content.DialogInterface;

/**
 * Dialog click handler with no action of its own.
 */
final class NoDeviceDialogListener implements DialogInterface.OnClickListener {
    final ConfigActivity activity;

    NoDeviceDialogListener(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
