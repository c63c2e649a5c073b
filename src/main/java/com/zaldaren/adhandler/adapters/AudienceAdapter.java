/*
 * Loads Facebook Audience Network ads for this adapter. handle builds a 320x50 AdView inside a new
 * LinearLayout and reports through onReceiveNextAd when it loads or onFailedToReceiveNextAd on
 * error. prepareInterstitialAd creates and loads an InterstitialAd; its load callback calls
 * onInterAdCashed and posts message 10 carrying network.id to the shared handler.
 * showInterstitialAd only acts once prepareInterstitialAd has stored an interstitial. Both ad
 * objects take network.param1 as their placement id.
 */
package com.zaldaren.adhandler.adapters;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.zaldaren.adhandler.AdHandlerData;
import com.zaldaren.adhandler.IAdHandlerLayout;
import com.zaldaren.adhandler.obj.Adnetwork;

public class AudienceAdapter extends AdHandlerAdapter {

    private Activity mActivity = null;
    /**
     * Null until prepareInterstitialAd runs, replaced by a fresh object on each prepare call, and
     * checked by showInterstitialAd.
     */
    private InterstitialAd interstitialAd = null;
    public AudienceAdapter(IAdHandlerLayout AdHandlerLayout, 
                                Adnetwork addNetwork,
                                Activity activity, 
                                Handler handler) {
        super(AdHandlerLayout, addNetwork, activity, handler);
        mActivity = activity;
    }
    
    @Override
    public void handle() {        
        // Define the ad you want to include in your app.
        AdSize adSize = AdSize.BANNER_320_50;
        final AdView ad = new AdView( mActivity, network.param1, adSize);

       // The wrapping layout, not the AdView itself, is what onReceiveNextAd receives.
       final LinearLayout layout = new LinearLayout(mActivity);
        
        layout.addView(ad);
        ad.loadAd();
           ad.setAdListener(new AdListener() {
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                onReceiveNextAd(layout, null);
            }

            @Override
            public void onError(Ad arg0, AdError arg1) {
                onFailedToReceiveNextAd();
            }

        });
    }    

    @Override
    public void prepareInterstitialAd(Activity activity) {
        // Built with the constructor's activity; the activity argument is not used.
        interstitialAd = new InterstitialAd(this.mActivity, this.network.param1);

        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad arg0) {
            }

            @Override
            public void onError(Ad arg0, AdError arg1) {
            }

            @Override
            public void onAdLoaded(Ad arg0) {
                // Prefers the shared handler from AdHandlerData; the fallback Handler() binds to
                // the looper of the thread running this callback.
                Handler handler = AdHandlerData.getAdHandler();
                if (handler == null) {
                    handler = new Handler(); 
                }
                if (handler != null) {
                    onInterAdCashed();
                    // what = 10, arg1 = this network's id, arg2 = 0; a delay of 0 still queues the
                    // message instead of handling it inline.
                    Message m = Message.obtain(handler, 10, AudienceAdapter.this.network.id, 0);
                    handler.sendMessageDelayed(m, 0);
                }
            }

            @Override
            public void onAdClicked(Ad arg0) {
            }

            @Override
            public void onInterstitialDisplayed(Ad arg0) {
            }
        });

        interstitialAd.loadAd();        
    }

    @Override
    public void showInterstitialAd() {
        // Show the ad
        if (interstitialAd != null) {
            interstitialAd.show();
        }        
    }
}
