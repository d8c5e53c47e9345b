// Stand-in for the wearable message writer: the data map as bytes (count, then key and value
// pairs), read back by com.google.android.gms.wearable.i.a(byte[]).
package com.google.android.gms.a;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

public final class ci {
    public static byte[] a(bv message) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeInt(message.a.entries.size());
            for (Map.Entry<String, Integer> entry : message.a.entries.entrySet()) {
                out.writeUTF(entry.getKey());
                out.writeInt(entry.getValue());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
