// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {
    private StreamUtils() {
    }

    /** Closes quietly; null is allowed. */
    public static void close(Closeable pCloseable) {
        if (pCloseable != null) {
            try {
                pCloseable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void copy(InputStream pIn, OutputStream pOut) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = pIn.read(buffer)) != -1) {
            pOut.write(buffer, 0, read);
        }
    }

    /** Copies everything, then closes both streams. */
    public static void copyAndClose(InputStream pIn, OutputStream pOut) throws IOException {
        try {
            copy(pIn, pOut);
        } finally {
            close(pIn);
            close(pOut);
        }
    }

    /** Reads the whole stream as UTF-8 text. */
    public static String readFully(InputStream pIn) throws IOException {
        return new String(streamToBytes(pIn), "UTF-8");
    }

    public static byte[] streamToBytes(InputStream pIn) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(pIn, out);
        return out.toByteArray();
    }
}
