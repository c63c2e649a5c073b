/*
 * Mapper that gets the first argument as a NativeAppInstallAdView through ArgumentCaster and
 * returns that view's call-to-action view.
 */
package ad.mediation;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.util.ArrayList;

public final class NativeCtaGetter implements AdMapper {
    public final NativeAdHolder holder;

    public NativeCtaGetter(NativeAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke(ArrayList items, InvocationContext ctx) {
        Class<NativeAppInstallAdView> cls = NativeAppInstallAdView.class;
        NativeAppInstallAdView adView = (NativeAppInstallAdView) ArgumentCaster.cast(items, 0, cls);
        return adView.getCallToActionView();
    }
}
