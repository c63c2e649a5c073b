/*
 * Requests Flurry banner and fullscreen ads using state shared across all FlurryAdapter instances:
 * one RelativeLayout banner container, a session-started flag, and a flag the listener sets once
 * Flurry answers. initFlarry starts the session with network.param2 at most once per process, and
 * only when AdHandlerData.getFlaryInApp() is false. handle installs the listener and asks for a
 * banner into the shared container; the listener then reports the result. showInterstitialAd
 * removes the listener first, so the listener is not registered for its fullscreen request.
 */
package com.zaldaren.adhandler.adapters;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAdSize;
import com.flurry.android.FlurryAds;
import com.flurry.android.FlurryAgent;
import com.zaldaren.adhandler.AdHandlerData;
import com.zaldaren.adhandler.IAdHandlerLayout;
import com.zaldaren.adhandler.obj.Adnetwork;

public class FlurryAdapter extends AdHandlerAdapter {

    static RelativeLayout mRL = null;
    static boolean mInitComplited = false;
    private static boolean mFlarryInited = false;
    private FlurryAdapter$MyAdListener mAdListener = new FlurryAdapter$MyAdListener (this);
    /**
     * Keeps handle from stacking requests; the listener clears it on display or failure.
     */
    boolean mAskBanner = false;

    public FlurryAdapter(IAdHandlerLayout AdHandlerLayout, 
            Adnetwork addNetwork,
            Activity activity, 
            Handler handler) {
        super(AdHandlerLayout, addNetwork, activity, handler);
    }

    private void initFlarry() {
        Activity actyvity = activityReference.get();

        if (!AdHandlerData.getFlaryInApp()) {
            if (!mFlarryInited) {
                // The container is created only here, so it stays null when getFlaryInApp()
                // returns true.
                mRL = new RelativeLayout(actyvity);
                FlurryAgent.onStartSession(actyvity, network.param2);
                FlurryAds.initializeAds(actyvity);
                mFlarryInited = true;
            }
        }
    }

    @Override
    public void closeAdapted() {
        // The listener is removed only once some Flurry callback has set mInitComplited.
        if (mInitComplited) {
            try {
                FlurryAds.setAdListener(null);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean isAdapterSupportTabletResolution() {
        return true;
    }

    @Override
    public void handle() {
        initFlarry();        
        final Activity actyvity = activityReference.get();

        if (!mAskBanner) {
            mAskBanner = true;
            try {
                FlurryAds.setAdListener(mAdListener);
                FlurryAds.getAd( actyvity, network.param1, mRL, FlurryAdSize.BANNER_TOP, 0 );
            } catch (Exception e) {
            }
        }
    }  

    @Override
    public void prepareInterstitialAd(Activity activity) {
        initFlarry();

        if (handler != null) {
            // Message 10 with the network id is built before the branch, so only its delay
            // differs.
            Message m = Message.obtain(handler, 10, network.id, 0);
            if (mInitComplited) {
                handler.sendMessageDelayed(m, 0);
            } else {
                // Flurry has not answered yet, give it time before reporting
                handler.sendMessageDelayed(m, 35000);
            }
        }
    }


    @Override
    public void showInterstitialAd() {
        Activity actyvity = activityReference.get();
        RelativeLayout rl = null;

        if (actyvity != null) {
            // A fresh container is used here, separate from the shared banner container.
            rl = new RelativeLayout(actyvity);
            try {
                FlurryAds.setAdListener(null);
                FlurryAds.getAd(actyvity,network.param1,rl, FlurryAdSize.FULLSCREEN, 0);
            } catch (Exception e) {
            }
        }
    }
}
