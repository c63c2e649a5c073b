/*
 * Validates a FLAC frame header against the stream's FlacStreamInfo and recovers the frame's first
 * sample number. peekFrameHeader peeks up to 16 bytes without moving the read position, restores
 * the peek position, and passes a buffer to isValidFrameHeader. That method checks the fixed
 * fields and then reads the variable-length parts in stream order. readFirstSampleNumber decodes
 * only the coded number, and results return through a caller-supplied SampleNumberResult.
 */
package com.jaldavo.sdk.internal;

import androidx.media3.common.ParserException;

import java.io.IOException;

public final class FlacFrameHeaderChecker {

    /**
     * Written only when decoding succeeds, so after a false result it keeps its old value.
     */
    public static final class SampleNumberResult {
        public long sampleNumber;
    }

    private static boolean checkBlockSize(DataReader dataReader, FlacStreamInfo flacStreamInfo, int i) {
        int blockSizeForCode = getBlockSizeForCode(dataReader, i);
        return blockSizeForCode != -1 && blockSizeForCode <= flacStreamInfo.maxBlockSize;
    }

    private static boolean verifyCrc8(DataReader dataReader, int i) {
        int unsignedByte = dataReader.readUnsignedByte();
        int position = dataReader.getPosition();
        // The CRC-8 covers the bytes from the header start up to position - 1, which is where the
        // CRC byte just read sits.
        return unsignedByte == ChecksumUtil.computeCrc8(dataReader.getData(), i, position - 1, 0);
    }

    private static boolean readFrameStartSample(DataReader dataReader, FlacStreamInfo flacStreamInfo, boolean z, SampleNumberResult sampleNumberResult) {
        long j;
        try {
            j = dataReader.readUtf8EncodedLong();
        } catch (NumberFormatException e) {
            return false;
        }
        // Fixed blocking codes a frame number, which is scaled here: frame 10 with maxBlockSize
        // 4096 gives sample 40960. Variable blocking codes the sample number itself.
        sampleNumberResult.sampleNumber = !z ? flacStreamInfo.maxBlockSize * j : j;
        return true;
    }

    public static boolean isValidFrameHeader(DataReader dataReader, FlacStreamInfo flacStreamInfo, int i, SampleNumberResult sampleNumberResult) {
        int i2;
        int position = dataReader.getPosition();
        // upper 16 bits: sync code with blocking strategy bit; then block size, sample rate, channel and bit depth codes and a reserved bit
        long unsignedLong = dataReader.readUnsignedLong();
        long j = unsignedLong >>> 16;
        if (j != i) {
            return false;
        }
        // z is true when the sync word's low bit, the blocking strategy bit, is 1, meaning
        // variable block sizes.
        boolean z = ((j & 1) > 1L ? 1 : ((j & 1) == 1L ? 0 : -1)) == 0;
        int i3 = (int) ((unsignedLong >> 12) & 15);
        int i4 = (int) ((unsignedLong >> 8) & 15);
        int i5 = (int) ((unsignedLong >> 4) & 15);
        int i6 = (int) ((unsignedLong >> 1) & 7);
        // The reserved bit must be 0: a 1 makes i2 equal 1, and the header fails.
        if (((unsignedLong & 1) > 1L ? 1 : ((unsignedLong & 1) == 1L ? 0 : -1)) != 0) {
            i2 = 0;
        } else {
            i2 = 1;
        }
        // Checks that read nothing come first. The ones that read follow header byte order (coded
        // number, extra block size bytes, extra sample rate bytes, CRC), so reordering them would
        // read the wrong bytes.
        return checkChannelCount(i5, flacStreamInfo) && checkBitDepth(i6, flacStreamInfo) && i2 == 0 && readFrameStartSample(dataReader, flacStreamInfo, z, sampleNumberResult) && checkBlockSize(dataReader, flacStreamInfo, i3) && checkSampleRate(dataReader, flacStreamInfo, i4) && verifyCrc8(dataReader, position);
    }

    private static boolean checkSampleRate(DataReader dataReader, FlacStreamInfo flacStreamInfo, int i) {
        int i2;
        int i3 = flacStreamInfo.sampleRate;
        // Code 0 takes the rate from stream info; codes 1 to 11 must equal sampleRateCode.
        if (i == 0) {
            return true;
        }
        if (i <= 11) {
            return i == flacStreamInfo.sampleRateCode;
        }
        // Code 12 reads a byte in kHz (44 gives 44000), 13 a 16-bit value in Hz, and 14 a 16-bit
        // value in tens of Hz (4410 gives 44100); code 15 fails.
        if (i == 12) {
            return dataReader.readUnsignedByte() * 1000 == i3;
        } else if (i <= 14) {
            int unsignedShort = dataReader.readUnsignedShort();
            if (i == 14) {
                i2 = unsignedShort * 10;
            } else {
                i2 = unsignedShort;
            }
            if (i2 == i3) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    private static boolean checkBitDepth(int i, FlacStreamInfo flacStreamInfo) {
        if (i == 0) {
            return true;
        }
        return i == flacStreamInfo.pcmEncoding;
    }

    private static boolean checkChannelCount(int i, FlacStreamInfo flacStreamInfo) {
        // Codes 0 to 7 mean code + 1 channels; codes 8 to 10 need exactly 2 channels; codes 11 to
        // 15 fail.
        if (i <= 7) {
            if (i == flacStreamInfo.channels - 1) {
                return true;
            }
            return false;
        } else if (i > 10 || flacStreamInfo.channels != 2) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean peekFrameHeader(ExtractorInput2 extractorInput2, FlacStreamInfo flacStreamInfo, int i, SampleNumberResult sampleNumberResult) throws IOException {
        long peekPosition = extractorInput2.getPeekPosition();
        byte[] bArr = new byte[2];
        extractorInput2.peekFully(bArr, 0, 2);
        // Compares the two bytes, read big-endian, with the sync word; on mismatch the peek
        // position is put back where it was.
        if (((bArr[0] & 0xff) << 8) + (bArr[1] & 0xff) != i) {
            extractorInput2.resetPeekPosition();
            extractorInput2.advancePeekPosition((int) (peekPosition - extractorInput2.getPosition()));
            return false;
        }
        DataReader dataReader = new DataReader(16);
        System.arraycopy(bArr, 0, dataReader.getData(), 0, 2);
        // A header is at most 16 bytes, so at most 14 more are peeked; the limit records how many
        // actually arrived.
        dataReader.setLimit(PeekUtil.peekUpTo(extractorInput2, dataReader.getData(), 2, 14));
        extractorInput2.resetPeekPosition();
        extractorInput2.advancePeekPosition((int) (peekPosition - extractorInput2.getPosition()));
        return isValidFrameHeader(dataReader, flacStreamInfo, i, sampleNumberResult);
    }

    public static long readFirstSampleNumber(ExtractorInput2 extractorInput2, FlacStreamInfo flacStreamInfo) throws IOException {
        boolean z;
        extractorInput2.resetPeekPosition();
        extractorInput2.advancePeekPosition(1);
        byte[] bArr = new byte[1];
        extractorInput2.peekFully(bArr, 0, 1);
        // The second byte's low bit is the blocking strategy bit: variable blocking allows a
        // 7-byte coded number, and fixed blocking a 6-byte one.
        if ((bArr[0] & 1) == 1) {
            z = true;
        } else {
            z = false;
        }
        extractorInput2.advancePeekPosition(2);
        int i = z ? 7 : 6;
        DataReader dataReader = new DataReader(i);
        dataReader.setLimit(PeekUtil.peekUpTo(extractorInput2, dataReader.getData(), 0, i));
        extractorInput2.resetPeekPosition();
        SampleNumberResult sampleNumberResult = new SampleNumberResult();
        if (readFrameStartSample(dataReader, flacStreamInfo, z, sampleNumberResult)) {
            return sampleNumberResult.sampleNumber;
        }
        throw ParserException.a(null, null);
    }

    public static int getBlockSizeForCode(DataReader dataReader, int i) {
        // Codes 2 to 5 double from 576 (5 gives 4608), and codes 8 to 15 double from 256 (15 gives
        // 32768). Codes 6 and 7 read the size minus one. Code 0 gives -1, which checkBlockSize
        // rejects.
        switch (i) {
            case 1:
                return 192;
            case 2:
            case 3:
            case 4:
            case 5:
                return 576 << (i - 2);
            case 6:
                return dataReader.readUnsignedByte() + 1;
            case 7:
                return dataReader.readUnsignedShort() + 1;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                return 256 << (i - 8);
            default:
                return -1;
        }
    }
}
