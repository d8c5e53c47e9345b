/*
 * Callback that sets ConfigActivity.faceUnlocks slots 0 to 3 to 1 or 0 according to whether
 * inventory.a returns non-null for "roboclock2" to "roboclock5", then calls refreshLockState; when
 * result.b() is true it skips the slots and only refreshes.
 */
package com.selnoren.roboclock.watchface;

final class InventoryListener implements a.a.a.a.b.h {
    final ConfigActivity activity;

    InventoryListener(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(a.a.a.a.b.i result, a.a.a.a.b.j inventory) {
        int owned = 1;
        if (result.b()) {
            this.activity.refreshLockState();
            new StringBuilder("Failed to query inventory: ").append(result);
            return;
        }
        new StringBuilder("Purchases found : ").append(inventory.b().size());
        a.a.a.a.b.k purchase2 = inventory.a("roboclock2");
        a.a.a.a.b.k purchase3 = inventory.a("roboclock3");
        a.a.a.a.b.k purchase4 = inventory.a("roboclock4");
        a.a.a.a.b.k purchase5 = inventory.a("roboclock5");
        this.activity.faceUnlocks[0] = purchase2 != null ? owned : 0;
        this.activity.faceUnlocks[1] = purchase3 != null ? owned : 0;
        this.activity.faceUnlocks[2] = purchase4 != null ? owned : 0;
        ConfigActivity configActivity = this.activity;
        // owned is reused for slot 3, so it may only be cleared after slots 0 to 2 have read it.
        if (purchase5 == null) {
            owned = 0;
        }
        configActivity.faceUnlocks[3] = owned;
        this.activity.refreshLockState();
    }

}
