// Stand-in for the wearable data listener.
package com.google.android.gms.wearable;

public interface d {
    void a(f dataEvents);
}
