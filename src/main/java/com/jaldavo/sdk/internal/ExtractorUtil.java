/*
 * Static parsing helpers for ExtractorInput2. One checks a condition and throws ParserException;
 * the others wrap peek, read and skip so that reaching the end of input gives a false result or a
 * short count instead of an EOFException.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;
import androidx.media3.common.ParserException;

import java.io.EOFException;
import java.io.IOException;

public final class ExtractorUtil {

    /**
     * The exception is built with a null cause, and message may be null.
     */
    public static void ensure(boolean condition, @Nullable String message) throws ParserException {
        if (!condition) {
            throw ParserException.a(message, null);
        }
    }

    /**
     * With allowEof false any EOFException propagates. With it true, an EOFException becomes
     * false, and a false result from peekFully passes through unchanged.
     */
    public static boolean peekFullyAllowEof(ExtractorInput2 input, byte[] buffer, int offset, int length, boolean allowEof) throws IOException {
        try {
            return input.peekFully(buffer, offset, length, allowEof);
        } catch (EOFException eofException) {
            if (allowEof) {
                return false;
            }
            throw eofException;
        }
    }

    /**
     * Keeps peeking until length bytes are gathered or peek returns -1. Example: length 10 with
     * peeks of 6 and then -1 returns 6.
     */
    public static int peekUpTo(ExtractorInput2 input, byte[] buffer, int offset, int length) throws IOException {
        int totalPeekCount = 0;
        while (totalPeekCount < length) {
            int peekCount = input.peek(buffer, offset + totalPeekCount, length - totalPeekCount);
            if (peekCount == -1) {
                break;
            }
            totalPeekCount += peekCount;
        }
        return totalPeekCount;
    }

    /**
     * Returns false when input ends before length bytes are read. Other IOExceptions still
     * propagate.
     */
    public static boolean readFullyAllowEof(ExtractorInput2 input, byte[] buffer, int offset, int length) throws IOException {
        try {
            input.readFully(buffer, offset, length);
            return true;
        } catch (EOFException eofException) {
            return false;
        }
    }

    public static boolean skipFullyAllowEof(ExtractorInput2 input, int length) throws IOException {
        try {
            input.skipFully(length);
            return true;
        } catch (EOFException eofException) {
            return false;
        }
    }
}
