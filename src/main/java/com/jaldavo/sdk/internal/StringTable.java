/*
 * Each instance computes four strings by calling StringFog.decrypt at construction, and class
 * initialization makes one more call whose result is discarded.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class StringTable {

    public final String firstValue = StringFog.decrypt("", "");
    public final String secondValue = StringFog.decrypt("", "");
    public final String thirdValue = StringFog.decrypt("", "");
    public final String fourthValue = StringFog.decrypt("", "");

    static {
        StringFog.decrypt("", "");
    }
}
