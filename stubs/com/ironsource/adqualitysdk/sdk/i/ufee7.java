// Stand-in for an internal script-evaluation error of the ironSource ad-quality SDK
// (com.ironsource:adqualitysdk, obfuscated name).
package com.ironsource.adqualitysdk.sdk.i;

public class ufee7 extends RuntimeException {
    public ufee7(Object context, Object callback, String message, Throwable cause) {
        super(message, cause);
    }
}
