/*
 * Describes one ad network adapter to the provider base class. It supplies fixed name and version
 * strings and MyTargetManager as the adapter class, and createAdapter builds a new
 * MyTargetComponent on every call.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.my.target.common.MyTargetManager;

public final class MyTargetAdapterInfo extends AdNetworkProvider {
    @Override
    public final String getAdapterName () {
        return StringFog . decrypt ( "", "" );
    }

    @Override
    public final Class getAdapterClass () {
        return MyTargetManager. class ;
    }

    @Override
    public final String getAdapterVersion () {
        return StringFog . decrypt ( "", "" );
    }

    @Override
    public final ComponentInstance createAdapter () {
        return new MyTargetComponent (
                StringFog . decrypt ( "", "" )
        );
    }
}
