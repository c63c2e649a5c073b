// Stand-in for an internal error collector type of the ironSource ad-quality SDK (com.ironsource:adqualitysdk,
// obfuscated name).
package com.ironsource.adqualitysdk.sdk.i;

public interface u1449 {
}
