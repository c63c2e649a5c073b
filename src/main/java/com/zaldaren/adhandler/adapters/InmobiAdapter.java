/*
 * Requests InMobi banners for the layout. handle proceeds only while both the layout and activity
 * references still resolve, then calls g_2.a with network.param1, builds a banner object from the
 * activity, network.param1 and 15, attaches a listener and fires the request. The listener passes
 * success to onReceiveNextAd with the banner itself and failure to onFailedToReceiveNextAd; the
 * expand, dismiss, leave and interaction callbacks only write to the log. The interstitial methods
 * are empty, so this adapter serves banners only.
 */
package com.zaldaren.adhandler.adapters;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.inmobi.a.g_2;
import com.inmobi.b.a_2;
import com.inmobi.b.d;
import com.inmobi.b.e;
import com.zaldaren.adhandler.IAdHandlerLayout;
import com.zaldaren.adhandler.obj.Adnetwork;

import java.util.Map;

public class InmobiAdapter extends AdHandlerAdapter {
    
    public InmobiAdapter(IAdHandlerLayout AdHandlerLayout, 
            Adnetwork addNetwork, 
            Activity activity, 
            Handler handler) {
        super(AdHandlerLayout, addNetwork, activity, handler);
    }
        
    @Override
    public void handle() {
        IAdHandlerLayout AdHandlerLayout = adHandlerLayoutReference.get();

        // If either reference has been cleared, handle returns without reporting success or
        // failure.
        if (AdHandlerLayout != null) {
            Activity activity = activityReference.get();

            if (activity != null) {

                g_2.a(activity, network.param1);
                a_2 banner = new a_2(activity , network.param1, 15);
                banner.setAppId("YOUR_INMOBI_APP_ID");

                banner.setIMBannerListener(new d() {
                    // Every callback logs at error level under the base adapter's tag.
                    @Override
                    public void onBannerRequestSucceeded(a_2 banner) {
                        // banner request is successful
                        Log.e(AdHandlerAdapter.class_tag, "onBannerRequestSucceeded");
                        // The banner object itself, not a wrapper, is handed on as the view, with
                        // null as the second argument as in the Audience adapter.
                        onReceiveNextAd(banner, null);
                    }

                    @Override
                    public void onBannerRequestFailed(a_2 banner, e errorCode) {
                        // banner request has failed, due to some error
                        Log.e(AdHandlerAdapter.class_tag, "onBannerRequestFailed");
                        onFailedToReceiveNextAd();
                    }

                    @Override
                    public void onShowBannerScreen(a_2 banner) {
                        // banner has expanded
                        Log.e(AdHandlerAdapter.class_tag, "onShowBannerScreen");
                    }

                    @Override
                    public void onLeaveApplication(a_2 banner) {
                        // user is leaving the application through the banner
                        Log.e(AdHandlerAdapter.class_tag, "onLeaveApplication");
                    }

                    @Override
                    public void onDismissBannerScreen(a_2 banner) {
                        // banner has expanded, and the user closed it (it is now closed)
                        Log.e(AdHandlerAdapter.class_tag, "onDismissBannerScreen");
                    }

                    @Override
                    public void onBannerInteraction(a_2 banner, Map<String, String> params) {
                        // banner interaction has happened
                        Log.e(AdHandlerAdapter.class_tag, "onBannerInteraction");
                    }
                });

                banner.a(); // fire the banner request
            }
        }
    }

    /**
     * Preparing and showing both return without doing anything or posting any message.
     */
    @Override
    public void prepareInterstitialAd(Activity activity) {
    }

    @Override
    public void showInterstitialAd() {
    }
}
