/*
 * Accepts an object field only when it is String-typed, holds a non-null value and that value
 * starts with a decoded prefix. decodeString builds the prefix in three steps. It shifts each char
 * by a signed amount, rotates the result left and can reverse it. The static counter and lastIndex
 * values are shared by both methods and updated as they run.
 */
package com.dralatec.traceback.integrations.facebookan;

import com.dralatec.traceback.IntegrationUtils;

final class FacebookAdTracker$8 implements IntegrationUtils.ObjectFieldChecker {
    @Override
    public final boolean check(IntegrationUtils.ObjectField objectfield) {
        // Non-String fields skip straight to the false result at the end.
        if (objectfield.getField().getType().equals(String.class)) {
            int step = counter + 33;
            lastIndex = step % 128;
            if (step % 2 != 0) {
                Object value = objectfield.getValue();
                ((FacebookAdTracker$8) null).superHashCode();
                if (value == null) {
                    return false;
                }
            } else if (objectfield.getValue() == null) {
                return false;
            }
            // A prefix match on the field's current value is the only case that returns true.
            if (((String) objectfield.getValue()).startsWith(decodeString("", true, 254, 7, 3).intern())) {
                int next = lastIndex + 25;
                counter = next % 128;
                int last = counter + 117;
                lastIndex = last % 128;
                if (last % 2 != 0) {
                    ((FacebookAdTracker$8) null).superHashCode();
                }
                return true;
            }
        }
        return false;
    }

    // Shifts each char, rotates the result and optionally reverses it.
    private static String decodeString(String encoded, boolean reverse, int shift, int length, int rotation) {
        // The loop is bounded by length, not source.length, so source must hold at least length
        // chars or the read throws.
        char[] source = encoded != null ? encoded.toCharArray() : null;
        char[] shifted = new char[length];
        int step = counter + 13;
        lastIndex = step % 128;
        for (int index = 0; index < length; index++) {
            shifted[index] = (char) (source[index] + shift);
            // The net change per char is shift minus offset; for the call above that is 254 - 176
            // = 78, wrapping modulo 65536.
            shifted[index] -= offset;
        }
        if (rotation > 0) {
            int rotateStep = counter + 73;
            lastIndex = rotateStep % 128;
            char[] copy = new char[length];
            System.arraycopy(shifted, 0, copy, 0, length);
            // Rotates left. With length 7 and rotation 3, chars 3..6 move to slots 0..3 and chars
            // 0..2 move to slots 4..6.
            int split = length - rotation;
            System.arraycopy(copy, 0, shifted, split, rotation);
            System.arraycopy(copy, rotation, shifted, 0, split);
        }
        char[] result;
        if (reverse) {
            result = new char[length];
            int reverseStep = counter + 63;
            lastIndex = reverseStep % 128;
            int index = 0;
            while (index < length) {
                int loopStep = lastIndex + 87;
                counter = loopStep % 128;
                if (loopStep % 2 == 0) {
                    result[index] = shifted[(length & index) >> 1];
                    index += 53;
                    continue;
                }
                // Writes from back to front, so result[0] receives shifted[length - 1].
                result[index] = shifted[length - index - 1];
                index++;
            }
        } else {
            result = shifted;
        }
        return new String(result);
    }

    private int superHashCode() {
        return super.hashCode();
    }

    private static int counter = 1;
    private static int lastIndex;
    /**
     * Subtracted from every char after the shift is added, so callers choose shift with it in
     * mind.
     */
    private static int offset = 176;
    private final FacebookAdTracker owner;

    FacebookAdTracker$8(FacebookAdTracker facebookadtracker) {
        owner = facebookadtracker;
    }
}
