/*
 * Keeps a public, mutable copy of sample encryption settings alongside a platform
 * MediaCodec.CryptoInfo so that both can be read or handed to a codec. set() writes every value to
 * the public fields and to the CryptoInfo in one call. addClearBytes() grows a single clear-byte
 * count in an array that the CryptoInfo shares. The encrypt/skip block pattern is pushed only on
 * API 24 and above, through one reusable Pattern object.
 */
package com.jaldavo.sdk.internal;

import android.media.MediaCodec.CryptoInfo;
import android.media.MediaCodec.CryptoInfo.Pattern;

import androidx.annotation.Nullable;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

public final class CryptoInfoWrapper {
    @Nullable
    public byte[] iv;
    @Nullable
    public byte[] key;
    public int mode;
    @Nullable
    public int[] numBytesOfClearData;
    @Nullable
    public int[] numBytesOfEncryptedData;
    public int numSubSamples;
    public int encryptBlocks;
    public int skipBlocks;
    private final CryptoInfo cryptoInfo;
    @Nullable
    private final PatternHolder patternHolder;

    /**
     * Keeps one Pattern per wrapper so that setPattern refills it instead of allocating a new one
     * on each call; it is created only on API 24 and above, where CryptoInfo.Pattern exists.
     */
    private static final class PatternHolder {
        private final CryptoInfo cryptoInfo;
        private final Pattern pattern;

        private PatternHolder(CryptoInfo cryptoInfo) {
            this.cryptoInfo = cryptoInfo;
            this.pattern = new Pattern(0, 0);
        }

        private void setPattern(int encryptBlocks, int skipBlocks) {
            this.pattern.set(encryptBlocks, skipBlocks);
            this.cryptoInfo.setPattern(this.pattern);
        }
    }

    public CryptoInfoWrapper() {
        this.cryptoInfo = new CryptoInfo();
        // On older API levels this stays null, and set() skips the pattern step by the same SDK
        // check, so checkNotNull is only reached when the holder exists.
        this.patternHolder = Util.SDK_INT >= 24 ? new PatternHolder(this.cryptoInfo) : null;
    }

    public CryptoInfo getCryptoInfo() {
        return this.cryptoInfo;
    }

    /**
     * Adds to element 0 of the clear-data array, and a zero count neither allocates nor changes
     * anything. Example: on a null array, calls with 5 and then 3 leave {8}.
     */
    public void addClearBytes(int numClearBytes) {
        if (numClearBytes != 0) {
            if (this.numBytesOfClearData == null) {
                this.numBytesOfClearData = new int[1];
                // The same array object goes into CryptoInfo, so later in-place increments show up
                // there without reassigning it.
                this.cryptoInfo.numBytesOfClearData = this.numBytesOfClearData;
            }
            // If set() already supplied an array, its first element is incremented in place, which
            // changes the caller's array too.
            int[] iArr = this.numBytesOfClearData;
            iArr[0] = iArr[0] + numClearBytes;
        }
    }

    /**
     * Arrays are stored by reference in both the wrapper and CryptoInfo, so later edits by the
     * caller affect both.
     */
    public void set(int numSubSamples, int[] numBytesOfClearData, int[] numBytesOfEncryptedData, byte[] key, byte[] iv, int mode, int encryptBlocks, int skipBlocks) {
        this.numSubSamples = numSubSamples;
        this.numBytesOfClearData = numBytesOfClearData;
        this.numBytesOfEncryptedData = numBytesOfEncryptedData;
        this.key = key;
        this.iv = iv;
        this.mode = mode;
        this.encryptBlocks = encryptBlocks;
        this.skipBlocks = skipBlocks;
        this.cryptoInfo.numSubSamples = numSubSamples;
        this.cryptoInfo.numBytesOfClearData = numBytesOfClearData;
        this.cryptoInfo.numBytesOfEncryptedData = numBytesOfEncryptedData;
        this.cryptoInfo.key = key;
        this.cryptoInfo.iv = iv;
        this.cryptoInfo.mode = mode;
        if (Util.SDK_INT >= 24) {
            Assertions.checkNotNull(this.patternHolder).setPattern(encryptBlocks, skipBlocks);
        }
    }
}
