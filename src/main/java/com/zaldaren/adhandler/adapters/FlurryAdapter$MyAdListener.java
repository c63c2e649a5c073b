/*
 * Forwards Flurry ad callbacks to its FlurryAdapter. Most callbacks set
 * FlurryAdapter.mInitComplited, which lets prepareInterstitialAd report without its 35-second
 * delay, then call onInterAdCashed and post message 12 when the shared AdHandlerData handler
 * exists. The banner path runs through the static FlurryAdapter.mRL container: spaceDidReceiveAd
 * detaches it and displays the ad into it, shouldDisplayAd hands it to the adapter once per
 * request, and spaceDidFailToReceiveAd clears the request flag and reports failure.
 */
package com.zaldaren.adhandler.adapters;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.flurry.android.FlurryAdListener;
import com.flurry.android.FlurryAdType;
import com.flurry.android.FlurryAds;
import com.zaldaren.adhandler.AdHandlerData;

public class FlurryAdapter$MyAdListener implements FlurryAdListener {

private final FlurryAdapter adapter;

public FlurryAdapter$MyAdListener (FlurryAdapter adapter) {
    this.adapter = adapter;
}

@Override
public void onAdClicked(String arg0) {
    FlurryAdapter.mInitComplited = true;
    Handler handler = AdHandlerData.getAdHandler();
    if (handler != null) {
        adapter.onInterAdCashed();
        Message m = Message.obtain(handler, 12, 0, 0);
        handler.sendMessageDelayed(m, 0);
    }
}


@Override
public void onAdClosed(String arg0) {
    FlurryAdapter.mInitComplited = true;
    Handler handler = AdHandlerData.getAdHandler();
    if (handler != null) {
        adapter.onInterAdCashed();
        Message m = Message.obtain(handler, 12, 0, 0);
        handler.sendMessageDelayed(m, 0);
    }
}


/**
 * Unlike the click, close, exit and render-failure callbacks, this one leaves mInitComplited
 * unchanged.
 */
@Override
public void onAdOpened(String arg0) {

    Handler handler = AdHandlerData.getAdHandler();
    if (handler != null) {
        adapter.onInterAdCashed();
        Message m = Message.obtain(handler, 12, 0, 0);
        handler.sendMessageDelayed(m, 0);
    }
}


@Override
public void onApplicationExit(String arg0) {
    FlurryAdapter.mInitComplited = true;
    Handler handler = AdHandlerData.getAdHandler();
    if (handler != null) {
        adapter.onInterAdCashed();
        Message m = Message.obtain(handler, 12, 0, 0);
        handler.sendMessageDelayed(m, 0);
    }

}


@Override
public void onRenderFailed(String arg0) {
    FlurryAdapter.mInitComplited = true;
    Handler handler = AdHandlerData.getAdHandler();
    if (handler != null) {
        adapter.onInterAdCashed();
        Message m = Message.obtain(handler, 12, 0, 0);
        handler.sendMessageDelayed(m, 0);
    }
}


@Override
public void onRendered(String arg0) {
}

@Override
public void onVideoCompleted(String arg0) {
}


@Override
public boolean shouldDisplayAd(String arg0, FlurryAdType type) {
    boolean result = false;
    FlurryAdapter.mInitComplited = true;

    // Non-banner types are always allowed; a web banner is allowed only while the adapter's
    // request flag is set, so a second display callback for the same request returns false.
    if (type.equals(FlurryAdType.WEB_BANNER)) {
        if (adapter.mAskBanner) {
            adapter.mAskBanner = false;
            // A view may have only one parent, so mRL is removed from any earlier container before
            // it is handed on to be added again.
            ViewParent parent = FlurryAdapter.mRL.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(FlurryAdapter.mRL);
            }
            adapter.onReceiveNextAd(FlurryAdapter.mRL);
            result = true;
        }
    } else {
        result = true;
    }
    return result;
}


@Override
public void spaceDidFailToReceiveAd(String arg0) {
    adapter.mAskBanner = false;
    try {
        // A later handle call installs the listener again.
        FlurryAds.setAdListener(null);
    } catch (Exception e) {
    }
    adapter.onFailedToReceiveNextAd();
}

@Override
public void spaceDidReceiveAd(String arg0) {
    Activity actyvity = adapter.activityReference.get();

    ViewParent parent = FlurryAdapter.mRL.getParent();
    if (parent != null) {
        ((ViewGroup) parent).removeView(FlurryAdapter.mRL);
    }
    // Displays into the same mRL that shouldDisplayAd later hands to onReceiveNextAd.
    FlurryAds.displayAd(actyvity, adapter.network.param1, FlurryAdapter.mRL);
}
}
