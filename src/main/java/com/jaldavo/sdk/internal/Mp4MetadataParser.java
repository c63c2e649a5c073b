/*
 * Scans a byte buffer for one box whose type field equals 1935766900 and turns two one-byte
 * records inside it into a single-entry Metadata2. parseMetadataBox starts 12 bytes in and walks
 * boxes by their size fields up to size. On a match it reads two (type, value) byte pairs and
 * hands the type-0 value to parseChannelCount, which reads on from the same ByteReader position.
 * That helper returns the sentinel -2147483647 on failure, and parseMetadataBox then returns null.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

public final class Mp4MetadataParser {
    /**
     * Maps the type-0 value: 12 gives 240 and 13 gives 120. 21 reads an 8-byte size and type
     * header and returns the next unsigned int, but only when the size is at least 12 and the type
     * is 1936877170. Every other case gives the sentinel.
     */
    private static int parseChannelCount(int channelCount, ByteReader byteWrapper, int size) {
        if (channelCount == 12) return 240;
        if (channelCount == 13) {
            return 120;
        }

        if (channelCount != 21) return -2147483647;

        if (byteWrapper.bytesRemaining() < 8) {
            return -2147483647;
        } else {
            int bytePosition = byteWrapper.getPosition() + 8;
            if (bytePosition > size) {
                return -2147483647;
            } else {
                int atomSize = byteWrapper.readInt();
                int nalUnitType = byteWrapper.readInt();
                return atomSize >= 12 && nalUnitType == 1936877170 ? byteWrapper.readUnsignedInt() : -2147483647;
            }
        }
    }

    @Nullable
    public static Metadata2 parseMetadataBox(ByteReader byteWrapper, int size) {
        int NAL_HEADER_SIZE = 12;
        byteWrapper.skipBytes(NAL_HEADER_SIZE);
        while (byteWrapper.getPosition() < size) {
            int position = byteWrapper.getPosition();
            int atomSize = byteWrapper.readInt();
            int nalUnitType = byteWrapper.readInt();
            if (nalUnitType == 1935766900) {
                // A match needs at least 16 bytes: the 8 already read, 4 skipped, then two 2-byte
                // pairs.
                if (atomSize < 4 + NAL_HEADER_SIZE) return null;
                byteWrapper.skipBytes(NAL_HEADER_SIZE - 8);
                int temporalId = -1;
                int temporalIdPlus1 = 0;
                // A later pair overwrites an earlier one of the same type. A missing type-0 pair
                // leaves -1, which parseChannelCount rejects.
                for (int i = 0; i < 2; i++) {
                    int recordType = byteWrapper.readUnsignedByte();
                    int recordSubType = byteWrapper.readUnsignedByte();
                    if (recordType == 0) temporalId = recordSubType;
                    else if (recordType == 1) {
                        temporalIdPlus1 = recordSubType;
                    }
                }
                int channelCount = parseChannelCount(temporalId, byteWrapper, size);
                if (channelCount == -2147483647) return null;
                else {
                    Metadata2.Entry[] entries =
                            new Metadata2.Entry[]{
                                    new TemporalLayerConfig(channelCount, temporalIdPlus1)
                            };
                    return new Metadata2(entries);
                }
            }
            byteWrapper.setPosition(position + atomSize);
        }

        return null; // no metadata
    }

}
