/*
 * Routes every MediationAdapter call to one concrete adapter, chosen from the ad network's
 * platform string when the object is built. The choice is made once and the adapter field is never
 * reassigned, so a mediator always serves a single network. When no adapter was chosen, each
 * forwarding method does nothing, and init and isInitialized return false. Callers can therefore
 * treat an unsupported network the same as one that failed to initialize.
 */
package nativesdk.ad.nt;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import nativesdk.ad.common.common.network.data.FetchAppConfigResult;
import nativesdk.ad.nt.mediation.MediationAdapter;
import nativesdk.ad.nt.mediation.adapter.admob.AdMobAdapter2;
import nativesdk.ad.nt.mediation.adapter.apx.ApxAdapter;
import nativesdk.ad.nt.mediation.adapter.facebook.FacebookAdapter;

public class NativeAdMediator implements MediationAdapter {

    /**
     * Stays null when the constructor got a null network or a null platform, and getAdNetwork then
     * returns null.
     */
    private FetchAppConfigResult.AdNetwork adNetwork;
    private MediationAdapter adapter;

    public NativeAdMediator(FetchAppConfigResult.AdNetwork adNetwork) {
        if (adNetwork == null || adNetwork.platform == null) {
            return;
        }
        this.adNetwork = adNetwork;
        // Matching is exact and case-sensitive. A value such as "AdMob", or any platform not
        // listed, matches no case and leaves adapter null.
        switch (adNetwork.platform) {
            case "admob":
                adapter = new AdMobAdapter2();
                break;
            case "facebook":
                adapter = new FacebookAdapter();
                break;
            case "apx":
                adapter = new ApxAdapter();
                break;
        }
    }

    public FetchAppConfigResult.AdNetwork getAdNetwork() {
        return adNetwork;
    }

    @Override
    public boolean init(Context context, AdCallback callback, Bundle data, FetchAppConfigResult.NativeUnit unit) {
        if (adapter != null) {
            return adapter.init(context, callback, data, unit);
        }
        return false;
    }

    @Override
    public void load(Bundle data) {
        if (adapter != null) {
            adapter.load(data);
        }
    }

    @Override
    public void showInto(ViewGroup parent) {
        if (adapter != null) {
            adapter.showInto(parent);
        }
    }

    @Override
    public boolean isInitialized() {
        if (adapter != null) {
            return adapter.isInitialized();
        }
        return false;
    }

    @Override
    public void destroy() {
        if (adapter != null) {
            adapter.destroy();
        }
    }

    @Override
    public void bindView(View view) {
        if (adapter != null) {
            adapter.bindView(view);
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        if (adapter != null) {
            adapter.onVisibilityChanged(isVisible);
        }
    }
}
