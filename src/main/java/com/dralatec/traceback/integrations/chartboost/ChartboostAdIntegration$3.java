/*
 * Calls setTracebackDelegate(true) on the owning ChartboostAdIntegration whenever a watched view's
 * layout changes, and reports any exception through IntegrationUtils.sendErrorForIntegration
 * instead of letting it escape. The three report arguments come from decodeString, which runs each
 * stored literal through CharBlockCipher two chars at a time with this class's four keys. Both
 * methods update the shared static counters lastIndex and nextIndex on every call.
 */
package com.dralatec.traceback.integrations.chartboost;

import android.view.View;

import com.dralatec.traceback.IntegrationUtils;

final class ChartboostAdIntegration$3 implements View.OnLayoutChangeListener {
    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Each counter update keeps lastIndex and nextIndex within 0..127 through % 128; the
        // layout coordinates are not read.
        int step = nextIndex + 79;
        lastIndex = step % 128;
        try {
            // Every layout pass re-applies the delegate with reset true, and the returned boolean
            // is discarded.
            owner.setTracebackDelegate(true);
            return;
        } catch (Exception exception) {
            // The exception is reported, not rethrown, so the layout pass goes on normally.
            IntegrationUtils.sendErrorForIntegration(decodeString("").intern(), decodeString("").intern(), decodeString("").intern(), exception);
        }
        return;
    }

    // Deciphers an encoded literal; the first decoded char holds the text length.
    private static String decodeString(String s) {
        Object obj = s;
        int step = lastIndex + 43;
        nextIndex = step % 128;
        convert: {
            if (step % 2 == 0) {
                ((ChartboostAdIntegration$3) null).superHashCode();
                if (s == null) {
                    break convert;
                }
            } else if (s == null) {
                break convert;
            }
            int next = nextIndex + 93;
            lastIndex = next % 128;
            if (next % 2 == 0) {
                obj = s.toCharArray();
            } else {
                obj = s.toCharArray();
                int trap = 32 / 0;
            }
        }
        // s must be non-null; otherwise obj stays null and reading encoded.length throws
        // NullPointerException.
        char[] encoded = (char[]) obj;
        char[] decoded = new char[encoded.length];
        char[] block = new char[2];
        int loopStep = nextIndex + 113;
        lastIndex = loopStep % 128;
        // Each pass reads index + 1, so the encoded length must be even; an odd length throws
        // ArrayIndexOutOfBoundsException on the last pass.
        for (int index = 0; index < encoded.length; index += 2) {
            block[0] = encoded[index];
            block[1] = encoded[index + 1];
            CharBlockCipher.decipherBlock(block, keyA, keyB, keyC, keyD);
            decoded[index] = block[0];
            decoded[index + 1] = block[1];
        }

        // For an 8-char encoded string, length may be at most 7; decoded chars past it are
        // ignored, and a larger value throws StringIndexOutOfBoundsException.
        char length = decoded[0];
        return new String(decoded, 1, length);
    }

    private int superHashCode() {
        return super.hashCode();
    }

    /**
     * These are passed to decipherBlock in the order A, B, C, D; changing any of them changes
     * every decoded literal.
     */
    private static char keyA = '\u01A0';
    private static char keyD = '\u970F';
    private static char keyB = '\u242A';
    private static char keyC = '\uC380';
    private static int lastIndex;
    private static int nextIndex = 1;
    private final ChartboostAdIntegration owner;

    ChartboostAdIntegration$3(ChartboostAdIntegration chartboostAdIntegration) {
        owner = chartboostAdIntegration;
    }
}
