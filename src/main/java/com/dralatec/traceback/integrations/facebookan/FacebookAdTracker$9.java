/*
 * Accepts an object field only when it is String-typed, holds a non-null value and that value
 * contains a decoded literal. decodeString first reorders the encoded chars with CharPermuter,
 * using key as the mask. It then XORs every char after the first four with one of those four and a
 * multiple of key, and returns only the chars from index 4 on. The static counter and lastIndex
 * values are shared by both methods.
 */
package com.dralatec.traceback.integrations.facebookan;

import com.dralatec.traceback.IntegrationUtils;

final class FacebookAdTracker$9 implements IntegrationUtils.ObjectFieldChecker {
    @Override
    public final boolean check(IntegrationUtils.ObjectField objectfield) {
        // Any other case, including a null value, falls through to return false.
        if (objectfield.getField().getType().equals(String.class)) {
            int step = lastIndex + 73;
            counter = step % 128;
            if (objectfield.getValue() != null) {
                int next = counter + 107;
                lastIndex = next % 128;
                if (((String) objectfield.getValue()).contains(decodeString("").intern())) {
                    int last = lastIndex + 91;
                    counter = last % 128;
                    return true;
                }
            }
        }
        int step = lastIndex + 55;
        counter = step % 128;
        return false;
    }

    // Permutes the chars by the key, then unmasks everything after the first four.
    private static String decodeString(String s) {
        Object obj = s;
        int step = counter + 47;
        lastIndex = step % 128;
        convert: {
            if (step % 2 != 0) {
                int length = ((Object[]) null).length;
                if (s == null) {
                    break convert;
                }
            } else if (s == null) {
                break convert;
            }
            int next = lastIndex + 5;
            counter = next % 128;
            if (next % 2 == 0) {
                obj = s.toCharArray();
                ((FacebookAdTracker$9) null).superHashCode();
            } else {
                obj = s.toCharArray();
            }
        }
        // key also serves as the permutation mask, so its low bits decide which encoded chars
        // become the four header chars.
        char[] chars = CharPermuter.permute(key, (char[]) obj);
        int index = 4;
        while (index < chars.length) {
            int loopStep = lastIndex + 85;
            counter = loopStep % 128;
            if (loopStep % 2 != 0) {
                // The long product (index - 4) * key is truncated to char. The header char used is
                // chars[index % 4]; for example, index 6 uses chars[2].
                chars[index] = (char) (int) (chars[index] ^ chars[index % 4] ^ (index - 4) * key);
                index++;
                continue;
            }
            int fifth = index / 5;
            chars[index] = (char) (int) ((chars[index] << chars[index + 5]) * (fifth & key));
            index += 67;
        }

        // Drops the four header chars; input shorter than four chars makes the count negative and
        // throws StringIndexOutOfBoundsException.
        return new String(chars, 4, chars.length - 4);
    }

    private int superHashCode() {
        return super.hashCode();
    }

    private static int counter = 1;
    private static int lastIndex;
    /**
     * Used by both the permutation and the XOR step, so changing it affects both.
     */
    private static long key = 6955804661516954712L;
    private final FacebookAdTracker owner;

    FacebookAdTracker$9(FacebookAdTracker facebookadtracker) {
        owner = facebookadtracker;
    }
}
