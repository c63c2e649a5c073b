/*
 * Turns an Entry into bytes in this order: name, sensor type, start time, end time, then the raw
 * payload. Strings are written one byte per char with a zero terminator, and times as 8-byte
 * big-endian longs.
 */
package com.jaldavo.sdk.internal;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class PacketSerializer {
    private final ByteArrayOutputStream byteStream = new ByteArrayOutputStream(512);
    private final DataOutputStream dataStream = new DataOutputStream(byteStream);

    /**
     * writeBytes keeps only the low eight bits of each char, and the trailing zero byte marks
     * where the string ends.
     */
    private static void writeString(final DataOutputStream stream, final String str) throws IOException {
        stream.writeBytes(str);
        stream.writeByte(0);
    }

    public byte[] serialize(final Entry packet) {
        // The single buffer is reused, so it is reset first; toByteArray then returns a fresh
        // array for this call only.
        byteStream.reset();
        try {
            writeString(dataStream, packet.name);

            String sensorType = packet.sensorType;
            if(sensorType == null) {
                // A null sensor type is written as just the zero terminator.
                sensorType = "";
            }
            writeString(dataStream, sensorType);
            dataStream.writeLong(packet.startTime);
            dataStream.writeLong(packet.endTime);
            dataStream.write(packet.payload);
            dataStream.flush();
            return byteStream.toByteArray();
        } catch (IOException ex) {
            // Any IOException is rethrown wrapped in an unchecked RuntimeException.
            throw new RuntimeException(ex);
        }
    }
}
