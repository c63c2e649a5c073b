package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.Arrays;

/**
 * Loads a whole data source into one growing byte array, then hands it to consume unless the load
 * was cancelled.
 */
public abstract class ByteDataLoader extends BaseDataLoader {

    /**
     * Volatile because cancelLoad may run on a different thread from load.
     */
    private volatile boolean cancelled;

    private byte[] data;

    public ByteDataLoader(DataSource6 dataSource, DataSource8 dataSpec,
            int trackType, io.bidmachine.media3.common.a trackFormat,
            int trackSelectionReason, @Nullable Object trackSelectionData, @Nullable byte[] data) {
        super(dataSource, dataSpec, trackType, trackFormat, trackSelectionReason, trackSelectionData,
                -9223372036854775807L, -9223372036854775807L);
        // Null is replaced with Build2.EMPTY_BYTE_ARRAY, so data is never null.
        this.data = data != null ? data : Build2.EMPTY_BYTE_ARRAY;
    }

    /**
     * Grows by 16384 bytes whenever fewer than 16384 are free past position, so the next read
     * always fits. For example, length 16384 at position 10000 grows to 32768.
     */
    private void ensureCapacity(int position) {
        if (data.length < position + 16384) {
            data = Arrays.copyOf(data, data.length + 16384);
        }
    }

    /**
     * Returns the array into which data has been loaded.
     *
     * @return The array.
     */
    public byte[] getData() {
        // The array length can exceed the bytes loaded; only the first limit bytes passed to
        // consume hold data.
        return data;
    }

    @Override
    public final void cancelLoad() {
        cancelled = true;
    }

    @Override
    public final void load() throws IOException {
        try {
            dataSource.open(dataSpec);
            int limit = 0;
            int bytesRead = 0;
            // Stops at end of input (-1) or once cancelled. A cancelled load skips consume and
            // throws nothing.
            while (bytesRead != -1 && !cancelled) {
                ensureCapacity(limit);
                bytesRead = dataSource.read(data, limit, 16384);
                if (bytesRead != -1) {
                    limit += bytesRead;
                }
            }
            if (!cancelled) {
                consume(data, limit);
            }
        } finally {
            // Runs after success, cancellation and failure alike.
            StreamUtils2.closeQuietly(dataSource);
        }
    }

    /**
     * Called when the data load has finished.
     *
     * @param data The loaded data.
     * @param limit The limit of the data.
     * @throws IOException If an error occurs consuming the loaded data.
     */
    protected abstract void consume(byte[] data, int limit) throws IOException;

}
