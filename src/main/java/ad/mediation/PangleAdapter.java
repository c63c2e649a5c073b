/*
 * Pangle variant of BasePangleAdapter that reports PAGSdk as its SDK class and gets its adapter
 * name from StringFog.decrypt on each call.
 */
package ad.mediation;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.ironsource.adqualitysdk.sdk.StringFog;

public final class PangleAdapter extends BasePangleAdapter {

    /** {@inheritDoc} */
    @Override
    public final String getAdapterName() {
        return StringFog.decrypt("", "");
    }

    /** {@inheritDoc} */
    @Override
    public final Class getSdkClass() {
        return PAGSdk.class;
    }

}
