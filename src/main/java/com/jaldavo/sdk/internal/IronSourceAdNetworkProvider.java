/*
 * Describes the ironSource ad quality network to the AdNetworkProvider framework: a name and a tag
 * string, IronSourceAdQuality as its SDK class, and a NamedComponentInstance built from a fixed
 * string.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.adqualitysdk.sdk.StringFog;

public final class IronSourceAdNetworkProvider extends AdNetworkProvider {

    @Override
    public final String getName() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final Class getSdkClass() {
        return IronSourceAdQuality.class;
    }

    @Override
    public final String getTag() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final ComponentInstance createComponent() {
        // A new instance is created on every call.
        return new NamedComponentInstance(StringFog.decrypt(
                "",
                ""
        ));
    }
}
