package com.dralatec.traceback.integrations.vungle;

import com.dralatec.traceback.IntegrationUtils;

final class VungleIntegration$10 implements IntegrationUtils.ObjectFieldChecker {

    private static int cursor = 1;
    private static int counter;
    private static long key = -1805389831382866660L;
    private static char[] encoded = {};
    private VungleIntegration owner;

    VungleIntegration$10(final VungleIntegration owner) {
        this.owner = owner;
    }

    @Override()
    public final boolean check(final IntegrationUtils.ObjectField objectField) {
        if (objectField.getValue() != null) {
            cursor = (counter + 59) % 128;
            if (objectField.getValue().toString().contains(decode(0, 15, '\u0000').intern())) {
                int step = cursor + 113;
                counter = step % 128;
                if (step % 2 != 0) {
                    // Opaque branch: always throws a NullPointerException
                    int length = ((Object[]) null).length;
                }
                return true;
            }
        }
        return false;
    }

    // Decodes an obfuscated string constant from the encoded table.
    private static String decode(int totalLength, int chunkSize, final char delimiter) {
        cursor = (counter + 53) % 128;
        char[] result = new char[chunkSize];
        int i = 0;
        while (i < chunkSize) {
            int step = counter + 15;
            cursor = step % 128;
            if (step % 2 == 0) {
                result[i] = (char) ((encoded[totalLength >>> i] ^ i & key) / delimiter);
                i += 10;
                continue;
            }
            result[i] = (char) (encoded[totalLength + i] ^ i * key ^ delimiter);
            i++;
        }
        return new String(result);
    }
}
