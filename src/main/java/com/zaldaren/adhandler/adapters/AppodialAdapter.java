/*
 * Adapter whose handle, prepareInterstitialAd and showInterstitialAd are all empty, so using it
 * adds no view and reports neither success nor failure to the layout.
 */
package com.zaldaren.adhandler.adapters;

import android.app.Activity;
import android.os.Handler;

import com.zaldaren.adhandler.IAdHandlerLayout;
import com.zaldaren.adhandler.obj.Adnetwork;

public class AppodialAdapter extends AdHandlerAdapter {
	public AppodialAdapter(IAdHandlerLayout adHandlerLayout, Adnetwork network, Activity owner, Handler handler) {
		super(adHandlerLayout, network, owner, handler);
	}

	@Override
	public void handle() {

	}

	@Override
	public void prepareInterstitialAd(Activity a) {

	}

	@Override
	public void showInterstitialAd() {
	}
}
