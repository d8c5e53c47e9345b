// Stand-in for the play-services connection callbacks.
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface l {
    /** Connected. */
    void a(Bundle connectionHint);

    /** Connection suspended. */
    void a(int cause);
}
