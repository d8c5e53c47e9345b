// Stand-in for the wearable data map: int values by key, written to bytes by
// com.google.android.gms.a.ci and read back here.
package com.google.android.gms.wearable;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class i {
    public final Map<String, Integer> entries = new LinkedHashMap<>();

    /** Reads a map written by com.google.android.gms.a.ci. */
    public static i a(byte[] data) {
        i map = new i();
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(data))) {
            for (int n = in.readInt(); n > 0; n--) {
                String key = in.readUTF();
                map.a(key, in.readInt());
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Unreadable data map", e);
        }
        return map;
    }

    public void a(String key, int value) {
        entries.put(key, value);
    }

    /** The value under the key, 0 when absent. */
    public int b(String key) {
        Integer value = entries.get(key);
        return value == null ? 0 : value;
    }

    @Override
    public String toString() {
        return entries.toString();
    }
}
