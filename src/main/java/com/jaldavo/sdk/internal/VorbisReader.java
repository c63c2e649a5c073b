/*
 * Reads a Vorbis stream packet by packet on top of Hw4. Until setup exists, each packet passed to
 * i goes to readSetupHeaders. That stores the identification header, then the comment header, and
 * builds a VorbisSetup from the third packet; i then publishes a Format. For audio packets, f
 * computes a sample count from this packet's block size and the previous one and appends it to the
 * packet. e and l reset that running block state.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;
import androidx.media3.common.Format;
import androidx.media3.common.Metadata;
import androidx.media3.common.ParserException;

import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import androidx.media3.extractor.VorbisUtil;

final class VorbisReader extends Hw4 {

    @Nullable
    private VorbisSetup setupInfo;
    private boolean hasPreviousBlock;
    private int previousBlockSize;
    @Nullable
    private VorbisUtil.c identificationHeader;
    @Nullable
    private VorbisUtil.a commentHeader;

    // Grows the packet by four bytes and stores the granule there in little-endian order.
    static void writeGranule(DataReader scratch, long granule) {
        if (scratch.b() < scratch.g() + 4) {
            scratch.R(Arrays.copyOf(scratch.e(), scratch.g() + 4));
        } else {
            scratch.T(scratch.g() + 4);
        }
        byte[] data = scratch.e();
        // Example: granule 0x01020304 is stored as bytes 04, 03, 02, 01; bits above the lowest 32
        // are dropped.
        data[scratch.g() - 4] = (byte) (granule & 0xFF);
        data[scratch.g() - 3] = (byte) ((granule >>> 8) & 0xFF);
        data[scratch.g() - 2] = (byte) ((granule >>> 16) & 0xFF);
        data[scratch.g() - 1] = (byte) ((granule >>> 24) & 0xFF);
    }

    private static int readBlockSize(byte firstByteOfAudioPacket, VorbisSetup setupInfo) {
        // The mode number sits just above bit 0 of the first audio byte and is blockSizeBits wide.
        int modeNumber = extractBits(firstByteOfAudioPacket, setupInfo.blockSizeBits, 1);
        if (!setupInfo.modes[modeNumber].a) {
            return setupInfo.identificationHeader.g;
        } else {
            return setupInfo.identificationHeader.h;
        }
    }

    static int extractBits(byte val, int numOfBits, int position) {
        // Example: val 6, numOfBits 2, position 1 gives (6 >> 1) & 3 = 3. With numOfBits 0 the
        // mask is 0, so the result is always 0.
        return (val >> position) & (0xFF >>> (8 - numOfBits));
    }

    public static boolean verifyHeader(DataReader header) {
        try {
            // A ParserException from VorbisUtil.o becomes false, so callers only get a yes or no.
            return VorbisUtil.o(1, header, true);
        } catch (ParserException e) {
            return false;
        }
    }

    @Override
    protected void e(long currentGranule) {
        super.e(currentGranule);
        // A nonzero granule makes the next audio packet count samples against a previous block of
        // size g. At zero it is handled as the first packet and yields 0.
        hasPreviousBlock = currentGranule != 0;
        previousBlockSize = identificationHeader != null ? identificationHeader.g : 0;
    }

    @Override
    protected long f(DataReader packet) {
        byte firstByte = packet.e()[0];
        // In Vorbis, header packets have an odd first byte, so a set low bit marks a packet with
        // no audio samples.
        if ((firstByte & 0x01) == 1) {
            return -1;
        }
        int packetBlockSize = readBlockSize(packet.e()[0], Assertions2.i(setupInfo));
        // Example: a previous block of 256 and a current block of 2048 give (256 + 2048) / 4 =
        // 576; the first audio packet gives 0.
        long samplesInPreviousPacket = hasPreviousBlock ? (previousBlockSize + packetBlockSize) / 4 : 0;
        writeGranule(packet, samplesInPreviousPacket);
        hasPreviousBlock = true;
        previousBlockSize = packetBlockSize;
        return samplesInPreviousPacket;
    }

    @Override
    protected boolean i(DataReader packet, long currentGranule, Hw4.b setupData) throws IOException {
        if (setupInfo != null) {
            Assertions2.e(setupData.a);
            return false;
        }

        VorbisSetup setupInfo = readSetupHeaders(packet);
        this.setupInfo = setupInfo;
        // The first two header packets leave setupInfo null and return true here.
        if (setupInfo == null) {
            return true;
        }

        VorbisUtil.c identificationHeader = setupInfo.identificationHeader;
        ArrayList<byte[]> codecInitializationData = new ArrayList<>();
        // Codec initialization data holds two entries in this order: the identification header's j
        // bytes, then the raw setup packet bytes.
        codecInitializationData.add(identificationHeader.j);
        codecInitializationData.add(setupInfo.setupBytes);

        Metadata metaData = VorbisUtil.d(ImmutableList.copyOf(setupInfo.commentHeader.b));
        setupData.a =
                new Format.Builder()
                        .o0("audio/vorbis")
                        .M(identificationHeader.e)
                        .j0(identificationHeader.d)
                        .N(identificationHeader.b)
                        .p0(identificationHeader.c)
                        .b0(codecInitializationData)
                        .h0(metaData)
                        .K();
        return true;
    }

    @Override
    protected void l(boolean headerData) {
        super.l(headerData);
        // Header state is dropped only when headerData is true; block tracking is reset on every
        // call.
        if (headerData) {
            setupInfo = null;
            identificationHeader = null;
            commentHeader = null;
        }
        previousBlockSize = 0;
        hasPreviousBlock = false;
    }

    @Nullable
    VorbisSetup readSetupHeaders(DataReader scratch) throws IOException {
        // The three header packets must arrive in order, because each call fills the first missing
        // piece: identification, then comment, then setup.
        if (identificationHeader == null) {
            identificationHeader = VorbisUtil.l(scratch);
            return null;
        }

        if (commentHeader == null) {
            commentHeader = VorbisUtil.j(scratch);
            return null;
        }

        // The raw setup bytes are copied first, before VorbisUtil.m parses the same reader.
        byte[] setupHeaderData = new byte[scratch.g()];
        System.arraycopy(scratch.e(), 0, setupHeaderData, 0, scratch.g());

        VorbisUtil.b[] modes = VorbisUtil.m(scratch, identificationHeader.b);
        // blockSizeBits comes from VorbisUtil.b applied to the highest mode index, and
        // readBlockSize uses it as the width of the mode number.
        int blockFlagCount = VorbisUtil.b(modes.length - 1);
        return new VorbisSetup(identificationHeader, commentHeader, setupHeaderData, modes, blockFlagCount);
    }

    /* package */ static final class VorbisSetup {

        public final VorbisUtil.c identificationHeader;
        public final VorbisUtil.a commentHeader;
        public final byte[] setupBytes;
        public final VorbisUtil.b[] modes;
        public final int blockSizeBits;

        public VorbisSetup(VorbisUtil.c identificationHeader,
                           VorbisUtil.a commentHeader,
                           byte[] setupBytes,
                           VorbisUtil.b[] modes,
                           int blockSizeBits) {
            this.identificationHeader = identificationHeader;
            this.commentHeader = commentHeader;
            this.setupBytes = setupBytes;
            this.modes = modes;
            this.blockSizeBits = blockSizeBits;
        }
    }

}
