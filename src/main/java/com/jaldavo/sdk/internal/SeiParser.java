/*
 * Walks the payloads of an SEI NAL unit and copies caption bytes to each output. parseSei reads
 * each payload's extended type and size and passes matching registered user-data payloads to
 * sendSeiPayload. It then jumps to the recorded end of that payload, however much was consumed.
 * sendSeiPayload reads a flags byte and gives the same caption bytes to every output, along with
 * one sample metadata entry.
 */
package com.jaldavo.sdk.internal;

public final class SeiParser {
    public static void parseSei(long timeUs, ByteReader buffer, CaptionTrackOutput[] outputs) {
        while (true) {
            // One remaining byte cannot hold both a type and a size, so it is left unread.
            if (buffer.bytesLeft() <= 1) {
                break;
            }
            int payloadType = readExtendedValue(buffer);
            int payloadSize = readExtendedValue(buffer);
            // This is computed before any payload bytes are read, so setPosition below skips
            // whatever part of the payload was not consumed.
            int nextPayloadPosition = buffer.getPosition() + payloadSize;
            // A size of -1 (the data ran out) or one larger than the remaining bytes ends the walk
            // by jumping to the limit.
            if (payloadSize == -1 || payloadSize > buffer.bytesLeft()) {
                SeiLog.warn("", "Skipping remainder of malformed SEI NAL unit.");
                nextPayloadPosition = buffer.limit();
            } else if (payloadType == 4 && payloadSize >= 8) {
                int countryCode = buffer.readUnsignedByte();
                int providerCode = buffer.readUnsignedShort();
                int userIdentifier = providerCode == 49 ? buffer.readInt() : 0;
                int userDataTypeCode = buffer.readUnsignedByte();
                if (providerCode == 47) {
                    buffer.skipBytes(1);
                }
                boolean isCaption = countryCode == 181 && (providerCode == 49 || providerCode == 47) && userDataTypeCode == 3;
                if (providerCode == 49) {
                    isCaption = (userIdentifier == 1195456820) & isCaption;
                }
                if (isCaption) {
                    sendSeiPayload(timeUs, buffer, outputs);
                }
            }
            buffer.setPosition(nextPayloadPosition);
        }
    }

    public static void sendSeiPayload(long timeUs, ByteReader buffer, CaptionTrackOutput[] outputs) {
        int flags = buffer.readUnsignedByte();
        if ((flags & 64) != 0) {
            buffer.skipBytes(1);
            // The low five bits count three-byte units; for example flags 0x45 has bit 64 set and
            // gives 5 × 3 = 15 bytes.
            int sampleLength = (flags & 31) * 3;
            int sampleStart = buffer.getPosition();
            for (CaptionTrackOutput output : outputs) {
                // Rewinds for each output so all of them receive the same bytes.
                buffer.setPosition(sampleStart);
                output.sampleData(buffer, sampleLength);
                Er.g(timeUs != -9223372036854775807L);
                output.sampleMetadata(timeUs, 1, sampleLength, 0, null);
            }
        }
    }

    // Reads a value spread over bytes of 255 plus a final byte; -1 if the data runs out
    private static int readExtendedValue(ByteReader buffer) {
        // Example: the bytes 255, 255, 7 give 517, while a trailing 255 with nothing after it
        // gives -1.
        int value = 0;
        while (buffer.bytesLeft() != 0) {
            int current = buffer.readUnsignedByte();
            value += current;
            if (current != 255) {
                return value;
            }
        }
        return -1;
    }
}
