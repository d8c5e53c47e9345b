// Stand-in for the play-services connection-failed listener.
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public interface m {
    void a(ConnectionResult result);
}
