/*
 * Decodes application-table sections into cues. decode checks the table id byte and hands the
 * buffer to parseAitSection, which walks the section bit by bit. For each application it reads a
 * control code and scans its descriptors for a URL base (type 0x02) and a URL path (type 0x15). An
 * AitEntry is emitted only when both are present, and the result is null when no entry is
 * complete.
 */
package app.subtitle.ait;

import decoder.SubtitleContext;

import decoder.SubtitleDecoder;

import cues.SubtitleCues;

import util.BitReader;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public final class AitParser extends SubtitleDecoder {

    /**
     * Parse binary data to subtitle
     *
     * @param data binary subtitle
     * @return parsed subtitle
     */
    @Nullable
    @Override
    protected SubtitleCues decode(SubtitleContext inputBuffer,
                                 ByteBuffer data) {
        // only sections with table id 0x74 are parsed
        if (data.get() == 0x74) {
            // data.get() has moved the buffer position past the id byte, but the reader is built
            // from the backing array and the limit, not from that position. ByteBuffer.array()
            // throws unless the buffer has an accessible backing array.
            BitReader bitReader = new BitReader(data.array(), data.limit());
            return parseAitSection(bitReader);
        }
        return null;
    }

    @Nullable
    private static SubtitleCues parseAitSection(BitReader bitReader) {
        // The 12 skipped bits precede the 12-bit section length field.
        bitReader.skipBits(12);
        int sectionLength = bitReader.readBits(12);
        // the last 4 bytes of the section are not parsed
        int sectionEndIndex = bitReader.getBytePosition() + sectionLength - 4;
        // The end bound is fixed before these skips, for example with the reader at byte 3 and a
        // length of 20, applications are read while the position is below 19.
        bitReader.skipBits(44);
        int commonDescriptorLength = bitReader.readBits(12);
        bitReader.skipBytes(commonDescriptorLength);
        // These 16 bits are skipped rather than used as the loop's length, and the application
        // loop is bounded by sectionEndIndex instead.
        bitReader.skipBits(16);

        ArrayList<AitEntry> aitEntryList = new ArrayList<>();
        while (bitReader.getBytePosition() < sectionEndIndex) {
            // application loop
            bitReader.skipBits(32 + 16);

            // The control code sits after 48 skipped bits and is read as one byte, followed by 4
            // skipped bits and a 12-bit descriptor-loop length.
            int controlCode = bitReader.readBits(8);
            bitReader.skipBits(4);
            int applicationDescriptorLength = bitReader.readBits(12);

            int applicationIndex = bitReader.getBytePosition();
            int applicationEndIndex = applicationIndex + applicationDescriptorLength;
            // Both strings are declared per application, so a base or path found in one
            // application never carries over to the next.
            String url = null;
            String urlBase = null;
            // descriptor loop of the application
            while (bitReader.getBytePosition() < applicationEndIndex) {
                int type = bitReader.readBits(8);
                int length = bitReader.readBits(8);
                // Each descriptor has a one-byte type and a one-byte length. descriptorIndex marks
                // the start of its body, which spans length bytes from there.
                int descriptorIndex = bitReader.getBytePosition();
                switch (type) {
                    case 0x02:
                        // descriptor with URL bases for protocol label 3
                        int transportProtocolLabel = bitReader.readBits(16);
                        bitReader.skipBits(8);
                        // Each URL entry is a length-prefixed ASCII base followed by a count of
                        // extensions, each skipped by its own length. Each entry overwrites
                        // urlBase, so the last base read wins.
                        if (transportProtocolLabel == 0x0003) {
                            while (bitReader.getBytePosition() < descriptorIndex + length) {
                                int urlLength = bitReader.readBits(8);
                                urlBase = bitReader.readBytesAsString(urlLength, StandardCharsets.US_ASCII);
                                int urls = bitReader.readBits(8);
                                for (int j = 0; j < urls; ++j) {
                                    int urlExtensionLength = bitReader.readBits(8);
                                    bitReader.skipBytes(urlExtensionLength);
                                }
                            }
                        }
                        break;
                    // The whole descriptor body is read as the path, and a later 0x15 descriptor
                    // replaces an earlier one.
                    case 0x15:
                        // descriptor with the URL path
                        url = bitReader.readBytesAsString(length, StandardCharsets.US_ASCII);
                        break;
                    default:
                        break;
                }
                // The position is set in bits to the end of the descriptor, whatever the case
                // consumed. Unknown types, unhandled protocol labels and unread tails are skipped,
                // and the next type byte is read from the right place.
                bitReader.setPosition((descriptorIndex + length) * 8);
            }
            // This realigns to the end of the application's descriptor loop in the same way, even
            // if the last descriptor's length ran past it.
            bitReader.setPosition(applicationEndIndex * 8);

            // The base and path are joined with no separator, for example "base" and "page" give
            // "basepage".
            if (urlBase != null && url != null) {
                aitEntryList.add(new AitEntry(controlCode, urlBase + url));
            }
        }

        // A section with no complete entry returns null, the same as a section with another table
        // id.
        if (aitEntryList.isEmpty()) {
            return null;
        }
        return new SubtitleCues(aitEntryList);
    }
}
