/*
 * Stream helpers that read or write text and then close the stream passed in. close swallows
 * IOException, and the read and write methods log IO failures instead of throwing, so callers get
 * an empty string, null or a partial write rather than an exception.
 */
package com.rentania.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class StreamUtils {

    public static void close(Closeable closeable) {
        if(closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads all lines of the stream, joined without line separators, and closes the stream.
     */
    public static String readString(InputStream inputStream) {
        StringBuilder text = new StringBuilder();
        if (inputStream != null) {
            InputStreamReader isr = null;
            BufferedReader reader = null;
            try {
                isr = new InputStreamReader(inputStream);
                reader = new BufferedReader(isr);
                String line;
                while ((line = reader.readLine()) != null) {
                    // The reader decodes with the platform default charset.
                    text.append(line);
                }
            } catch (IOException e) {
                Log.w("StreamUtils", e);
            } finally {
                // Closed outermost first; closing the reader already closes the wrapped streams,
                // and the repeated close calls have no further effect.
                close(reader);
                close(isr);
                close(inputStream);
            }
        }
        return text.toString();
    }

    public static String readLine(InputStream inputStream) {
        if (inputStream != null) {
            InputStreamReader isr = null;
            BufferedReader reader = null;
            try {
                isr = new InputStreamReader(inputStream);
                reader = new BufferedReader(isr);
                // Only the first line is returned, and the close in finally discards the rest of
                // the stream; null comes back for an empty stream, a null stream or an IO error.
                return reader.readLine();
            } catch (IOException e) {
                Log.w("StreamUtils", e);
            } finally {
                close(reader);
                close(isr);
                close(inputStream);
            }
        }
        return null;
    }

    public static void writeString(OutputStream outputStream, String string) {
        writeLine(outputStream, string);
    }

    public static void writeLine(OutputStream outputStream, String string) {
        OutputStreamWriter out = null;
        BufferedWriter writer = null;
        try {
            out = new OutputStreamWriter(outputStream);
            writer = new BufferedWriter(out);
            // The string is written as it is, with no line separator appended.
            writer.write(string);
        } catch (IOException e) {
            Log.w("StreamUtils", e);
        } finally {
            // Closing the BufferedWriter flushes it; without that the text would stay in its
            // buffer. The caller's stream is closed too.
            close(writer);
            close(out);
            close(outputStream);
        }
    }

}
