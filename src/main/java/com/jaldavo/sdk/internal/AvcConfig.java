/*
 * Turns a configuration record read from a DataReader into an immutable AvcConfig, and parse is
 * the only way to build one. It reads a length-size value and two counted groups of byte arrays,
 * which it keeps in order in initializationData. If the first group has any entry, its first array
 * goes through UH2.l and lX.a to fill the size, crop, chroma, bit-depth, aspect and codecs fields.
 * Otherwise fixed defaults fill them.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;
import androidx.media3.common.ParserException;

import java.util.ArrayList;
import java.util.List;

public final class AvcConfig {
    public final float pixelAspectRatio;
    public final int width;
    /**
     * The first group's arrays come first, then the second group's, in the order they were read;
     * index 0 is the array the derived fields come from.
     */
    public final List<byte[]> initializationData;
    /**
     * Always 1, 2 or 4: it is two bits plus one, and parse throws on 3.
     */
    public final int nalUnitLengthSize;
    public final int height;
    public final int cropLeft;
    public final int cropTop;
    public final int cropRight;
    public final int cropBottom;
    public final int chromaFormat;
    public final int bitDepth;
    public final @androidx.annotation.Nullable String codecs;

    private AvcConfig(List<byte[]> initializationData, int nalUnitLengthSize,
                     int width, int height,
                     int cropLeft, int cropTop,
                     int cropRight, int cropBottom,
                     int chromaFormat, int bitDepth,
                     float pixelAspectRatio, @androidx.annotation.Nullable String codecs) {
        this.initializationData = initializationData;
        this.nalUnitLengthSize = nalUnitLengthSize;
        this.width = width;
        this.height = height;
        this.cropLeft = cropLeft;
        this.cropTop = cropTop;
        this.cropRight = cropRight;
        this.cropBottom = cropBottom;
        this.chromaFormat = chromaFormat;
        this.bitDepth = bitDepth;
        this.pixelAspectRatio = pixelAspectRatio;
        this.codecs = codecs;
    }

    private static byte[] readNalUnit(DataReader data) {
        int length = data.N();
        int position = data.f();
        data.V(length);
        return lX.d(data.e(), position, length);
    }

    public static AvcConfig parse(DataReader data) throws ParserException {
        int height;
        int width;
        int cropLeft;
        int cropRight;
        int cropTop;
        int cropBottom;
        float pixelAspectRatio;
        int chromaFormat;
        int bitDepth;
        String codecs;
        try {
            data.V(4);
            // Only the low two bits count: a value of 0xFF gives (0xFF & 3) + 1 = 4, and 0x01
            // gives 2.
            int nalUnitLengthSize = (data.H() & 3) + 1;
            // A result of 3 throws IllegalStateException, which the catch below does not cover, so
            // it reaches the caller unwrapped.
            if (nalUnitLengthSize != 3) {
                List<byte[]> initializationData = new ArrayList<>();
                // The low five bits give the count, so it is at most 31; for example 0xE1 & 31 =
                // 1.
                int numSequenceParameterSets = data.H() & 31;
                for (int i = 0; i < numSequenceParameterSets; i++) {
                    initializationData.add(readNalUnit(data));
                }
                int numPictureParameterSets = data.H();
                for (int i2 = 0; i2 < numPictureParameterSets; i2++) {
                    initializationData.add(readNalUnit(data));
                }
                if (numSequenceParameterSets > 0) {
                    UH2.c sps = UH2.l(initializationData.get(0), nalUnitLengthSize,
                            initializationData.get(0).length);
                    int width2 = sps.f;
                    int height2 = sps.g;
                    // 8 is added to sps.i and sps.j only, so an sps.i of 0 yields a cropLeft of 8;
                    // q and r pass through unchanged.
                    int cropLeft2 = sps.i + 8;
                    int cropTop2 = sps.j + 8;
                    int cropRight2 = sps.q;
                    int cropBottom2 = sps.r;
                    int chromaFormat3 = sps.s;
                    int bitDepth2 = sps.t;
                    float pixelAspectRatio2 = sps.h;
                    // These temporaries only carry values into the outer locals; both branches
                    // assign every local so the constructor call below compiles.
                    int cropBottom3 = cropBottom2;
                    chromaFormat = chromaFormat3;
                    bitDepth = bitDepth2;
                    width = width2;
                    codecs = lX.a(sps.a, sps.b, sps.c);
                    pixelAspectRatio = pixelAspectRatio2;
                    height = height2;
                    cropLeft = cropLeft2;
                    cropRight = cropRight2;
                    cropTop = cropTop2;
                    cropBottom = cropBottom3;
                } else {
                    cropRight = -1;
                    cropBottom = -1;
                    codecs = null;
                    width = -1;
                    height = -1;
                    cropLeft = -1;
                    cropTop = -1;
                    pixelAspectRatio = 1.0f;
                    chromaFormat = -1;
                    bitDepth = 16;
                }
                return new AvcConfig(initializationData, nalUnitLengthSize, width, height,
                        cropLeft, cropTop, cropRight, cropBottom, chromaFormat, bitDepth,
                        pixelAspectRatio, codecs);
            }
            throw new IllegalStateException();
        } catch (ArrayIndexOutOfBoundsException e) {
            // An ArrayIndexOutOfBoundsException from any step above is passed with this message to
            // ParserException.a, and its result is thrown.
            throw ParserException.a("Error parsing AVC config", e);
        }
    }
}
