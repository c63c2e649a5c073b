/*
 * Serves banners through the in-house AdLayout view and interstitials through the ZaldarenCRBanner
 * singleton. handle sizes the layout by the tablet flag, fills it with colours from AdHandlerData
 * and user details from AdHandlerData.admanager, then registers this adapter as its IAdListener.
 * Both listener callbacks append diagnostics with AdHandlerData.addText and detach the listener. A
 * failure then rolls the layout over; a success passes the view and its click metadata to
 * onReceiveNextAd. For interstitials, prepareInterstitialAd hands mListener to the singleton,
 * whose ready callback calls sendMessageCashed, and showInterstitialAd asks the singleton to show.
 */
package com.zaldaren.adhandler.adapters;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.zaldaren.ad.AdLayout;
import com.zaldaren.ad.IAdListener;
import com.zaldaren.ad.utils.AdUtils;
import com.zaldaren.adhandler.AdHandlerData;
import com.zaldaren.adhandler.AdHandlerLayout;
import com.zaldaren.adhandler.IAdHandlerLayout;
import com.zaldaren.adhandler.obj.Adnetwork;
import com.zaldaren.crossreference.IAdLoadUrlHandlerListener;
import com.zaldaren.crossreference.ZaldarenCRBanner;

import java.util.HashMap;

public class ZaldarenAdapter
        extends AdHandlerAdapter
        implements IAdListener {

    private boolean mIsTablet = false;
    private AdLayout zaldarenAd;
    private Activity mActivity = null;

    public ZaldarenAdapter(
            IAdHandlerLayout adHandlerLayout, Adnetwork network,
            Activity activity, Handler handler,
            boolean isTablet) {

        super(adHandlerLayout, network, activity, handler);
        // Runs in the constructor, so the library version string is set before handle builds any
        // AdLayout.
        setZaldarenAdVersion();

        mIsTablet = isTablet;
        mActivity = activity;
    }

    private void setZaldarenAdVersion() {
        AdUtils.setLibVersion("1.4.0");
    }

    @Override
    public void handle() {

        IAdHandlerLayout adHandler = adHandlerLayoutReference.get();
        if (adHandler != null) {
            Activity activity = activityReference.get();

            if (activity != null) {
                try {
                    // A phone gets 320x50 and a tablet 728x90; the layout params further down make
                    // these 321x51 and 729x91, one pixel larger each way.
                    int width = 320;
                    int height = 50;
                    if (mIsTablet) {
                        width = 728;
                        height = 90;
                    }

                    int bg_color = AdHandlerData.getBackgroundColor();
                    int text_color = AdHandlerData.getTextColor();

                    // The network's order value is what AdLayout receives as its percent argument.
                    int percent = network.order;
                    int age = AdHandlerData.admanager.getAge();
                    String userName = AdHandlerData.admanager.getName();
                    String currentPlatform = AdHandlerData.admanager.getPlatform();
                    String gender = AdHandlerData.admanager.getGender().getGenderString();
                    boolean location = network.location;

                    // Test mode falls back to false when no admanager is set.
                    boolean testModeEnabled = AdHandlerData.admanager != null ? AdHandlerData.admanager.getExtra().testMode : false;

                    zaldarenAd = new AdLayout(activity, userName, currentPlatform,
                            "0", width, height, bg_color, text_color,
                            percent, age, gender, location, testModeEnabled);

                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width + 1, height + 1);
                    zaldarenAd.setLayoutParams(lp);

                } catch (IllegalArgumentException e) {
                    adHandler.rollover();
                    return;
                }

                Log.d("main", "ZALDAREN SHOW");
                // This adapter is attached only after the layout is fully built and sized.
                zaldarenAd.setAdListener(this);
            }
        }
    }

    @Override
    public boolean isAdapterSupportTabletResolution() {
        return true;
    }

    @Override
    public void onFailedToReceiveAd(AdLayout adLayout) {
        AdHandlerData.addText("Network: ZALDAREN Server failure ----------\n\n");
        AdHandlerData.addText("User Agent: " + adLayout.getUserAgent()
                + "\n\n");
        AdHandlerData.addText("Response URL: " + adLayout.getResponseUrl()
                + "\n\n");

        // Detaches this adapter from the layout before the rollover.
        zaldarenAd.setAdListener(null);

        // The cast requires the layout to be the concrete AdHandlerLayout; any other
        // IAdHandlerLayout implementation throws ClassCastException.
        AdHandlerLayout adHandler = (AdHandlerLayout) adHandlerLayoutReference.get();
        if (adHandler != null) {
            adHandler.rollover();
        }
    }

    @Override
    public void onReceivedAd(AdLayout adLayout) {
        AdHandlerData.addText("User Agent: " + adLayout.getUserAgent() + "\n\n");
        AdHandlerData.addText("Response URL: " + adLayout.getResponseUrl() + "\n\n");
        AdHandlerData.addText("Log  ZALDAREN Server: " + adLayout.getZaldarenAd() + "\n\n");

        zaldarenAd.setAdListener(null);

        // The view is made visible before it is handed to the base class.
        adLayout.setVisibility(View.VISIBLE);
        // Click metadata carries a single entry, key "FAKE_ID", whose value is taken from
        // getFakeNetwork.
        HashMap<String, String> clickMeta = new HashMap<String, String>();
        clickMeta.put("FAKE_ID", adLayout.getFakeNetwork());
        onReceiveNextAd(adLayout, clickMeta);
    }

    @Override
    public void prepareInterstitialAd(Activity activity) {

        ZaldarenCRBanner.getInstance().prepareCR(activity, mListener);
    }

    /**
     * Initialised with the instance, so it is non-null whenever prepareInterstitialAd passes it
     * on.
     */
    IAdLoadUrlHandlerListener mListener = new IAdLoadUrlHandlerListener() {

        @Override
        public void crossRefWebViewReady() {
            sendMessageCashed();
        }
    };

    @Override
    public void showInterstitialAd() {
        // This adapter keeps no interstitial state; showing relies entirely on what the singleton
        // prepared.
        ZaldarenCRBanner.getInstance().ShowCR();
    }
}
