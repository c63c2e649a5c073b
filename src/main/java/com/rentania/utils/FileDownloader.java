/*
 * Downloads an HTTP resource to a file through OkHttp, and reads a URL into a string with
 * HttpURLConnection. The downloadFile overloads fill in defaults step by step (no listener, no
 * headers, a timeout of 30000) until the five-argument form runs the request, records its status
 * and headers, and streams a 200 body to disk in 1024-byte chunks while feeding a progress
 * publisher. Streams and the response are closed in finally blocks whether the download completes
 * or throws.
 */
package com.rentania.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.time.ServerTimeUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {

    /**
     * Holds the HTTP status and the response headers as a name-to-values map; isSuccess is true
     * only for exactly 200, so 204 or 206 count as failures.
     */
    public static class DownloadResponse2 {

        private final int code;
        private final Map<String, List<String>> headers;

        public DownloadResponse2(int code, Map<String, List<String>> headers) {
            this.code = code;
            this.headers = headers;
        }

        public int getCode() {
            return code;
        }

        public boolean isSuccess() {
            return code == 200;
        }

        public Map<String, List<String>> getHeaders() {
            return headers;
        }
    }

    public interface ProgressListener {

        void publishProgress(long downloadedBytes, long totalBytes, int percent);
    }

    /**
     * Builds a GET request for the URL and executes it synchronously on a client from
     * ServerTimeUtils.getTimeoutBuilder set up with the given timeout, which must not be null
     * because it is unboxed; the caller owns the returned Response and must close it.
     */
    private static Response executeRequest(String url, @Nullable Map<String, String> headers, @NonNull Long timeout) throws IOException {
        Request.Builder builder = new Request.Builder()
            .url(url);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                System.out.println(e.getKey() + "/" + e.getValue());
                // header() replaces any earlier value with the same name, so each map key sends
                // exactly one value.
                builder.header(e.getKey(), e.getValue());
            }
        }

        return ServerTimeUtils.getTimeoutBuilder(timeout.longValue()).build().newCall(builder.build()).execute();
    }

    @Nullable
    public static DownloadResponse2 downloadFile(String url, String filepath) throws IOException {
        return downloadFile(url, filepath, null, null);
    }

    @Nullable
    public static String loadStringFromURL(String url) throws IOException {
        // Reads the whole body as UTF-8, one char at a time, and returns it only when the status
        // is HTTP_OK; any other status yields null.
        URL urlObj = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) urlObj.openConnection();
        try {
            InputStream is = connection.getInputStream();
            InputStreamReader reader = new InputStreamReader(is, "UTF8");
            StringBuilder sb = new StringBuilder();
            int ch;
            try {
                while ((ch = reader.read()) != -1) {
                    sb.append((char) ch);
                }
            } finally {
                reader.close();
                is.close();
            }
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                return sb.toString();
            } else {
                return null;
            }
        } finally {
            connection.disconnect();
        }
    }

    @Nullable
    public static DownloadResponse2 downloadFile(String url, String filepath, @Nullable ProgressListener progressLictner) throws IOException {
        return downloadFile(url, filepath, progressLictner, null);
    }

    @Nullable
    public static DownloadResponse2 downloadFile(String url, String filepath, @Nullable ProgressListener progressLictner, Map<String, String> headers) throws IOException {
        return downloadFile(url, filepath, progressLictner, headers, 30000L);
    }

    @Nullable
    public static DownloadResponse2 downloadFile(String url, String filepath, @Nullable ProgressListener progressLictner, @Nullable Map<String, String> headers, @NonNull Long timeout) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        DownloadResponse2 result = null;
        Response response = null;
        try {
            response = executeRequest(url, headers, timeout);
            String totalBytesLength = response.header("Content-Length");
            // A missing Content-Length becomes 0 and is handed to the progress publisher as the
            // total; a non-numeric value throws NumberFormatException, which is not an
            // IOException.
            long fileSize = totalBytesLength == null ? 0 : Long.parseLong(totalBytesLength);

            int code = response.code();
            result = new DownloadResponse2(code, response.headers().toMultimap());
            // Status and headers are captured before this check so callers can inspect a failed
            // response; the finally block still closes it and no file is created.
            if (code != HttpURLConnection.HTTP_OK) {
                return result;
            }
            in = response.body().byteStream();

            // Opens the target for writing, replacing any existing file; an empty body leaves an
            // empty file.
            out = new FileOutputStream(filepath);
            byte data[] = new byte[1024];
            int count;
            ProgressPublisherFactory progressPublisherFactoryFactory = new ProgressPublisherFactory();
            PublishListener publishListener = progressPublisherFactoryFactory.createProgressPublisher(fileSize, progressLictner);
            // Each chunk is written before its byte count is published, so reported progress never
            // runs ahead of what has reached the stream.
            while ((count = in.read(data)) != -1) {
                // writing data to file
                out.write(data, 0, count);
                // calculate data for publish progress
                publishListener.publishProgress(count);
            }
            out.flush();
            publishListener.publishFinish();
        } finally {
            StreamUtils.close(in);
            StreamUtils.close(out);
            if (response != null) {
                response.close();
            }
        }
        // Whenever this returns normally the result is non-null; failures surface as exceptions
        // instead.
        return result;
    }
}
