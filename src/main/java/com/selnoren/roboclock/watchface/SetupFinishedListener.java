/*
 * Handles setup completion: when result.a() is true it marks the activity connected and starts
 * a.a.a.w with the helper and inventoryListener on a new thread; otherwise it marks it
 * disconnected and calls refreshLockState.
 */
package com.selnoren.roboclock.watchface;

final class SetupFinishedListener implements a.a.a.a.b.g {
    final ConfigActivity activity;

    SetupFinishedListener(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(a.a.a.a.b.i result) {
        if (result.a()) {
            this.activity.connected = true;
            a.a.a.j helper = this.activity.billingHelper;
            a.a.a.a.b.h listener = this.activity.inventoryListener;
            helper.a("queryInventory");
            // A null inventoryListener throws here, after helper.a has run but before any thread
            // starts.
            if (listener == null) {
                throw new IllegalArgumentException("Inventory listener must be not null");
            }
            new Thread(new a.a.a.w(helper, listener)).start();
            return;
        }
        this.activity.connected = false;
        this.activity.refreshLockState();
        new StringBuilder("Problem setting up in-app billing: ").append(result);
    }
}
