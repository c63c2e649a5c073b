package com.jaldavo.sdk.internal;

import java.io.IOException;

/**
 * A single read may fill fewer than length bytes, so check the returned count.
 */
public interface ByteReader2 {
    /**
     * Reads up to {@code length} bytes into the provided byte array buffer.
     *
     * @param buffer the buffer into which the data is read, starting at index {@code offset}
     * @param offset the start offset in the buffer
     * @param length the maximum number of bytes to read
     */
    int read(byte[] buffer, int offset, int length) throws IOException;
}
