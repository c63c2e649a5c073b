/*
 * Decodes a payload into a media3 EventMessage laid out as two null-terminated strings, two
 * big-endian longs and the remaining bytes as the body. That is the layout EventMessageEncoder
 * writes.
 */
package emsg;

import androidx.media3.common.Metadata;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.metadata.MetadataInputBuffer;
import androidx.media3.extractor.metadata.SimpleMetadataDecoder;
import androidx.media3.extractor.metadata.emsg.EventMessage;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class EmsgDecoder extends SimpleMetadataDecoder {

    @Override
    protected Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer buffer) {
        // Uses the buffer's backing array from index 0 up to limit(), so the buffer must be
        // array-backed and its data must start at the array's beginning.
        ParsableByteArray data = new ParsableByteArray(buffer.array(), buffer.limit());
        return new Metadata(decode(data));
    }

    public EventMessage decode(ParsableByteArray emsgData) {
        String schemeIdUri = Assertions.checkNotNull(emsgData.readNullTerminatedString());
        String value = Assertions.checkNotNull(emsgData.readNullTerminatedString());
        long timescale = emsgData.readLong();
        long presentationTimeUs = emsgData.readLong();
        // Copies everything after the second long; the result is an empty array when no bytes
        // remain.
        byte[] messageData = Arrays.copyOfRange(emsgData.getData(), emsgData.getPosition(), emsgData.limit());
        return new EventMessage(schemeIdUri, value, timescale, presentationTimeUs, messageData);
    }
}
