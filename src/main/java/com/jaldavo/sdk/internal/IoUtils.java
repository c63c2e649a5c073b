/*
 * Two stream and parsing helpers. One turns text into an Integer or null, and the other copies one
 * stream into another and reports how many bytes it moved.
 */
package com.jaldavo.sdk.internal;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IoUtils {
    @Nullable
    public static Integer parseIntOrNull(@Nullable String value) {
        // Null or empty text gives null without attempting a parse.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            // Any parse failure gives null, whether the text is not numeric such as "12a" or out
            // of int range such as "3000000000".
            return null;
        }
    }

    /**
     * Neither stream is closed or flushed here; the caller keeps ownership of both.
     */
    public static long copyStream(@NonNull InputStream input, @NonNull OutputStream output) throws IOException {
        int read;
        byte[] buffer = new byte[1024];
        long bytesCopied = 0L;
        while (true) {
            read = input.read(buffer);
            // Stops at end of stream (-1). For example, 2500 bytes might arrive as reads of 1024,
            // 1024 and 452 and return 2500.
            if (read <= 0) {
                break;
            }
            output.write(buffer, 0, read);
            bytesCopied += read;
        }
        return bytesCopied;
    }
}
