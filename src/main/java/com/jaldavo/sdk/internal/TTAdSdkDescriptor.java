/*
 * SdkDescriptor for TTAdSdk that reports a name produced by a StringFog.decrypt call and returns
 * TTAdSdk.class as its class.
 */
package com.jaldavo.sdk.internal;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ironsource.adqualitysdk.sdk.StringFog;

public final class TTAdSdkDescriptor extends SdkDescriptor {
    @Override
    public final String getName() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final Class getSdkClass() {
        return TTAdSdk.class;
    }
}
