/*
 * Fetches a banner through a d view and reports the result to the base class. handle creates the
 * banner only when none is pending, configures it with network.param1, and installs a new h
 * listener on every call. On onReceiveBannerAd, the banner goes to onReceiveNextAd, then b() is
 * called and the field is cleared. On onBannerAdError, b() is called, layout params are set, the
 * field is cleared and onFailedToReceiveNextAd is reported. Because both outcomes clear the field,
 * the next handle call builds a new banner. The other listener callbacks only log.
 * prepareInterstitialAd is empty, and showInterstitialAd calls a() on interstitialAd and drops it.
 */
package com.zaldaren.adhandler.adapters;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.widget.RelativeLayout;

import com.tapit.advertising.d;
import com.tapit.advertising.h;
import com.tapit.advertising.i;
import com.zaldaren.adhandler.IAdHandlerLayout;
import com.zaldaren.adhandler.obj.Adnetwork;

public class TapItAdapter
        extends AdHandlerAdapter {

    private i interstitialAd;

    public TapItAdapter(
            IAdHandlerLayout adlayout, Adnetwork network, Activity activity,
            Handler handler) {
        super(adlayout, network, activity, handler);
    }

    private Handler mHandler = new Handler();
    d bannerView;

    @Override
    public void handle() {
        IAdHandlerLayout adHandler = adHandlerLayoutReference.get();
        if (adHandler != null) {
            Activity activity = activityReference.get();
            if (activity != null) {
                // A banner is reused only while an earlier attempt is still pending, because both
                // result callbacks set the field to null.
                if (bannerView == null) {
                    bannerView = new d(activity);
                    bannerView.a(network.param1);
                }

                // The listener reads the bannerView field rather than its banner argument, so it
                // acts on whatever the field holds when it fires.
                bannerView.setListener(new h() {

                    @Override
                    public void onBannerAdDismissFullscreen(d banner) {
                        Log.d(class_tag, "Banner onBannerAdDismissFullscreen");
                    }

                    @Override
                    public void onBannerAdError(d banner, String s) {
                        Log.d(class_tag, "Banner onBannerAdError: " + s);
                        // If an earlier callback already cleared the field, this failure is
                        // neither cleaned up nor reported a second time.
                        if (bannerView != null) {
                            // Exceptions from cleanup are swallowed so the failure is still
                            // reported below; if b() throws, the field is left set.
                            try {
                                bannerView.b();
                                RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                rllp.addRule(RelativeLayout.CENTER_IN_PARENT);
                                bannerView.setLayoutParams(rllp);
                                bannerView = null;

                            } catch (Exception e) {
                            }
                            onFailedToReceiveNextAd();
                        }
                    }

                    @Override
                    public void onBannerAdFullscreen(d banner) {
                        Log.d(class_tag, "Banner onBannerAdFullscreen");
                    }

                    @Override
                    public void onBannerAdLeaveApplication(d banner) {
                        Log.d(class_tag, "Banner onBannerAdLeaveApplication");
                    }

                    @Override
                    public void onReceiveBannerAd(d banner) {
                        if (bannerView != null) {
                            // The base class receives the object before the field is cleared;
                            // clearing the field does not affect the reference it now holds.
                            onReceiveNextAd(bannerView);
                            try {
                                bannerView.b();
                                bannerView = null;
                            } catch (Exception e) {
                            }
                        }
                        Log.d(class_tag, "Banner onReceiveBannerAd");
                    }
                });
            }
        }
    }

    @Override
    public void prepareInterstitialAd(Activity activity) {
    }

    @Override
    public void showInterstitialAd() {
        // The reference is cleared after a(), so each stored interstitial is shown at most once
        // through this method.
        interstitialAd.a();
        interstitialAd = null;
    }

}
