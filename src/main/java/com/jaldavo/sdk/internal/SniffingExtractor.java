/*
 * Extractor that peeks at the first page of the input to choose one of three stream readers, then
 * passes all reading and seeking to it. probe and read share sniff, which sets reader on success,
 * so after a successful probe read skips sniffing. init must be called before read, which asserts
 * that output is set. The first read also asks for a single track and ends track declaration
 * before the reader is initialized with the output.
 */
package com.jaldavo.sdk.internal;

import io.bidmachine.media3.common.ParserException;

import java.io.IOException;
import androidx.media3.common.util.Assertions;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.PositionHolder;

public class SniffingExtractor implements Extractor {
   public static final ExtractorsFactory FACTORY = () -> new Extractor[]{new SniffingExtractor()};
   private ResponseHandler output;
   private StreamReader reader;
   private boolean tracksEnded;

   private static ByteReader rewind(ByteReader reader) {
      reader.setPosition(0);
      return reader;
   }

   private boolean sniff(ExtractorInput input) throws IOException {
      OggPageHeader header = new OggPageHeader();
      // Only a page whose header parses and whose type field has bit 0x02 set is considered; any
      // other page fails sniffing.
      if (header.populate(input, true) && (header.type & 2) == 2) {
         // At most 8 bytes are peeked, fewer when the page is shorter: a totalSize of 5 peeks 5
         // bytes.
         int previousPacketSize = Math.min(header.totalSize, 8);
         ByteReader scratch = new ByteReader(previousPacketSize);
         input.peekFully(scratch.getData(), 0, previousPacketSize);
         // Readers are tried in a fixed order, primary, then secondary, then tertiary. Each check
         // gets the scratch buffer rewound to offset 0 because the previous check may have moved
         // its position.
         if (PrimaryReader.matches(rewind(scratch))) {
            this.reader = new PrimaryReader();
         } else {
            if (!SecondaryReader.matches(rewind(scratch))) {
               // When the tertiary check matches, reader is set to a TertiaryReader and true is
               // returned; otherwise false is returned and reader stays unset.
               return TertiaryReader.matches(rewind(scratch)) ? (this.reader = new TertiaryReader()) != null : false;
            }

            this.reader = new SecondaryReader();
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public void init(ResponseHandler output) {
      this.output = output;
   }

   @Override
   public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
      Assertions.checkNotNull(this.output);
      if (this.reader == null) {
         if (!this.sniff(input)) {
            throw ParserException.a("Failed to determine bitstream type", null);
         }

         // Sniffing only peeks, so the peek position is reset so that the reader starts from the
         // same bytes.
         input.resetPeekPosition();
      }

      if (!this.tracksEnded) {
         // Runs once per extractor: one track is requested with arguments 0 and 1, and track
         // declaration is closed before the reader receives that track.
         CaptionTrackOutput trackOutput = this.output.track(0, 1);
         this.output.endTracks();
         this.reader.init(this.output, trackOutput);
         this.tracksEnded = true;
      }

      return this.reader.read(input, seekPosition);
   }

   @Override
   public boolean probe(ExtractorInput input) throws IOException {
      try {
         return this.sniff(input);
      } catch (ParserException ignored) {
         return false;
      }
   }

   @Override
   public void release() {
   }

   @Override
   public void seek(long position, long timeUs) {
      // Before a reader is chosen there is nothing to reposition, so the seek is ignored.
      if (this.reader != null) {
         this.reader.seek(position, timeUs);
      }
   }
}
