// Stand-in for the BidMachine SDK (io.bidmachine:ads) GAM network internals (obfuscated names), which no
// registry serves: a GAM banner ad.
package io.bidmachine.ads.networks.gam;

import android.content.Context;
import android.view.View;

import io.bidmachine.AdsFormat;

public abstract class F_2 extends C_2 {
    protected F_2(j_2 gamLoader, AdsFormat adsFormat, t_2 gamUnitData) {
        super(gamLoader, adsFormat, gamUnitData);
    }

    protected abstract void loadAd(Context context, O_2 loadCallback);

    protected abstract View p();
}
