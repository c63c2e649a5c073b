/*
 * Wraps another data source and forwards every call to it, while keeping a running total of the
 * bytes that read returns. It also remembers the URI and response headers from the most recent
 * open. open records this state in a finally block, so the fields are refreshed whether the
 * upstream open succeeds or throws. The byte total survives close and later opens; only
 * resetBytesRead clears it.
 */
package com.jaldavo.sdk.internal;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class CountingDataSource implements DataSource6 {

    private final DataSource6 upstream;
    private long bytesRead;
    private Uri openedUri;
    private Map<String, List<String>> lastResponseHeaders;

    public CountingDataSource(DataSource6 dataSource) {
        upstream = Er.e(dataSource);
        openedUri = Uri.EMPTY;
        lastResponseHeaders = Collections.emptyMap();
    }

    @Override
    public void addTransferListener(wU4 transferListener) {
        Er.e(transferListener);
        upstream.addTransferListener(transferListener);
    }

    @Override
    public long open(DataSource8 dataSpec) throws IOException {
        // Seeds the requested URI first, so getOpenedUri has a value even if upstream.open throws
        // before reporting one.
        openedUri = dataSpec.uri;
        lastResponseHeaders = Collections.emptyMap();
        try {
            return upstream.open(dataSpec);
        } finally {
            Uri uri = getUri();
            // When the upstream reports no URI, the URI from the request stays.
            if (uri != null) {
                openedUri = uri;
            }
            lastResponseHeaders = getResponseHeaders();
        }
    }

    @Override
    @Nullable
    public Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return upstream.getResponseHeaders();
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        int bytesRead = upstream.read(buffer, offset, readLength);
        // -1 marks end of input and is not added to the count.
        if (bytesRead != -1) {
            this.bytesRead += bytesRead;
        }
        return bytesRead;
    }


    public long getBytesRead() {
        return bytesRead;
    }

    @Override
    public void close() throws IOException {
        upstream.close();
    }

    public Uri getOpenedUri() {
        return openedUri;
    }

    public Map<String, List<String>> getLastResponseHeaders() {
        return lastResponseHeaders;
    }

    public void resetBytesRead() {
        bytesRead = 0;
    }
}
