// Stand-in for an internal decoding error of the ironSource ad-quality SDK (com.ironsource:adqualitysdk,
// obfuscated name).
package com.ironsource.adqualitysdk.sdk.i;

public class u4ae extends RuntimeException {
    public u4ae(String message) {
        super(message);
    }
}
