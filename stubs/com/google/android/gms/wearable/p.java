// Stand-in for the Wearable entry point: the data API, the message API and the API key.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.a_2;

public final class p {
    public static final b a = new b();
    public static final c c = new c();
    public static final a_2 m = new a_2("Wearable.API");
}
