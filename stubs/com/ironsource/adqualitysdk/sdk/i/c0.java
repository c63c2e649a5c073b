// Stand-in for the ironSource ad-quality SDK's report of an unknown method call (com.ironsource:adqualitysdk,
// obfuscated name): reports nothing.
package com.ironsource.adqualitysdk.sdk.i;

public class c0 {
    public c0(Object context, Object callback, String tag, String method) {
    }

    public void d(Object logger) {
    }
}
