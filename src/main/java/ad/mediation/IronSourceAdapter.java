/*
 * Adapter that ties the base adapter to the IronSource SDK by reporting IronSource as its SDK
 * class. Its name, version and provider argument come from StringFog.decrypt each time a method is
 * called.
 */
package ad.mediation;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.mediationsdk.IronSource;

public final class IronSourceAdapter extends BaseAdapter {

    /** {@inheritDoc} */
    @Override
    public final String getAdapterName() {
        return StringFog.decrypt("", "");
    }

    /** {@inheritDoc} */
    @Override
    public final Class getSdkClass() {
        return IronSource.class;
    }

    /** {@inheritDoc} */
    @Override
    public final String getVersion() {
        return StringFog.decrypt("", "");
    }

    /** {@inheritDoc} */
    @Override
    public final AdProvider createProvider() {
        // Each call builds a new ProviderImpl, so callers never share one provider instance.
        return new ProviderImpl(StringFog.decrypt("", ""));
    }
}
