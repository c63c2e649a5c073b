/*
 * Opus helpers for a media pipeline. buildHeaders turns an identification header into codec
 * initialization data: the header, the pre-skip and a fixed seek pre-roll, each as nanoseconds in
 * native-order longs. Channel count and pre-skip come from fixed header offsets, and packet
 * durations in microseconds come from the TOC byte. The page-level methods walk Ogg page headers
 * and segment tables in a ByteBuffer to reach a packet and turn its duration into samples at 48
 * kHz.
 */
package com.jaldavo.sdk.internal;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class OpusUtil {
    /**
     * 3840 samples at 48 kHz is 80 ms.
     */
    private static final long DEFAULT_SEEK_PRE_ROLL_SAMPLES = 3840;
    private static final int SAMPLE_RATE = 48000;
    /**
     * 80,000,000 ns divided by 1000 gives 80,000 ns; SAMPLE_RATE is a compile-time constant, so it
     * is already set when this initializer runs.
     */
    private static final long MAX_ALLOWED_PRE_SKIP_DIFFERENCE_NS =
            samplesToNanoseconds(DEFAULT_SEEK_PRE_ROLL_SAMPLES) / 1000;

    public static List<byte[]> buildHeaders(byte[] headerBytes) {
        long preSkipSamples = getPreSkip(headerBytes);
        // A pre-skip of 312 samples gives 312 * 1e9 / 48000 = 6,500,000 ns.
        long preSkipNs = samplesToNanoseconds(preSkipSamples);
        long seekPreRollNs = samplesToNanoseconds(DEFAULT_SEEK_PRE_ROLL_SAMPLES);

        List<byte[]> headerData = new ArrayList<>(3);
        headerData.add(headerBytes);
        headerData.add(longToBytes(preSkipNs));
        headerData.add(longToBytes(seekPreRollNs));

        return headerData;
    }

    private static byte[] longToBytes(long value) {
        // Native byte order, so the bytes follow the platform's layout rather than a fixed order.
        return ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(value).array();
    }

    public static int getChannelCount(byte[] header) {
        // Byte 9 of the Opus identification header is the channel count, read unsigned.
        return header[9] & 0xFF;
    }

    private static long computePacketDuration(byte toc, byte secondByte) {
        int tocValue = toc & 255;
        int frameCount;
        // The low two TOC bits give the frame count code: 0 means one frame, 1 and 2 mean two, and
        // 3 takes the count from the low six bits of the next byte.
        switch (toc & 3) {
            case 0:
                frameCount = 1;
                break;
            case 1:
            case 2:
                frameCount = 2;
                break;
            default:
                frameCount = secondByte & 63;
                break;
        }
        int config = tocValue >> 3;
        int index = config & 3;
        // Per-frame microseconds from the five-bit config: 16 to 31 give 2500 << (config & 3), 12
        // to 15 give 10000 or 20000, and below 12 give 60000 when the low bits are 3, otherwise
        // 10000, 20000 or 40000.
        int columns = config >= 16
                ? 2500 << index
                : config >= 12
                ? 10000 << (config & 1)
                : index == 3 ? 60000 : 10000 << index;
        // TOC 0xFC gives config 31 and code 0, so 1 * 20000 = 20000 microseconds.
        return (long) frameCount * columns;
    }

    public static long getPacketDuration(byte[] data) {
        // A one-byte packet uses 0 as the second byte, so code 3 then counts zero frames.
        byte secondByte = data.length > 1 ? data[1] : (byte) 0;
        return computePacketDuration(data[0], secondByte);
    }

    public static int getPreSkip(byte[] headerBytes) {
        // Little-endian 16 bits at offsets 10 and 11: bytes 0x38 and 0x01 give 0x0138 = 312.
        return (headerBytes[11] & 0xFF) << 8 | (headerBytes[10] & 0xFF);
    }

    public static boolean isWithinTolerance(long nsTimeA, long nsTimeB) {
        // Only how far A exceeds B is limited; any A at or below B passes.
        return nsTimeA - nsTimeB <= MAX_ALLOWED_PRE_SKIP_DIFFERENCE_NS;
    }

    private static long samplesToNanoseconds(long samples) {
        // Multiplying before dividing keeps precision; the product stays within a long for up to
        // about 9.2e9 samples.
        return (samples * 1000000000L) / SAMPLE_RATE;
    }


    /**
     * Header portion = ogg header + segment table
     */
    public static int getHeaderSize(ByteBuffer buffer)
    {
        int oggHeaderSize = 28;
        int payloadHeaderSize = 0;
        int packetStartIndex = 0;

        // Byte 5 is the Ogg header-type field and 0x02 marks the first page of a stream; any other
        // page returns 0.
        if ((buffer.get(5) & 2) == 0)
            return 0; // not a header page

        // figure out where segment table is located
        int segCount = buffer.get(26);
        // Sums the lacing values in the first page's segment table, which starts at byte 27.
        for (int x = 0; x < segCount; x++)
        {
            payloadHeaderSize += buffer.get(x + 27);
        }
        // The next page is taken to start 28 bytes plus this payload in; with one lacing value of
        // 19 that is 47, and the total restarts at 75 before the next page's lacing values are
        // added.
        packetStartIndex = oggHeaderSize + payloadHeaderSize;
        payloadHeaderSize = packetStartIndex + oggHeaderSize;

        // find payload size
        segCount = buffer.get(packetStartIndex + 26);
        for (int x = 0; x < segCount; x++)
            payloadHeaderSize += buffer.get(packetStartIndex + 27 + x);
        return payloadHeaderSize;
    }

    public static int getPageSampleCount(ByteBuffer buffer)
    {
        int headerSize = getHeaderSize(buffer);
        // Offset 26 past the header pages is read as the next page's segment count.
        int packetStartIndex = headerSize + 26;
        int segCount = buffer.get(packetStartIndex);

        // Skip the segment table to reach the first packet
        packetStartIndex += 1 + segCount;
        byte toc    = buffer.get(packetStartIndex);
        // The second byte is read only when it lies before the buffer limit; otherwise 0 is used.
        byte toc2   = (buffer.limit() - packetStartIndex > 1) ? buffer.get(packetStartIndex + 1) : 0;
        long packetDuration = computePacketDuration(toc, toc2);
        // Microseconds to samples: 20000 * 48000 / 1,000,000 = 960.
        return (int) (packetDuration * OpusUtil.SAMPLE_RATE / 1000000);
    }

    public static int getFirstPacketSamples(ByteBuffer buffer)
    {
        // Reads absolute index 0, so the buffer must begin at a packet's TOC byte whatever its
        // position.
        byte toc  = buffer.get(0);
        byte toc2 = (buffer.limit() > 1) ? buffer.get(1) : 0;
        long packetDuration = computePacketDuration(toc, toc2);
        return (int)(packetDuration * OpusUtil.SAMPLE_RATE / 1000000);
    }
}
