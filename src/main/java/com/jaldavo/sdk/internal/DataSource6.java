/*
 * Interface for a source that is opened from a DataSource8 spec, read through DataReader and then
 * closed; a nested Factory creates instances. getResponseHeaders defaults to an empty immutable
 * map.
 */
package com.jaldavo.sdk.internal;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public interface DataSource6 extends DataReader {
    interface Factory {

        DataSource6 createDataSource();
    }

    void addTransferListener(TransferListener transferListener);

    long open(DataSource8 dataSpec) throws IOException;

    @Nullable
    Uri getUri();

    default Map<String, List<String>> getResponseHeaders() {
        return Collections.emptyMap();
    }

    void close() throws IOException;
}
