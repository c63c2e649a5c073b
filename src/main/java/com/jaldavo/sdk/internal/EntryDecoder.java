/*
 * Decodes one entry from a buffer's backing array: it reads two strings and two longs, then copies
 * the reader's data from getStart() to getEnd() as the payload. The entry is wrapped as the only
 * item of a Metadata2.
 */
package com.jaldavo.sdk.internal;

import java.nio.ByteBuffer;
import java.util.Arrays;
import app.atlas.Item;

public final class EntryDecoder extends BaseDecoder {

    @Override
    protected Metadata2 decode(Frame inputBuffer, ByteBuffer buffer) {
        Metadata2.Item[] entries = {readEntry(new ByteReader(buffer.array(), buffer.limit()))};
        return new Metadata2(entries);
    }

    public Entry readEntry(ByteReader data) {
        String entry = Er.e(data.readString());
        String description = Er.e(data.readString());
        long timestampMs = data.readLong();
        long durationMs = data.readLong();
        byte[] payload = Arrays.copyOfRange(data.getData(), data.getStart(), data.getEnd());
        return new Entry(entry, description, timestampMs, durationMs, payload);
    }

}
