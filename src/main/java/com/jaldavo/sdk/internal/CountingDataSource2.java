/*
 * Wraps another DataSource3 and passes every call through to it, adding a running byte count fed
 * by read and a record of the uri and response headers from the latest open.
 */
package com.jaldavo.sdk.internal;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class CountingDataSource2 implements DataSource3 {
    /**
     * Sum of all non-negative read results since construction or the last resetBytesTransferred;
     * open and close leave it unchanged.
     */
    private long bytesTransferred;
    private final DataSource3 upstream;
    private Uri uri;
    private Map<String, List<String>> responseHeaders;

    public CountingDataSource2(DataSource3 dataSource) {
        this.upstream = Assertions2.checkNotNull(dataSource);
        this.uri = Uri.EMPTY;
        this.responseHeaders = Collections.emptyMap();
    }

    @Override
    public void addTransferListener(TransferListener listener) {
        Assertions2.checkNotNull(listener);
        this.upstream.addTransferListener(listener);
    }

    public long getBytesTransferred() {
        return this.bytesTransferred;
    }

    @Override
    public void close() throws IOException {
        this.upstream.close();
    }

    public Uri getLastOpenedUri() {
        return this.uri;
    }

    public Map<String, List<String>> getLastResponseHeaders() {
        return this.responseHeaders;
    }

    public void resetBytesTransferred() {
        this.bytesTransferred = 0L;
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override
    @Nullable
    public Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        // Set before the upstream open so that, if open throws, getLastOpenedUri reports the
        // requested uri and getLastResponseHeaders an empty map rather than values from an earlier
        // open.
        this.uri = dataSpec.uri;
        this.responseHeaders = Collections.emptyMap();
        long n = this.upstream.open(dataSpec);
        // After a successful open the recorded uri is replaced by whatever upstream reports, which
        // may differ from the requested one; a null uri from upstream makes checkNotNull throw.
        this.uri = Assertions2.checkNotNull(this.getUri());
        this.responseHeaders = this.getResponseHeaders();
        return n;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        int n = this.upstream.read(buffer, offset, readLength);
        // -1 marks end of input and is not counted; reads returning 100, then 50, then -1 leave
        // the count at 150.
        if (n != -1) {
            this.bytesTransferred += n;
        }
        return n;
    }
}
