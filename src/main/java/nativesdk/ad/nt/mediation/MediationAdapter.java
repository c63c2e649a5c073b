/*
 * Contract for ad-network adapters. init takes the context, the result callback, a settings bundle
 * and the unit config, and reports whether setup succeeded. Callers then use load, showInto or
 * bindView, onVisibilityChanged and destroy.
 */
package nativesdk.ad.nt.mediation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import nativesdk.ad.common.common.network.data.FetchAppConfigResult;
import nativesdk.ad.nt.AdCallback;

public interface MediationAdapter {
    boolean init(Context context, AdCallback listener, Bundle data, FetchAppConfigResult.NativeUnit unit);

    void load(Bundle data);

    void showInto(ViewGroup parent);

    void bindView(View view);

    void onVisibilityChanged(boolean isVisible);

    boolean isInitialized();

    void destroy();
}
