/*
 * Satisfies the adapter contract with empty bodies: handle, prepareInterstitialAd and
 * showInterstitialAd all return at once, so this network never loads, reports or shows an ad and
 * posts no handler messages.
 */
package com.zaldaren.adhandler.adapters;

import android.app.Activity;
import android.os.Handler;

import com.zaldaren.adhandler.IAdHandlerLayout;
import com.zaldaren.adhandler.obj.Adnetwork;

public class GreystripeAdapter extends AdHandlerAdapter {

    public GreystripeAdapter(IAdHandlerLayout AdHandlerLayout, Adnetwork addNetwork, Activity activity, Handler handler) {
        super(AdHandlerLayout, addNetwork, activity, handler);
    }

    @Override
    public void handle() {
    }

    @Override
    public void prepareInterstitialAd(Activity activity) {
    }

    @Override
    public void showInterstitialAd() {
    }
}
