/*
 * Field checker that accepts a field whose value is non-null and whose text form starts with the
 * string decode builds. decode shifts every character by size minus the static offset, rotates the
 * array left by shift places, and reverses it when direction is set. The static state and cursor
 * are shared by every instance and stepped modulo 128, so which branches run depends on earlier
 * calls.
 */
package com.dralatec.traceback.integrations.vungle;

import com.dralatec.traceback.IntegrationUtils;

final class VungleIntegration$7 implements IntegrationUtils.ObjectFieldChecker {

    private static int state;
    private static int cursor = 1;
    private static int offset = 70;
    private VungleIntegration owner;

    VungleIntegration$7(final VungleIntegration owner) {
        this.owner = owner;
    }

    @Override()
    public final boolean check(final IntegrationUtils.ObjectField objectField) {
        state = (cursor + 71) % 128;
        if (objectField.getValue() != null
                && objectField.getValue().toString().startsWith(decode(1, 157, "", 5, false).intern())) {
            state = (cursor + 91) % 128;
            return true;
        }
        return false;
    }

    // Decodes an obfuscated string constant: shifts, rotates and optionally reverses the characters.
    private static String decode(int shift, int size, final String delimiter, int start, boolean direction) {
        state = (cursor + 115) % 128;
        char[] chars = delimiter != null ? delimiter.toCharArray() : null;
        // start fixes both the output length and how many input characters are read.
        char[] result = new char[start];
        for (int i = 0; i < start; i++) {
            cursor = (state + 53) % 128;
            // Adding size then removing offset gives a net shift of size minus 70; the call in
            // check passes 157, giving 87.
            result[i] = (char) (chars[i] + size);
            result[i] -= offset;
        }
        if (shift > 0) {
            int step = state + 37;
            cursor = step % 128;
            // On a first call with cursor 1, state becomes 116 and step 153, which is odd, so this
            // rotation branch runs.
            if (step % 2 != 0) {
                char[] temp = new char[start];
                System.arraycopy(result, 0, temp, 0, start);
                int rest = start - shift;
                // The first shift characters move to the end and the rest move to the front; with
                // start 5 and shift 1, order 0 1 2 3 4 becomes 1 2 3 4 0.
                System.arraycopy(temp, 0, result, rest, shift);
                System.arraycopy(temp, shift, result, 0, rest);
            } else {
                char[] temp = new char[start];
                System.arraycopy(result, 1, temp, 1, start);
                int rest = start >> shift;
                System.arraycopy(temp, 0, result, rest, shift);
                System.arraycopy(temp, shift, result, 1, rest);
            }
        }
        if (direction) {
            state = (cursor + 5) % 128;
            char[] temp = new char[start];
            int i = 0;
            while (i < start) {
                int step = state + 89;
                cursor = step % 128;
                if (step % 2 == 0) {
                    temp[i] = result[start * i];
                    i += 44;
                    continue;
                }
                // Reading from the far end fills temp with result reversed.
                temp[i] = result[start - i - 1];
                i++;
            }
            state = (cursor + 49) % 128;
            result = temp;
        }
        return new String(result);
    }
}
