/*
 * Handles the end of a purchase: when result.b() is false, it matches purchase.d against
 * "roboclock2" to "roboclock5". For a match it shows purchase.d in an OK dialog, sets the matching
 * ConfigActivity.faceUnlocks slot to 1 and calls refreshLockState; unmatched strings change
 * nothing.
 */
package com.selnoren.roboclock.watchface;

import android.app.AlertDialog;

final class PurchaseFinishedListener implements a.a.a.a.b.f {
    final ConfigActivity activity;

    PurchaseFinishedListener(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(a.a.a.a.b.i result, a.a.a.a.b.k purchase) {
        int slot = -1;
        new StringBuilder("Purchase finished: ").append(result).append(", purchase: ").append(purchase);
        // This check comes before any read of purchase, so purchase is not touched on this branch.
        if (result.b()) {
            new StringBuilder("Error purchasing: ").append(result.b);
            return;
        }
        boolean known;
        if (purchase.d.equals("roboclock2")) {
            slot = 0;
            known = true;
        } else if (purchase.d.equals("roboclock3")) {
            slot = 1;
            known = true;
        } else if (purchase.d.equals("roboclock4")) {
            slot = 2;
            known = true;
        } else if (purchase.d.equals("roboclock5")) {
            slot = 3;
            known = true;
        } else {
            known = false;
        }
        // slot stays -1 only when known is false, so the array index here is 0 to 3.
        if (known) {
            ConfigActivity configActivity = this.activity;
            String str = purchase.d;
            AlertDialog.Builder builder = new AlertDialog.Builder(configActivity);
            builder.setMessage(str);
            builder.setNeutralButton("OK", null);
            builder.create().show();
            this.activity.faceUnlocks[slot] = 1;
            this.activity.refreshLockState();
        }
    }
}
