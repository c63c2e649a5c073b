/*
 * Keeps per-sample encryption parameters in public fields and mirrors them into a single
 * MediaCodec.CryptoInfo, which is created once and returned by getCryptoInfo. set overwrites every
 * field and the matching CryptoInfo fields together. addClearBytes grows the clear byte count of
 * the first subsample. The block pattern is applied only on API 24 and later, through a helper
 * that is created only there.
 */
package com.jaldavo.sdk.internal;

import android.media.MediaCodec;

import androidx.annotation.Nullable;
import androidx.media3.common.util.Util;

public final class CryptoSettings {

    public int subSampleCount;
    public @Nullable int[] clearBytes;
    public @Nullable int[] encryptedBytes;
    public @Nullable byte[] iv;
    public @Nullable byte[] key;
    public int mode;
    public int encryptBlocks;
    public int clearBlocks;

    private final MediaCodec.CryptoInfo cryptoInfo;
    private final @Nullable PatternApplier patternApplier;

    public MediaCodec.CryptoInfo getCryptoInfo() {
        return cryptoInfo;
    }

    public CryptoSettings() {
        cryptoInfo = new MediaCodec.CryptoInfo();
        // CryptoInfo.Pattern exists only from API 24, so on older devices no helper is created and
        // the block values stay in the fields alone.
        patternApplier = Util.SDK_INT >= 24 ? new PatternApplier(cryptoInfo) : null;
    }

    /**
     * A value of zero is ignored. When there is no array yet, a one-element array is created and
     * shared with the CryptoInfo, so later additions reach it too. For example, adding 5 then 3
     * leaves [8].
     */
    public void addClearBytes(int clearBytesAdditionalValue) {
        if (clearBytesAdditionalValue == 0) {
            return;
        } else if (clearBytes == null) {
            this.clearBytes = new int[1];
            this.cryptoInfo.numBytesOfClearData = this.clearBytes;
        }
        this.clearBytes[0] += clearBytesAdditionalValue;
    }
    
    public void set(
            int newSubSampleCount,
            @Nullable int[] newClearBytes,
            @Nullable int[] newEncryptedBytes,
            @Nullable byte[] newKey,
            @Nullable byte[] newIv,
            int newMode,
            int newEncryptBlocks,
            int newClearBlocks) {
        this.subSampleCount = newSubSampleCount;
        this.clearBytes = newClearBytes;
        this.encryptedBytes = newEncryptedBytes;
        this.key = newKey;
        this.iv = newIv;
        this.mode = newMode;
        this.encryptBlocks = newEncryptBlocks;
        this.clearBlocks = newClearBlocks;

        // Update cryptoInfo instance.
        cryptoInfo.numSubSamples = subSampleCount;
        // The arrays are stored by reference in both places, so later changes to them also show up
        // in the CryptoInfo.
        cryptoInfo.numBytesOfClearData = newClearBytes;
        cryptoInfo.numBytesOfEncryptedData = newEncryptedBytes;
        cryptoInfo.key = newKey;
        cryptoInfo.iv = newIv;
        cryptoInfo.mode = newMode;
        if (Util.SDK_INT >= 24) {
            // The helper is non-null here because the constructor created it under the same API
            // check.
            NullChecks.castNonNull(patternApplier).applyPattern(newEncryptBlocks, newClearBlocks);
        }
    }

    private static final class PatternApplier {
        private final MediaCodec.CryptoInfo cryptoInfo;
        /**
         * One Pattern object is reused and updated in place on each call instead of being
         * allocated per sample.
         */
        private final MediaCodec.CryptoInfo.Pattern pattern;

        private PatternApplier(MediaCodec.CryptoInfo cryptoInfo) {
            this.cryptoInfo = cryptoInfo;
            pattern = new MediaCodec.CryptoInfo.Pattern(0, 0);
        }

        private void applyPattern(int blocksToEncrypt, int blocksToSkip) {
            pattern.set(blocksToEncrypt, blocksToSkip);
            cryptoInfo.setPattern(pattern);
        }
    }

}
