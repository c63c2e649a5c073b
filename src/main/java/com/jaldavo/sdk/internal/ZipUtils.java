/*
 * Computes a CRC32 over a zip file's central directory. findEndOfCentralDirectory scans backwards
 * from the end for the end-of-central-directory signature and reads the directory's size and
 * offset. computeCrc32 then seeks to that offset and checksums exactly that many bytes in 16 KiB
 * chunks. readZipCrc32 chains the two on a read-only file and closes it in a finally block.
 */
package com.jaldavo.sdk.internal;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;
import java.util.zip.ZipException;

final class ZipUtils {

    static long computeCrc32(RandomAccessFile asset, EndOfCentralDirectory footer)
        throws IOException {
        CRC32 crc = new CRC32();
        // offset counts the bytes still to be checksummed, not a file position.
        long offset = footer.centralDirectorySize;
        asset.seek(footer.centralDirectoryOffset);
        // Each read asks for at most the remaining size. For example, a size of 40000 reads 16384,
        // 16384 and then 7232 bytes.
        int buffLen = (int) Math.min(BUFFER_SIZE, offset);
        byte[] buff = new byte[BUFFER_SIZE];
        int read = asset.read(buff, 0, buffLen);
        // Stops once the size is used up, or when the read hits end of file. A size of 0 asks for
        // 0 bytes, reads 0 and breaks, giving the CRC of no data.
        while (read != -1) {
            crc.update(buff, 0, read);
            offset -= read;
            if (offset == 0) {
                break;
            }
            read = asset.read(buff, 0, (int) Math.min(BUFFER_SIZE, offset));
        }
        return crc.getValue();
    }

    static EndOfCentralDirectory findEndOfCentralDirectory(RandomAccessFile asset)
        throws IOException, ZipException {
        // The end of central directory record takes at least 22 bytes.
        long position = asset.length() - 22;
        if (position < 0) {
            throw new ZipException("File too short to be a zip file: " + asset.length());
        }
        // Search back no further than a record followed by a maximal comment.
        long stopSearchPosition =
            Math.max(0, asset.length() - 65558);
        // readInt reads big-endian while zip fields are little-endian, so the constant is
        // byte-reversed before comparing.
        int reverseEndOfCentralDirectorySignatureBytes =
            Integer.reverseBytes(ENDOF_CENTRALDIRECTORYSIGNATURE_BYTES);
        do {
            asset.seek(position);
            if (asset.readInt() == reverseEndOfCentralDirectorySignatureBytes) {
                asset.skipBytes(2); // diskNumber
                asset.skipBytes(2); // centralDirectoryDisk
                asset.skipBytes(2); // thisCentralDirRecord
                asset.skipBytes(2); // totalCentralDirRecord
                EndOfCentralDirectory footer = new EndOfCentralDirectory();
                // Zip stores these as unsigned 32-bit values. The mask keeps values of 2^31 and
                // above positive in the long.
                footer.centralDirectorySize = Integer.reverseBytes(asset.readInt()) & 0xffffffffL;
                footer.centralDirectoryOffset = Integer.reverseBytes(asset.readInt()) & 0xffffffffL;
                return footer;
            }
            // Steps back one byte at a time, because a trailing comment can make the record start
            // at any position.
            position--;
        } while (position >= stopSearchPosition);
        throw new ZipException("End Of Central Directory signature not found");
    }

    static long readZipCrc32(File apk) throws IOException {
        RandomAccessFile asset = new RandomAccessFile(apk, "r");
        try {
            return computeCrc32(asset, findEndOfCentralDirectory(asset));
        } finally {
            asset.close();
        }
    }

    /** "PK\005\006"      Composed in reverse bytes to account for endianness. */
    private static final int ENDOF_CENTRALDIRECTORYSIGNATURE_BYTES = 0x06054b50;

    /** Number of bytes to read in memory while computing the CRC32. */
    private static final int BUFFER_SIZE = 1 << 14;

    /**
     * Holds just the two fields computeCrc32 needs from the record.
     */
    static class EndOfCentralDirectory {
        long centralDirectorySize;
        long centralDirectoryOffset;
    }
}
