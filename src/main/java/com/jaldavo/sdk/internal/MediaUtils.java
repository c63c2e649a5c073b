/*
 * Small helpers for media parsing: quiet closing, byte-prefix matching, widening int arrays to
 * long arrays, and a hook for setting a MediaDataSource on a retriever.
 */
package com.jaldavo.sdk.internal;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;

import java.io.Closeable;

class MediaUtils {

    /**
     * Checked exceptions from close are swallowed, runtime exceptions are rethrown, and null is
     * ignored.
     */
    static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * True when bArr begins with every byte of bArr2, e.g. {1,2,3} with {1,2}; false if either is
     * null or bArr is shorter, and true for an empty bArr2.
     */
    static boolean startsWith(byte[] bArr, byte[] bArr2) {
        if (bArr != null && bArr2 != null) {
            if (bArr.length < bArr2.length) {
                return false;
            }
            for (int i = 0; i < bArr2.length; i++) {
                if (bArr[i] != bArr2[i]) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * An int[] is copied element by element into a new long[], a long[] is returned as the same
     * array without copying, and any other input gives null.
     */
    static long[] toLongArray(Object obj) {
        if (obj instanceof int[]) {
            int[] iArr = (int[]) obj;
            long[] jArr = new long[iArr.length];
            for (int i = 0; i < iArr.length; i++) {
                jArr[i] = iArr[i];
            }
            return jArr;
        } else if (obj instanceof long[]) {
            return (long[]) obj;
        } else {
            return null;
        }
    }

    static class DataSourceApi23 {
        /**
         * MediaMetadataRetriever.setDataSource(MediaDataSource) exists only from API 23, so
         * callers must be on that level or later.
         */
        static void setDataSource(MediaMetadataRetriever mediaMetadataRetriever, MediaDataSource mediaDataSource) {
            mediaMetadataRetriever.setDataSource(mediaDataSource);
        }
    }
}
