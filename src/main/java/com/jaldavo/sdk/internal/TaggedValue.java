/*
 * Immutable pairing of a string value with an enabled flag. The class also has a static
 * CredentialStore slot shared by all users, and a constant computed through StringFog.decrypt when
 * the class initializes.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class TaggedValue {
    public static final String encoded = StringFog.decrypt("", "");
    /**
     * Static and not final, so a single slot is shared by all code and can be replaced at any
     * time.
     */
    public static CredentialStore credential;
    public final String value;
    public final boolean enabled;

    public TaggedValue(String value, boolean enabled) {
        this.value = value;
        this.enabled = enabled;
    }

    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }
}
