// Stand-in for the BidMachine SDK (io.bidmachine:ads) GAM network internals (obfuscated names), which no
// registry serves: a GAM network ad.
package io.bidmachine.ads.networks.gam;

import io.bidmachine.AdsFormat;

public abstract class C_2 {
    private final j_2 gamLoader;
    private final AdsFormat adsFormat;
    private final t_2 gamUnitData;
    private E_2 adPresentListener;

    protected C_2(j_2 gamLoader, AdsFormat adsFormat, t_2 gamUnitData) {
        this.gamLoader = gamLoader;
        this.adsFormat = adsFormat;
        this.gamUnitData = gamUnitData;
    }

    public j_2 getGamLoader() {
        return gamLoader;
    }

    public t_2 getGamUnitData() {
        return gamUnitData;
    }

    public String getAdUnitId() {
        return null;
    }

    public E_2 getAdPresentListener() {
        return adPresentListener;
    }

    public void onAdLoaded() {
    }

    protected abstract void i();
}
