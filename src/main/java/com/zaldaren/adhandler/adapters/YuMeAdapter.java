/*
 * Does nothing beyond construction: the arguments go to AdHandlerAdapter, and the handle,
 * prepareInterstitialAd and showInterstitialAd overrides are empty, so calls to them have no
 * effect.
 */
package com.zaldaren.adhandler.adapters;

import android.app.Activity;
import android.os.Handler;

import com.zaldaren.adhandler.IAdHandlerLayout;
import com.zaldaren.adhandler.obj.Adnetwork;

public class YuMeAdapter 
extends AdHandlerAdapter
{

	public YuMeAdapter(IAdHandlerLayout adlayout, Adnetwork network,
			Activity activity, Handler handler) 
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
