/*
 * Helpers that read text from an InputStream and close it afterwards, logging an IOException
 * rather than throwing it; both readers rely on closeQuietly for cleanup.
 */
package com.jaldavo.sdk.internal;

import android.util.Log;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StreamUtils {

    /**
     * Null-safe close that prints and swallows any IOException, so callers in finally blocks never
     * see one.
     */
    public static void closeQuietly(Closeable c) {
        if (null != c) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns the first line without its line terminator, or null for a null stream, an empty
     * stream or an IOException; a non-null stream passed in is closed either way.
     */
    public static String readFirstLine(InputStream in) {
        InputStreamReader reader = null;
        BufferedReader buffer = null;
        String line = null;
        if (in != null) {
            try {
                reader = new InputStreamReader(in);
                buffer = new BufferedReader(reader);
                line = buffer.readLine();
            } catch (IOException e) {
                Log.w("StreamUtils", e);
            } finally {
                closeQuietly(buffer);
                closeQuietly(reader);
                closeQuietly(in);
            }
        }
        return line;
    }

    /**
     * Joins all lines with no separator, so "a\nb" yields "ab"; on an IOException it returns
     * whatever was read so far, and on null input it returns an empty string.
     */
    public static String readAll(InputStream in) {
        InputStreamReader reader = null;
        BufferedReader buffer = null;
        StringBuilder strBuilder = new StringBuilder();
        if (in != null) {
            try {
                // An InputStreamReader built without a charset decodes with the platform default
                // encoding.
                reader = new InputStreamReader(in);
                buffer = new BufferedReader(reader);
                String line;
                while ((line = buffer.readLine()) != null) {
                    strBuilder.append(line);
                }
            } catch (IOException e) {
                Log.w("StreamUtils", e);
            } finally {
                closeQuietly(buffer);
                closeQuietly(reader);
                closeQuietly(in);
            }
        }
        return strBuilder.toString();
    }
}
