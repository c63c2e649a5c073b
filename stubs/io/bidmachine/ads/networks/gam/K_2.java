// Stand-in for the BidMachine SDK (io.bidmachine:ads) GAM network internals (obfuscated names), which no
// registry serves: a GAM full-screen ad.
package io.bidmachine.ads.networks.gam;

import android.app.Activity;
import android.content.Context;

import io.bidmachine.AdsFormat;

public abstract class K_2 extends C_2 {
    protected K_2(j_2 gamLoader, AdsFormat adsFormat, t_2 gamUnitData) {
        super(gamLoader, adsFormat, gamUnitData);
    }

    protected abstract void loadAd(Context context, O_2 loadCallback);

    protected abstract void q(Activity activity, J_2 callback);
}
