/*
 * Turns one subtitle sample into bitmap cues. decode inflates the payload when it starts like
 * zlib, then walks segments, each a 1-byte type and a 2-byte length. A shared DvbDisplayState
 * collects the page and region position from type 22, the palette from type 20 and run-length
 * pixel data from type 21. A type 128 segment turns what has been collected into a cue and resets
 * the state, and all cues from the sample reach the output in one ParsedRecord. The buffers and
 * state are reused from call to call, so decode calls on one instance must not overlap.
 */
package com.jaldavo.sdk.internal;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.Inflater;
import androidx.media3.common.util.Util;

public final class DvbSubtitleDecoder implements SubtitleDecoder {
    /**
     * Created on the first compressed sample and reused after that.
     */
    @Nullable
    private Inflater inflater;

    private final DataReader buffer = new DataReader();

    /**
     * Holds the inflated bytes; after inflation the main buffer points at this array, so it must
     * not be touched until the sample has been parsed.
     */
    private final DataReader tempBuffer = new DataReader();

    private final DvbSubtitleDecoder.DvbDisplayState state = new DvbSubtitleDecoder.DvbDisplayState();

    @Override
    public int getOutputMode() {
        return 2;
    }

    // A leading 0x78 byte marks a zlib-compressed payload.
    private void inflateIfCompressed(DataReader dataReader) {
        if (dataReader.bytesLeft() > 0 && dataReader.peekUnsignedByte() == 120) {
            if (this.inflater == null) {
                this.inflater = new Inflater();
            }
            // When inflation does not report success, the original bytes are parsed unchanged.
            if (Util.inflate(dataReader, this.tempBuffer, this.inflater)) {
                dataReader.reset(this.tempBuffer.getData(), this.tempBuffer.limit());
            }
        }
    }

    @Nullable
    private static ParcelItemFactory readSegment(DataReader dataReader, DvbDisplayState dvbDisplayState) {
        int limit = dataReader.limit();
        int segmentType = dataReader.readUnsignedByte();
        int segmentLength = dataReader.readUnsignedShort();
        int nextSegmentPosition = dataReader.getPosition() + segmentLength;
        ParcelItemFactory parcelItemFactory = null;
        // A segment whose declared length runs past the sample's end is dropped, and the reader
        // moves to the limit, which also ends decode's loop. For example, with 10 bytes left after
        // the header and a declared length of 12, none of it is parsed.
        if (nextSegmentPosition > limit) {
            dataReader.setPosition(limit);
            return null;
        }
        if (segmentType != 128) {
            switch (segmentType) {
                case 20:
                    dvbDisplayState.readClutDefinition(dataReader, segmentLength);
                    break;
                case 21:
                    dvbDisplayState.readObjectData(dataReader, segmentLength);
                    break;
                case 22:
                    dvbDisplayState.readPageComposition(dataReader, segmentLength);
                    break;
            }
        } else {
            // Builds the picture from what earlier segments gathered, then clears the state. A
            // later picture in the same sample needs its own page, palette and object segments
            // before it can be built.
            parcelItemFactory = dvbDisplayState.buildBitmap();
            dvbDisplayState.reset();
        }
        // Jumping to the declared end keeps the walk aligned when a handler returned early, read
        // fewer bytes, or the type was not handled.
        dataReader.setPosition(nextSegmentPosition);
        return parcelItemFactory;
    }

    @Override
    public void decode(byte[] data, int offset, int length, SubtitleDecoder.DecodeOptions decodeOptions, ValueAcceptor<ParsedRecord> output) {
        this.buffer.reset(data, offset + length);
        this.buffer.setPosition(offset);
        inflateIfCompressed(this.buffer);
        this.state.reset();
        ArrayList<ParcelItemFactory> items = new ArrayList<>();
        // Three bytes is the size of a segment header; fewer trailing bytes are ignored.
        while (this.buffer.bytesLeft() >= 3) {
            ParcelItemFactory item = readSegment(this.buffer, this.state);
            if (item != null) {
                items.add(item);
            }
        }
        output.accept(new ParsedRecord(items, -9223372036854775807L, -9223372036854775807L));
    }

    private static final class DvbDisplayState {

        public DvbDisplayState() {
            this.pixelBuffer = new DataReader();
            this.palette = new int[256];
        }

        /**
         * Pixel data can span several segments. A segment with the header flag sizes the buffer to
         * the 24-bit length minus the 4 bytes of width and height, and every segment then appends
         * what fits. For example, a length of 104 gives a 100-byte buffer. A 61-byte segment with
         * the header adds 61 - 11 = 50 bytes, and a 54-byte segment without it adds the other 50.
         */
        private void readObjectData(DataReader dataReader, int length) {
            int objectDataLength;
            if (length >= 4) {
                dataReader.skipBytes(3);
                boolean hasHeader = (dataReader.readUnsignedByte() & 128) != 0;
                int remainingLength = length - 4;
                if (hasHeader) {
                    if (remainingLength < 7 || (objectDataLength = dataReader.readUnsignedInt24()) < 4) {
                        return;
                    }
                    this.regionWidth = dataReader.readUnsignedShort();
                    this.regionHeight = dataReader.readUnsignedShort();
                    this.pixelBuffer.reset(objectDataLength - 4);
                    remainingLength = length - 11;
                }
                int position = this.pixelBuffer.getPosition();
                int limit = this.pixelBuffer.limit();
                if (position >= limit || remainingLength <= 0) {
                    return;
                }
                int min = Math.min(remainingLength, limit - position);
                dataReader.readBytes(this.pixelBuffer.getData(), position, min);
                this.pixelBuffer.setPosition(position + min);
            }
        }

        private void readPageComposition(DataReader dataReader, int length) {
            // 19 bytes are read in all: page width and height, 11 skipped bytes, then region x and
            // y.
            if (length < 19) {
                return;
            }
            this.pageWidth = dataReader.readUnsignedShort();
            this.pageHeight = dataReader.readUnsignedShort();
            dataReader.skipBytes(11);
            this.regionX = dataReader.readUnsignedShort();
            this.regionY = dataReader.readUnsignedShort();
        }

        // Each palette entry is id, Y, Cr, Cb and alpha, converted to ARGB.
        private void readClutDefinition(DataReader dataReader, int length) {
            // The length must be two leading bytes plus five per entry. For example, 12 gives two
            // entries, while 13 is ignored. The palette is cleared first, so entries not listed
            // stay 0, which is fully transparent. Entry ids are single bytes, so they always fit
            // the 256-slot table.
            if (length % 5 != 2) {
                return;
            }
            dataReader.skipBytes(2);
            Arrays.fill(this.palette, 0);
            int entryCount = length / 5;
            for (int index = 0; index < entryCount; index++) {
                int entryId = dataReader.readUnsignedByte();
                int luma = dataReader.readUnsignedByte();
                int cr = dataReader.readUnsignedByte();
                int cb = dataReader.readUnsignedByte();
                int alpha = dataReader.readUnsignedByte();
                double y = luma;
                double crOffset = cr - 128;
                double cbOffset = cb - 128;
                // YCbCr-to-RGB weights, with each channel clamped to 0..255 and packed with alpha
                // in the top byte; for example, Y 128, Cr 128, Cb 128 and alpha 255 give
                // 0xFF808080.
                this.palette[entryId] = (Util.clamp((int) ((y - (0.34414d * cbOffset)) - (crOffset * 0.71414d)), 0, 255) << 8) | (alpha << 24) | (Util.clamp((int) ((1.402d * crOffset) + y), 0, 255) << 16) | Util.clamp((int) (y + (cbOffset * 1.772d)), 0, 255);
            }
            this.hasPalette = true;
        }

        @Nullable
        public ParcelItemFactory buildBitmap() {
            // A cue is built only when page and region sizes are non-zero, a palette has arrived
            // and the object data has filled its buffer exactly; a partly filled buffer gives no
            // cue.
            if (this.pageWidth != 0 && this.pageHeight != 0 && this.regionWidth != 0 && this.regionHeight != 0 && this.pixelBuffer.limit() != 0 && this.pixelBuffer.getPosition() == this.pixelBuffer.limit() && this.hasPalette) {
                this.pixelBuffer.setPosition(0);
                long area = (long) this.regionWidth * this.regionHeight;
                // Width and height are unsigned 16-bit values, so their product can pass int
                // range; for example, 65535 × 65535 = 4,294,836,225, and such a region is skipped.
                if (area > Integer.MAX_VALUE) {
                    return null;
                }
                int pixelCount = (int) area;
                int[] pixels = new int[pixelCount];
                int pixelIndex = 0;
                // Run-length decoding: a zero byte introduces a run header.
                while (pixelIndex < pixelCount && this.pixelBuffer.bytesLeft() > 0) {
                    int colorIndex = this.pixelBuffer.readUnsignedByte();
                    if (colorIndex != 0) {
                        pixels[pixelIndex] = this.palette[colorIndex];
                        pixelIndex++;
                    } else {
                        if (this.pixelBuffer.bytesLeft() <= 0) {
                            break;
                        }
                        int runHeader = this.pixelBuffer.readUnsignedByte();
                        if (runHeader != 0) {
                            // Bit 0x40 adds a second length byte and bit 0x80 adds a colour byte,
                            // read in that order, and a header of 0 paints nothing. For example,
                            // 00 85 07 paints 5 pixels with entry 7, and 00 41 02 paints (1 << 8)
                            // | 2 = 258 pixels with entry 0.
                            int extraBytes = ((runHeader & 64) != 0 ? 1 : 0) + ((runHeader & 128) != 0 ? 1 : 0);
                            // Checking for the extra bytes first stops a cut-off run from reading
                            // past the data.
                            if (this.pixelBuffer.bytesLeft() < extraBytes) {
                                break;
                            }
                            int runLength = (runHeader & 64) == 0 ? runHeader & 63 : ((runHeader & 63) << 8) | this.pixelBuffer.readUnsignedByte();
                            int runColor = (runHeader & 128) == 0 ? this.palette[0] : this.palette[this.pixelBuffer.readUnsignedByte()];
                            // Runs are clipped at the region's last pixel; pixels that are never
                            // written stay 0.
                            int runEnd = Math.min(runLength + pixelIndex, pixelCount);
                            Arrays.fill(pixels, pixelIndex, runEnd, runColor);
                            pixelIndex = runEnd;
                        }
                    }
                }
                Bitmap bitmap = Bitmap.createBitmap(pixels, this.regionWidth, this.regionHeight, Bitmap.Config.ARGB_8888);
                // Position, line and size are fractions of the page; for example, regionX 360 on a
                // 720-wide page puts the left edge at 0.5.
                return new ParcelItemFactory.Builder().setBitmap(bitmap).setPosition((float) this.regionX / this.pageWidth).setPositionAnchor(0).setLine((float) this.regionY / this.pageHeight, 0).setLineAnchor(0).setSize((float) this.regionWidth / this.pageWidth).setBitmapHeight((float) this.regionHeight / this.pageHeight).build();
            }
            return null;
        }

        /**
         * Palette contents stay in place; clearing hasPalette is what stops them from being used
         * before a new palette segment arrives.
         */
        public void reset() {
            this.pageWidth = 0;
            this.pageHeight = 0;
            this.regionX = 0;
            this.regionY = 0;
            this.regionWidth = 0;
            this.regionHeight = 0;
            this.pixelBuffer.reset(0);
            this.hasPalette = false;
        }

        private boolean hasPalette;
        private int pageHeight;
        private int pageWidth;
        private int regionHeight;
        private int regionWidth;
        private int regionX;
        private int regionY;
        private final DataReader pixelBuffer;
        private final int[] palette;
    }

}
