/*
 * Serves a native unit through an AdMob native express view. init stores the application context,
 * the callback, the unit and the bundle's "unitId" string, then builds a view sized by the unit's
 * style. load sends a request on that view, and showInto places the view in a container. Load
 * results arrive through the view's listener and go to the AdCallback as onAdLoaded, or as
 * onAdFailed with the error code as text.
 */
package nativesdk.ad.nt.mediation.adapter.admob;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;

import nativesdk.ad.common.common.network.data.FetchAppConfigResult;
import nativesdk.ad.common.common.utils.L;
import nativesdk.ad.common.utils.PreferenceUtils;
import nativesdk.ad.nt.AdCallback;
import nativesdk.ad.nt.mediation.MediationAdapter;

public class AdMobAdapter2 implements MediationAdapter {

    private Context context;
    private FetchAppConfigResult.NativeUnit unit;
    private NativeExpressAdView adView;
    /**
     * Set only when init gets past the carousel check; destroy leaves it true.
     */
    private boolean initialized = false;
    private String unitId;
    private AdCallback listener;

    @Override
    public boolean init(Context context, AdCallback listener, Bundle data, FetchAppConfigResult.NativeUnit unit) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.unit = unit;
        // Neither data nor unit may be null. A bundle without "unitId" leaves unitId null.
        this.unitId = data.getString("unitId");
        // Carousel units (style 3) are not supported by this adapter
        if (unit.style == 3 && unit.carouselAllow) {
            return false;
        }
        // A style outside 1 to 4 makes getTemplateHeight throw here, so init throws instead of
        // returning false.
        initNative();
        initialized = true;
        return true;
    }

    @Override
    public void bindView(View view) {

    }

    private void initNative() {
        L.e("AdMobAdapter: ", "initNative: templete height: " + getTemplateHeight());
        MobileAds.initialize(context);
        adView = new NativeExpressAdView(context);
        adView.setAdUnitId(unitId);
        // The width spans the container and the height comes from the style; for example, style 2
        // gives 132.
        AdSize adSize = new AdSize(AdSize.FULL_WIDTH, getTemplateHeight());
        adView.setAdSize(adSize);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // The numeric error code reaches the callback as a string, so code 3 arrives as
                // "3".
                if (listener != null) listener.onAdFailed(String.valueOf(i));
            }

            @Override
            public void onAdLoaded() {
                if (listener != null) listener.onAdLoaded();
            }
        });
    }

    @Override
    public void load(Bundle data) {
        Log.e("AdMobAdapter: ", "load");
        AdRequest.Builder builder = new AdRequest.Builder();
        // The stored test device id is added only while logging is on; with logging off, requests
        // carry no test device.
        if (L.isLogOpened()) {
            String id = PreferenceUtils.getAdmobTestDeviceId(context);
            if (!TextUtils.isEmpty(id)) {
                builder.addTestDevice(id);
            }
        }
        if (adView != null) {
            adView.loadAd(builder.build());
        } else {
            L.e("Not init");
        }
    }

    @Override
    public void showInto(ViewGroup parent) {
        if (adView != null) {
            // The parent is emptied first so that the ad view becomes its only child.
            parent.removeAllViews();
            parent.addView(adView);
        } else {
            L.e("Not init");
        }
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void destroy() {
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
    }

    /**
     * Maps style to template height: 1 gives 100, 2 gives 132, and 3 and 4 give 300. Any other
     * style throws IllegalArgumentException.
     */
    private int getTemplateHeight() {
        switch (unit.style) {
            case 1:
                return 100;
            case 2:
                return 132;
            case 3:
                return 300;
            case 4:
                return 300;
            default:
                throw new IllegalArgumentException("Wrong native unit style: " + unit.style);
        }
    }
}
