// Stand-in for the Smaato SOMA SDK (the legacy com.smaato.soma; not served): the interstitial's view (empty, draws nothing).
package com.smaato.soma.interstitial;

import android.content.Context;

import com.smaato.soma.BaseView;

public class InterstitialBannerView extends BaseView {
    public InterstitialBannerView(Context context) {
        super(context);
    }
}
