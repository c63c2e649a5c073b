/*
 * Serialises an EventMessage into the byte layout EmsgDecoder reads: two null-terminated strings,
 * two longs and the raw body, reusing one in-memory stream across calls.
 */
package emsg;

import androidx.media3.extractor.metadata.emsg.EventMessage;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class EventMessageEncoder {

    private final ByteArrayOutputStream byteStream;
    private final DataOutputStream dataStream;

    public EventMessageEncoder() {
        byteStream = new ByteArrayOutputStream(512);
        dataStream = new DataOutputStream(byteStream);
    }

    private static void writeNullTerminated(DataOutputStream stream, String string) throws IOException {
        stream.writeBytes(string);
        stream.writeByte(0);
    }

    public byte[] encode(EventMessage eventMessage) {
        // Clears the previous message so each result holds only this one. Because the stream is
        // shared, one encoder must not be used by two threads at once.
        byteStream.reset();
        try {
            writeNullTerminated(dataStream, eventMessage.b);
            // A null value is written as an empty string, so the terminator byte is always present
            // and the decoder still finds two strings.
            writeNullTerminated(dataStream, eventMessage.c != null ? eventMessage.c : "");
            dataStream.writeLong(eventMessage.d);
            dataStream.writeLong(eventMessage.f);
            dataStream.write(eventMessage.g);
            dataStream.flush();
            return byteStream.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);  // Should never happen.
        }
    }

}
