/*
 * Placeholder adapter: the constructor only forwards its arguments to AdHandlerAdapter, and
 * handle, prepareInterstitialAd and showInterstitialAd have empty bodies, so calling them has no
 * effect.
 */
package com.zaldaren.adhandler.adapters;

import android.app.Activity;
import android.os.Handler;

import com.zaldaren.adhandler.IAdHandlerLayout;
import com.zaldaren.adhandler.obj.Adnetwork;

public class SmartMadeChinaAdapter 
extends AdHandlerAdapter
{

	public SmartMadeChinaAdapter(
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
