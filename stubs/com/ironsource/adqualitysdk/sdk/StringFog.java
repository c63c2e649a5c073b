// Stand-in for the ironSource ad-quality SDK's StringFog (com.ironsource:adqualitysdk): decodes nothing,
// gives back its first argument unchanged.
package com.ironsource.adqualitysdk.sdk;

public final class StringFog {
    private StringFog() {
    }

    public static String decrypt(String data, String key) {
        return data;
    }
}
