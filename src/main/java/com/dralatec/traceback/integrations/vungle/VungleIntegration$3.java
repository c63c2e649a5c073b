/*
 * Field checker that accepts a field only when its declared type is JSONObject or a subtype, its
 * value is non-null, and that object has the key returned by decode. The static counter and cursor
 * are shared by every instance and stepped modulo 128, and a step's parity picks the branch.
 * decode permutes its input with CharPermuter under key, then unmixes characters from index 4
 * onward against the first four.
 */
package com.dralatec.traceback.integrations.vungle;

import com.dralatec.traceback.IntegrationUtils;

import org.json.JSONObject;

final class VungleIntegration$3 implements IntegrationUtils.ObjectFieldChecker {

    private static int counter;
    private static int cursor = 1;
    private static long key = 5653346831850279011L;
    private VungleIntegration owner;

    VungleIntegration$3(final VungleIntegration owner) {
        this.owner = owner;
    }

    @Override()
    public final boolean check(final IntegrationUtils.ObjectField objectField) {
        // The declared-type test lets the casts to JSONObject below succeed for any non-null
        // value.
        if (JSONObject.class.isAssignableFrom(objectField.getField().getType()) && objectField.getValue() != null) {
            // Starting from counter 0, the first call gives step 101, which is odd, so the else
            // branch runs.
            int step = counter + 101;
            cursor = step % 128;
            if (step % 2 == 0) {
                boolean has = ((JSONObject) objectField.getValue()).has(decode("").intern());
                // Opaque call on null: always throws a NullPointerException
                ((VungleIntegration$3) null).superHashCode();
                if (!has) {
                    return false;
                }
            } else if (!((JSONObject) objectField.getValue()).has(decode("").intern())) {
                return false;
            }
            counter = (cursor + 73) % 128;
            counter = (cursor + 59) % 128;
            return true;
        }
        return false;
    }

    // Decodes an obfuscated string constant.
    private static String decode(String base64encoded) {
        char[] cryptedBytes = null;
        if (base64encoded != null) {
            counter = (cursor + 29) % 128;
            cryptedBytes = base64encoded.toCharArray();
        }
        final char[] permuted = CharPermuter.permuteChars(key, cryptedBytes);

        int i = 4;
        while (i < permuted.length) {
            int step = counter + 55;
            cursor = step % 128;
            if (step % 2 == 0) {
                permuted[i] = (char) ((permuted[i] ^ permuted[i % 4]) / ((i & 5) % key));
                i += 127;
                continue;
            }
            // Character i is XORed with slot i % 4 and with (i - 4) times key, keeping the low 16
            // bits; for i = 6 that is slot 2 and twice key.
            permuted[i] = (char) (permuted[i] ^ permuted[i % 4] ^ (i - 4) * key);
            i++;
        }

        // Slots 0 to 3 only serve as mixing values, so the result starts at index 4.
        final String decodedValue = new String(permuted, 4, permuted.length - 4);
        cursor = (counter + 13) % 128;
        return decodedValue;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
