/*
 * Adapter that only forwards its constructor arguments to AdHandlerAdapter; its handle,
 * prepareInterstitialAd and showInterstitialAd overrides contain no code and do nothing when
 * called.
 */
package com.zaldaren.adhandler.adapters;

import android.app.Activity;
import android.os.Handler;

import com.zaldaren.adhandler.IAdHandlerLayout;
import com.zaldaren.adhandler.obj.Adnetwork;

public class YoumiAdapter 
extends AdHandlerAdapter
{

	public YoumiAdapter(
			IAdHandlerLayout adlayout, Adnetwork network, Activity activity, 
			Handler handler) 
	{
		super(adlayout, network, activity, handler);
	}

	@Override
	public void handle() 
	{
	}

	@Override
	public void prepareInterstitialAd(Activity activity) {
		
	}

	@Override
	public void showInterstitialAd() {
		
	}

}
