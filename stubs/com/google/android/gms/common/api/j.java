// Stand-in for the play-services API client builder.
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class j {
    public final Set<Object> a = new HashSet<>();
    public final Set<Object> b_3 = new HashSet<>();
    public final Map<a_2, Object> c = new HashMap<>();
    public final List<l> e = new ArrayList<>();
    public final List<m> f = new ArrayList<>();

    /**
     * The context is ignored in this stub, unlike the real builder, which keeps it for the client
     * it builds.
     */
    public j(Context context) {
    }

    public j a(l callbacks) {
        e.add(callbacks);
        return this;
    }

    public j a(m listener) {
        f.add(listener);
        return this;
    }

    public j a(a_2 api) {
        c.put(api, null);
        return this;
    }

    /** Builds the client. */
    public i a() {
        return new i(e, f);
    }
}
