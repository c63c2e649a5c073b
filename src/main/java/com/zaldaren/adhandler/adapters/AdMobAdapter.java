/*
 * Adapter for network id 101 whose handle and interstitial methods are empty, so selecting it
 * shows no banner and reports neither success nor failure to the layout.
 */
package com.zaldaren.adhandler.adapters;

import android.app.Activity;
import android.os.Handler;

import com.zaldaren.adhandler.IAdHandlerLayout;
import com.zaldaren.adhandler.obj.Adnetwork;

public class AdMobAdapter extends AdHandlerAdapter {

	public AdMobAdapter(IAdHandlerLayout adHandlerLayout, Adnetwork network, Activity owner, Handler handler) {
		super(adHandlerLayout, network, owner, handler);
	}

	@Override
	public void handle() {
		
	}
	
	@Override
	public void prepareInterstitialAd(Activity activity){
		
	}

	@Override
	public void showInterstitialAd() {
		
	}

}
