// Stand-in for a play-services API key (the Wearable API is the only one used).
package com.google.android.gms.common.api;

public final class a_2 {
    private final String name;

    public a_2(String name) {
        this.name = name;
    }

    /** The API's name. */
    public String a() {
        return name;
    }
}
