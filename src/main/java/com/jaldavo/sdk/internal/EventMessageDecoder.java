/*
 * Decodes one event message from a metadata buffer, read in order as two strings, two longs and
 * the remaining bytes as payload, and wraps it in a one-entry Metadata.
 */
package com.jaldavo.sdk.internal;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.emsg.EventMessage;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class EventMessageDecoder extends BaseMetadataDecoder {
    @Override
    protected Metadata decodeMetadata(DecoderInputBuffer2 inputBuffer, ByteBuffer buffer) {
        // Reads from buffer.array() up to limit, so the buffer must be array-backed.
        return new Metadata(new Metadata.Entry[] {parseEventMessage(new DataReader(buffer.array(), buffer.limit()))});
    }

    public EventMessage parseEventMessage(DataReader reader) {
        // checkNotNull throws if either string cannot be read, so no entry is built from a partial
        // header.
        String schemeIdUri = Assertions2.checkNotNull(reader.readString());
        String value = Assertions2.checkNotNull(reader.readString());

        long durationMs = reader.readLong();
        long id = reader.readLong();
        // Everything from the current position to the limit is copied as message data; an empty
        // array results when no bytes remain.
        byte[] messageData = Arrays.copyOfRange(reader.getData(), reader.getPosition(), reader.getLimit());
        return new EventMessage(schemeIdUri, value, durationMs, id, messageData);
    }
}
