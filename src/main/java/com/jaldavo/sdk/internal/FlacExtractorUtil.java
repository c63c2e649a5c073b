/*
 * Reads the FLAC container header from an ExtractorInput2: the stream marker, optional leading ID3
 * metadata, the metadata blocks and the first frame's sync code. Peek-based checks reset the peek
 * position so the input is left unconsumed, while the read and skip methods advance it.
 * readFlacMetadataBlock is meant to be called repeatedly with the same ExtractorHolder. The stream
 * info block must come first because later block types extend the FlacStreamInfo already stored
 * there. Each call returns whether the block it handled was flagged as the last one.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;
import androidx.media3.common.Metadata;
import androidx.media3.common.ParserException;
import androidx.media3.extractor.metadata.flac.PictureFrame;

import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import androidx.media3.extractor.VorbisUtil;

public final class FlacExtractorUtil {
    /**
     * Checks the first four bytes by peeking only, so the read position does not move. It peeks
     * from the current peek position without resetting it first.
     */
    public static boolean isFlacStream(ExtractorInput2 extractorInput) throws IOException {
        DataReader buffer = new DataReader(4);
        extractorInput.peekFully(buffer.getData(), 0, 4);
        // "fLaC" stream marker
        return buffer.readUnsignedInt() == 1716281667;
    }

    /**
     * Leaves the input as it found it on both the success and the failure path, because the peek
     * position is reset before returning or throwing.
     */
    public static int peekFrameSync(ExtractorInput2 extractorInput) throws IOException {
        extractorInput.resetPeekPosition();
        DataReader parsableByteArray = new DataReader(2);
        extractorInput.peekFully(parsableByteArray.getData(), 0, 2);
        int readUnsignedShort = parsableByteArray.readUnsignedShort();
        // Shifting right by two keeps the top 14 bits of the two bytes, which must match the sync
        // value. The returned short still includes the low two bits.
        if ((readUnsignedShort >> 2) == 16382) {
            extractorInput.resetPeekPosition();
            return readUnsignedShort;
        }
        extractorInput.resetPeekPosition();
        throw ParserException.a("First frame does not start with sync code.", null);
    }

    @Nullable
    public static Metadata peekMetadata(ExtractorInput2 extractorInput, boolean parseData) throws IOException {
        // With parseData false, NO_FRAMES_PREDICATE is passed instead of null, so the ID3 reader
        // is told to keep no frames.
        Id3FrameDecoder.FramePredicate framePredicate = parseData ? null : Id3FrameDecoder.NO_FRAMES_PREDICATE;
        Metadata readMetadata = new Id3MetadataReader().readMetadata(extractorInput, framePredicate);
        // An empty result is turned into null, so callers never receive a Metadata with zero
        // entries.
        if (readMetadata == null || readMetadata.length() == 0) {
            return null;
        }
        return readMetadata;
    }

    @Nullable
    public static Metadata peekAndSkipMetadata(ExtractorInput2 extractorInput, boolean parseData) throws IOException {
        // The peek position is reset so the skip length computed below counts only the bytes that
        // peekMetadata peeked.
        extractorInput.resetPeekPosition();
        long peekPosition = extractorInput.getPeekPosition();
        Metadata peekMetadata = peekMetadata(extractorInput, parseData);
        // Skips exactly as far as peekMetadata moved the peek position, which leaves the read
        // position just after any ID3 data. If there was none, this skips zero bytes.
        extractorInput.skipFully((int) (extractorInput.getPeekPosition() - peekPosition));
        return peekMetadata;
    }

    /**
     * The header is only peeked here, and the +4 below makes blockLength cover both the header and
     * the body. Each branch then reads or skips from the block start, so the whole block is
     * consumed. Example: header bytes 0x80 00 00 22 give last=true, type 0 and body 34, so
     * blockLength is 38.
     */
    public static boolean readFlacMetadataBlock(ExtractorInput2 extractorInput, ExtractorHolder extractorHolder) throws IOException {
        extractorInput.resetPeekPosition();
        ParsableBitArray2 parsableBitArray = new ParsableBitArray2(new byte[4]);
        extractorInput.peekFully(parsableBitArray.data, 0, 4);
        boolean isLastBlock = parsableBitArray.readBit();
        int blockType = parsableBitArray.readBits(7);
        // The 24-bit length counts only the block body, so the four header bytes are added back
        // in.
        int blockLength = parsableBitArray.readBits(24) + 4;
        if (blockType == 0) {
            // Stream info is always read as a fixed 38 bytes (header plus body), whatever
            // blockLength says.
            extractorHolder.extractor = readStreamInfo(extractorInput);
        } else {
            FlacStreamInfo streamInfo = extractorHolder.extractor;
            // Any non-stream-info block that arrives before the stream info block is rejected here
            // with IllegalArgumentException.
            if (streamInfo == null) {
                throw new IllegalArgumentException();
            }
            if (blockType == 3) {
                // Each with* call returns a FlacStreamInfo that is stored back into the holder, so
                // later blocks build on the result of earlier ones.
                extractorHolder.extractor = streamInfo.withSeekTable(readSeekTable(extractorInput, blockLength));
            } else if (blockType == 4) {
                extractorHolder.extractor = streamInfo.withVorbisComments(readVorbisComments(extractorInput, blockLength));
            } else if (blockType == 6) {
                DataReader buffer = new DataReader(blockLength);
                extractorInput.readFully(buffer.getData(), 0, blockLength);
                // The buffer holds the whole block, so the four header bytes are skipped before
                // the picture data is parsed.
                buffer.skipBytes(4);
                // Only this block's picture is passed to withPictureFrames, wrapped in a
                // one-element list.
                extractorHolder.extractor = streamInfo.withPictureFrames(ImmutableList.of(PictureFrame.fromPictureBlock(buffer)));
            } else {
                // Other block types are skipped whole, header included.
                extractorInput.skipFully(blockLength);
            }
        }
        return isLastBlock;
    }

    private static FlacStreamInfo.SeekTable readSeekTable(ExtractorInput2 extractorInput, int length) throws IOException {
        DataReader buffer = new DataReader(length);
        extractorInput.readFully(buffer.getData(), 0, length);
        return parseSeekTable(buffer);
    }

    /**
     * Expects the buffer positioned at the block header. It skips the one flag/type byte, reads
     * the 24-bit body length and records where the body ends. Example: a body length of 40 gives
     * two 18-byte points, and the remaining 4 bytes are skipped at the end.
     */
    public static FlacStreamInfo.SeekTable parseSeekTable(DataReader parsableByteArray) {
        parsableByteArray.skipBytes(1);
        int length = parsableByteArray.readUnsignedInt24();
        long endPosition = ((long) parsableByteArray.getPosition()) + ((long) length);
        // Each seek point takes 18 bytes
        int seekPointCount = length / 18;
        long[] sampleNumbers = new long[seekPointCount];
        long[] offsets = new long[seekPointCount];
        // Each point is read as an 8-byte sample number, then an 8-byte offset, then 2 bytes that
        // are skipped.
        for (int i = 0; i < seekPointCount; i++) {
            long sampleNumber = parsableByteArray.readLong();
            // A sample number of -1 ends the table early, and both arrays are trimmed to the
            // points read so far.
            if (sampleNumber == -1) {
                sampleNumbers = Arrays.copyOf(sampleNumbers, i);
                offsets = Arrays.copyOf(offsets, i);
                break;
            }
            sampleNumbers[i] = sampleNumber;
            offsets[i] = parsableByteArray.readLong();
            parsableByteArray.skipBytes(2);
        }
        // Jumps to the body end however the loop stopped, so leftover bytes and bytes after an
        // early stop are consumed.
        parsableByteArray.skipBytes((int) (endPosition - ((long) parsableByteArray.getPosition())));
        return new FlacStreamInfo.SeekTable(sampleNumbers, offsets);
    }

    private static FlacStreamInfo readStreamInfo(ExtractorInput2 extractorInput) throws IOException {
        byte[] streamInfoBytes = new byte[38];
        extractorInput.readFully(streamInfoBytes, 0, 38);
        // The offset of 4 makes FlacStreamInfo start parsing just past the block header.
        return new FlacStreamInfo(streamInfoBytes, 4);
    }

    /**
     * Unlike isFlacStream, this consumes the four marker bytes and throws if they do not match.
     */
    public static void readFlacStreamMarker(ExtractorInput2 extractorInput) throws IOException {
        DataReader buffer = new DataReader(4);
        extractorInput.readFully(buffer.getData(), 0, 4);
        if (buffer.readUnsignedInt() != 1716281667) {
            throw ParserException.a("Failed to read FLAC stream marker.", null);
        }
    }

    private static List<String> readVorbisComments(ExtractorInput2 extractorInput, int length) throws IOException {
        DataReader buffer = new DataReader(length);
        extractorInput.readFully(buffer.getData(), 0, length);
        // Skips the block header before the comment data; the comments array is returned as a
        // fixed-size list view.
        buffer.skipBytes(4);
        return Arrays.asList(VorbisUtil.readCommentHeader(buffer, false, false).comments);
    }

    /**
     * A mutable box so that repeated readFlacMetadataBlock calls can replace the stream info and
     * the caller sees the latest version. It starts out null or holds the value passed in.
     */
    public static final class ExtractorHolder {
        @Nullable
        public FlacStreamInfo extractor;

        public ExtractorHolder(@Nullable FlacStreamInfo extractor) {
            this.extractor = extractor;
        }
    }
}
