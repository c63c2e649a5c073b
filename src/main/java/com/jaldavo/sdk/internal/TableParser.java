/*
 * Decodes a buffer that begins with byte value 116 into a Metadata2 holding one TableEntry per
 * loop entry that has both a format string and a title string. parseSection walks length-delimited
 * nesting: the section, then entries, then descriptors. After each level it jumps to the recorded
 * end position, so unknown descriptors or partly read content never shift the next field. Other
 * first bytes, and sections that produce no complete entry, yield null.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class TableParser extends BaseDecoder {
    @Nullable
    private static Metadata2 parseSection(BitReader bitReader) {
        bitReader.skipBits(12);
        // This length is counted from just after the 12-bit length field, which is where
        // getBytePosition points when sectionEnd is computed.
        int sectionLength = bitReader.readBits(12);
        // The trailing 4 bytes of the section are not parsed
        int sectionEnd = bitReader.getBytePosition() + sectionLength - 4;
        // Together with the 12-bit length that follows, the 44 skipped bits bring the reader back
        // to a byte boundary before the skipBytes.
        bitReader.skipBits(44);
        bitReader.skipBytes(bitReader.readBits(12));
        bitReader.skipBits(16);
        List<TableEntry> entries = new ArrayList<>();
        while (bitReader.getBytePosition() < sectionEnd) {
            // Each entry header is 48 skipped bits, an 8-bit number, 4 skipped bits and a 12-bit
            // info length, 9 bytes in all.
            bitReader.skipBits(48);
            int programNumber = bitReader.readBits(8);
            bitReader.skipBits(4);
            int tableInfoLength = bitReader.readBits(12);
            int infoEnd = bitReader.getBytePosition() + tableInfoLength;
            String format = null;
            String streamTitle = null;
            while (bitReader.getBytePosition() < infoEnd) {
                int descriptorTag = bitReader.readBits(8);
                int descriptorLen = bitReader.readBits(8);
                int descriptorEnd = bitReader.getBytePosition() + descriptorLen;
                if (descriptorTag == 2) {
                    int type = bitReader.readBits(16);
                    bitReader.skipBits(8);
                    if (type == 3) {
                        // Reads length-prefixed ASCII strings until the descriptor ends, skipping
                        // each one's length-prefixed sub-items; if several strings appear, the
                        // last one is kept.
                        while (bitReader.getBytePosition() < descriptorEnd) {
                            int len =  bitReader.readBits(8);
                            format = bitReader.readString(len, StandardCharsets.US_ASCII);
                            int size = bitReader.readBits(8);
                            for (int i = 0; i < size; ++i) {
                                int reserved = bitReader.readBits(8);
                                bitReader.skipBytes(reserved);
                            }
                        }
                    }
                } else if (descriptorTag == 21) {
                    // The whole descriptor body is taken as the title.
                    streamTitle = bitReader.readString(descriptorLen, StandardCharsets.US_ASCII);
                }
                // Realigns to the descriptor end whatever was read, so unknown tags and partial
                // reads do not affect the next descriptor.
                bitReader.setPosition(descriptorEnd * 8);
            }
            bitReader.setPosition(infoEnd * 8);
            // An entry is kept only when both strings were found, and it stores them joined with
            // no separator.
            if (format == null || streamTitle == null) {
                continue;
            }
            entries.add(new TableEntry(programNumber, format + streamTitle));
        }
        if (entries.isEmpty()) {
            return null;
        }
        return new Metadata2(entries);
    }

    @Nullable
    @Override
    protected Metadata2 decode(Frame frame, ByteBuffer buffer) {
        // Reads and checks the first byte of the buffer; any value other than 116 gives null
        // without parsing.
        int pointerField = buffer.get();
        if (pointerField == 116) {
            // The reader covers the buffer's backing array up to its limit.
            BitReader bitReader = new BitReader(buffer.array(), buffer.limit());
            return parseSection(bitReader);
        }
        return null;
    }
}
