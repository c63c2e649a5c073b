/*
 * Describes the AdUnitActivity to the AdNetworkProvider base class, guarded by
 * NetworkNames.isBlocked. While that check reports a block, the class name comes back null and the
 * class lookup throws ClassNotFoundException. Otherwise the class is AdUnitActivity, and each name
 * is the result of StringFog.decrypt.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.unity3d.services.ads.adunit.AdUnitActivity;

public final class UnityAdActivityDescriptor extends AdNetworkProvider {
    @Override
    public final String getActivityClassName() {
        if (NetworkNames.isBlocked(new NetworkBlockCheck())) {
            return null;
        }

        return StringFog.decrypt("", "");
    }

    @Override
    public final Class getActivityClass() throws ClassNotFoundException {
        if (NetworkNames.isBlocked(new NetworkBlockCheck())) {
            throw new ClassNotFoundException();
        }

        return AdUnitActivity.class;
    }

    @Override
    public final String getName() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final ComponentInstance createComponent() {
        return new SimpleComponentInstance(StringFog.decrypt("", ""));
    }
}
