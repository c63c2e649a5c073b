/*
 * Reads the header section of a FLAC stream from an ExtractorInput: the four-byte stream marker,
 * optional leading ID3 data, and a chain of metadata blocks. Each block has a four-byte header
 * holding a last-block flag, a 7-bit type and a 24-bit length. Callers call readMetadataBlock in a
 * loop with one MetadataHolder until it returns true. The first block must be type 0, because
 * every later block type is folded into the stream info that block creates. peekStreamMarker and
 * readFrameSync only peek, so the read position stays where it was.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

import com.google.common.collect.ImmutableList;

import io.bidmachine.media3.common.ParserException;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import androidx.media3.extractor.ExtractorInput;

public final class FlacMetadataReader {
   /**
    * Peeks four bytes without consuming them and compares them, as an unsigned int, with the fixed
    * stream marker constant; readStreamMarker makes the same check but consumes the bytes.
    */
   public static boolean peekStreamMarker(ExtractorInput input) throws IOException {
      ByteReader scratch = new ByteReader(4);
      input.peekFully(scratch.getData(), 0, 4);
      return scratch.readUnsignedInt() == 1716281667L;
   }

   /**
    * Peeks two bytes and keeps their top 14 bits as the sync code. The peek position is reset
    * before and after, so nothing is consumed. The full 16-bit value is returned, so callers also
    * get the two low bits.
    */
   public static int readFrameSync(ExtractorInput input) throws IOException {
      input.resetPeekPosition();
      ByteReader scratch = new ByteReader(2);
      input.peekFully(scratch.getData(), 0, 2);
      int frameSyncBytes = scratch.readUnsignedShort();
      int frameSyncCode = frameSyncBytes >> 2;

      input.resetPeekPosition();
      if (frameSyncCode != 16382) {
         throw ParserException.createForMalformedContainer("First frame does not start with sync code.", null);
      } else {
         return frameSyncBytes;
      }
   }

   @Nullable
   public static Metadata2 readMetadata(ExtractorInput input, boolean parseID3Metadata) throws IOException {
      // ID3 data is peeked either way; parseID3Metadata only selects which frame predicate is
      // handed to the peeker.
      Id3Decoder2.FramePredicate id3Options = parseID3Metadata ? null : Id3Decoder2.NO_FRAMES;
      Metadata2 fullMetadata = (new Id3Peeker2()).peekId3Data(input, id3Options);
      // Absent and empty metadata both yield null, so callers only ever receive a non-empty
      // result.
      if (fullMetadata != null && fullMetadata.length() != 0) {
         return fullMetadata;
      } else {
         return null;
      }
   }

   /**
    * Peeks any ID3 data from the start of the peek window, then skips exactly the peeked byte
    * count, so the read position ends just past what was examined. Example: if the peek position
    * moved from 0 to 1034, then 1034 bytes are skipped.
    */
   @Nullable
   public static Metadata2 peekMetadata(ExtractorInput input, boolean parseID3Metadata) throws IOException {
      input.resetPeekPosition();
      long initialPeekPosition = input.getPeekPosition();
      Metadata2 metadata = readMetadata(input, parseID3Metadata);
      int peekedLength = (int)(input.getPeekPosition() - initialPeekPosition);
      input.skipFully(peekedLength);
      return metadata;
   }

   /**
    * Parses one metadata block and returns whether its header marked it as the last. The header is
    * only peeked, so each branch reads or skips the whole block including those four header bytes.
    * That is why length adds 4 and each parser skips the header itself. Example: a length field of
    * 34 gives length 38.
    */
   public static boolean readMetadataBlock(ExtractorInput input, FlacMetadataReader.MetadataHolder metadataHolder) throws IOException {
      input.resetPeekPosition();
      BitReader scratch = new BitReader(new byte[4]);
      input.peekFully(scratch.data, 0, 4);
      boolean isLastMetadataBlock = scratch.readBit();
      int type = scratch.readBits(7);
      int length = scratch.readBits(24) + 4;
      // Type 0 replaces the holder's metadata with a fresh stream info; every other type needs one
      // to be present already, otherwise IllegalArgumentException is thrown.
      if (type == 0) {
         metadataHolder.metadata = readStreamInfo(input);
      } else {
         FlacStreamInfo2 metadata = metadataHolder.metadata;
         if (metadata == null) {
            throw new IllegalArgumentException();
         } else {
            if (type == 3) {
               metadataHolder.metadata = metadata.withSeekTable(readSeekTableBlock(input, length));
            } else if (type == 4) {
               metadataHolder.metadata = metadata.withVorbisComments(readVorbisComments(input, length));
            } else if (type == 6) {
               ByteReader pictureData = new ByteReader(length);
               input.readFully(pictureData.getData(), 0, length);
               // Drops the four header bytes before decoding the picture.
               pictureData.skipBytes(4);
               metadataHolder.metadata = metadata.withPictures(ImmutableList.of(PictureFrame2.readFromStream(pictureData)));
            } else {
               // Unknown block types are consumed without parsing, so the next call starts at the
               // next header.
               input.skipFully(length);
            }

         }
      }
      return isLastMetadataBlock;
   }

   private static FlacStreamInfo2.SeekTable readSeekTableBlock(ExtractorInput input, int length) throws IOException {
      ByteReader scratch = new ByteReader(length);
      input.readFully(scratch.getData(), 0, length);
      return parseSeekTable(scratch);
   }

   /**
    * Expects the data to be positioned at the block header: it skips the type byte, reads the
    * 24-bit length and splits it into 18-byte points, each two 8-byte longs plus 2 skipped bytes.
    * Example: length 54 gives 3 points. A first long of -1 truncates both arrays to the points
    * read so far. The final skip moves to the block end either way, and also covers any remainder
    * past the last whole point.
    */
   public static FlacStreamInfo2.SeekTable parseSeekTable(ByteReader data) {
      data.skipBytes(1);
      int seekTableLength = data.readUnsignedInt24();
      long limit = (long)data.getPosition() + (long)seekTableLength;
      int seekTableDataSize = seekTableLength / 18;
      long[] pointOffsets = new long[seekTableDataSize];
      long[] pointTimesUs = new long[seekTableDataSize];

      for(int i = 0; i < seekTableDataSize; ++i) {
         long timeSamples = data.readLong();
         if (timeSamples == -1L) {
            pointOffsets = Arrays.copyOf(pointOffsets, i);
            pointTimesUs = Arrays.copyOf(pointTimesUs, i);
            break;
         }

         pointOffsets[i] = timeSamples;
         pointTimesUs[i] = data.readLong();
         data.skipBytes(2);
      }

      data.skipBytes((int)(limit - (long)data.getPosition()));
      return new FlacStreamInfo2.SeekTable(pointOffsets, pointTimesUs);
   }

   /**
    * Stream info fills a fixed 38 bytes: the four-byte header followed by the body, which the
    * constructor reads from offset 4.
    */
   private static FlacStreamInfo2 readStreamInfo(ExtractorInput input) throws IOException {
      byte[] buffer = new byte[38];
      input.readFully(buffer, 0, 38);
      return new FlacStreamInfo2(buffer, 4);
   }

   /**
    * Consumes four bytes and throws a ParserException unless they equal the stream marker
    * constant.
    */
   public static void readStreamMarker(ExtractorInput input) throws IOException {
      ByteReader scratch = new ByteReader(4);
      input.readFully(scratch.getData(), 0, 4);
      if (scratch.readUnsignedInt() != 1716281667L) {
         throw ParserException.createForMalformedContainer("Failed to read FLAC stream marker.", null);
      }
   }

   /**
    * Reads the whole block, skips the four-byte header and parses the rest as Vorbis comments.
    */
   private static List<String> readVorbisComments(ExtractorInput input, int length) throws IOException {
      ByteReader data = new ByteReader(length);
      input.readFully(data.getData(), 0, length);
      data.skipBytes(4);
      return Arrays.asList(VorbisCommentParser.parse(data, false, false).comments);
   }

   /**
    * Mutable slot shared across readMetadataBlock calls; each call replaces metadata with the new
    * stream info that the withX methods return, carrying everything parsed so far.
    */
   public static final class MetadataHolder {
      @Nullable
      public FlacStreamInfo2 metadata;

      public MetadataHolder(@Nullable FlacStreamInfo2 metadata) {
         this.metadata = metadata;
      }
   }
}
