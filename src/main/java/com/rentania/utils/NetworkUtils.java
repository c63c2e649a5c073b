/*
 * Blocking HTTP helpers meant for worker threads. One streams a URL into a local file, with
 * optional extra request headers, progress callbacks and cancellation. The other reads a whole
 * response body into a string. The download returns a Response with the status code, declared
 * length and headers, and writes the file only when the status is 200. Progress arrives as whole
 * percents through ProgressListener, and CancelListener is polled once per chunk. Each path closes
 * its streams and disconnects in a finally block, which also runs on early returns and exceptions.
 */
package com.rentania.utils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NetworkUtils {
    /**
     * Bytes copied per read, so progress callbacks can fire at most once per chunk.
     */
    private static final int BUFFER_SIZE = 1024;
    private static final int PERCENT_100 = 100;

    /**
     * Same download with no extra request headers.
     */
    @WorkerThread
    public static Response downloadFile(String fileUrl, String filePath, @Nullable ProgressListener progressListener, CancelListener needStop) throws IOException {
        return downloadFile(fileUrl, filePath, progressListener, needStop, null);
    }

    @WorkerThread
    @Nullable
    public static Response downloadFile(String fileUrl, String filePath, @Nullable ProgressListener progressListener, final CancelListener needStop, Map<String, String> additionalHeader) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        HttpURLConnection conn = null;

        try {
            final URL finalUrl = new URL(fileUrl);
            conn = (HttpURLConnection) finalUrl.openConnection();
            // Headers must be set before connect; each one is also printed to standard output.
            if (additionalHeader != null){
                Set<Map.Entry<String, String>> collection = additionalHeader.entrySet();
                for (Map.Entry<String, String> entry : collection){
                    System.out.println(entry.getKey()+"/"+entry.getValue());
                    conn.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            conn.connect();
            // Declared Content-Length, or -1 when the server sends none; it feeds both the
            // Response size and the percent computation.
            final long fileSize = conn.getContentLength();
            final int responseCode = conn.getResponseCode();
            final Map<String, List<String>> headers = conn.getHeaderFields();
            final Response response = new Response(responseCode, fileSize, headers);
            // Any status other than 200, such as 404 or 206, returns the Response without creating
            // the target file.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                return response;
            }
            inputStream = conn.getInputStream();
            outputStream = new FileOutputStream(filePath);
            byte data[] = new byte[BUFFER_SIZE];
            long total = 0;
            int count;
            int progress = 0;
            while ((count = inputStream.read(data)) != -1) {
                // Cancellation is checked after a chunk arrives but before it is written, so that
                // chunk is dropped. The method returns null and leaves the partly written file in
                // place.
                if (needStop != null && needStop.needStop()) {
                    return null;
                }
                outputStream.write(data, 0, count);
                total += count;
                if (total == 0) {
                    continue;
                }
                // Whole percent of the declared size: 1024 of 10000 bytes gives 10. It is
                // published only when it rises, so each percent is reported at most once. With an
                // unknown size of -1 the value is negative, and nothing is published inside the
                // loop.
                final int currentProgress = (int) ((total * PERCENT_100) / fileSize);
                if (currentProgress > progress) {
                    progress = currentProgress;
                    if (progressListener != null) {
                        progressListener.publishProgress(total, fileSize, progress);
                    }
                }
            }
            outputStream.flush();
            // A final 100 percent report is always sent after the copy ends, using the declared
            // size for both counts.
            if (progressListener != null) {
                progressListener.publishProgress(fileSize, fileSize, PERCENT_100);
            }
            // The returned size is the declared length, not the number of bytes written.
            return response;
        } finally {
            org.andengine.util.StreamUtils.close(inputStream);
            org.andengine.util.StreamUtils.close(outputStream);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @WorkerThread
    @Nullable
    public static String loadStringFromURL(String loadUrl) throws IOException {
        URL url = new URL(loadUrl);
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        InputStream inputStream = null;
        InputStreamReader inputReader = null;
        try {
            inputStream = httpURLConnection.getInputStream();
            inputReader = new InputStreamReader(inputStream, "UTF8");

            StringBuilder builder = new StringBuilder();
            int i;
            // The body is read one char at a time as UTF-8 and fully buffered before the status is
            // checked.
            while ((i = inputReader.read()) != -1) {
                builder.append((char) i);
            }

            inputReader.close();
            inputStream.close();

            // A status other than 200 discards the buffered body and yields null.
            if (httpURLConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            httpURLConnection.disconnect();

            return builder.toString();
        } finally {
            // Runs on every exit, so the reader and stream are closed again after the explicit
            // closes, and the connection is disconnected again.
            org.andengine.util.StreamUtils.close(inputReader);
            org.andengine.util.StreamUtils.close(inputStream);
            httpURLConnection.disconnect();
        }
    }

    /**
     * Result of a download attempt: HTTP status, declared content length (-1 when unknown) and the
     * header map from the connection.
     */
    public static class Response {
        private final int code;
        private final long size;
        private final Map<String, List<String>> headers;

        public Response(int code, long size, Map<String, List<String>> headers) {
            this.code = code;
            this.size = size;
            this.headers = headers;
        }

        public int getCode() {
            return code;
        }

        public long getSize() {
            return size;
        }

        public Map<String, List<String>> getHeaders(){
            return headers;
        }
    }

    public interface ProgressListener {
        /**
         * currentSize is the bytes written so far and totalSize the declared length. Inside the
         * copy loop percent only rises, and the last call always passes 100.
         */
        void publishProgress(long currentSize, long totalSize, int percent);
    }

    public interface CancelListener {
        /**
         * Returning true aborts the download, which then returns null.
         */
        boolean needStop();
    }
}
