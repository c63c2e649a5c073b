/*
 * Interstitial-only adapter for network id 206; handle is empty. The constructor obtains the SDK
 * instance from k.a(owner), and prepareInterstitialAd registers a callback that keeps a matching
 * ad and sends message 10. showInterstitialAd does nothing until an ad is kept; then it calls
 * AdHandlerManager.doRequestRequest and shows the ad on the UI thread, sending message 11.
 */
package com.zaldaren.adhandler.adapters;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.applovin.adview.b_2;
import com.applovin.b.a_2;
import com.applovin.b.d;
import com.applovin.b.f;
import com.applovin.b.k;
import com.zaldaren.adhandler.AdHandlerManager;
import com.zaldaren.adhandler.IAdHandlerLayout;
import com.zaldaren.adhandler.obj.Adnetwork;

public class ApplovinAdapter extends AdHandlerAdapter {
	k sdk = null;
	a_2 mAd = null;
	Activity mActivity = null;
	public ApplovinAdapter(IAdHandlerLayout adHandlerLayout, Adnetwork network, Activity owner, Handler handler) {
		super(adHandlerLayout, network, owner, handler);
		if(sdk == null){
			sdk = k.a(owner);
		}
		mActivity =  owner;
	}

	@Override
	public void handle() {

	}

	@Override
	public void prepareInterstitialAd(Activity a) {

		try {
			sdk.d().a(f.c, new d() {
				
				@Override
				public void adReceived(a_2 ad) {
					
					// Only an ad whose i() equals f.c is kept and reported as cached; other ads
					// are ignored.
					if (ad.i().equals(f.c)) {
						mAd = ad;
						sendMessageCashed();
					}
				}
				
				@Override
				public void failedToReceiveAd(int errorCode) {
					// Failures are only logged, with no rollover or message to the handler.
					if (errorCode == 204) {
						Log.e(class_tag, "Error" + errorCode);
					}
					Log.e(class_tag, "Error" + errorCode);
				}
			});
		} catch (IllegalArgumentException ex) {
			Log.e("Adnetwork error", ex.toString());
		}		
	}

	@Override
	public void showInterstitialAd() {
		// Returns silently when no ad has been received, so calling this before the prepare
		// callback fires has no effect.
		if (mAd == null)
			return;
		else{
			AdHandlerManager.doRequestRequest(mActivity, network);
			
			mActivity.runOnUiThread (new Runnable()
			{
				public void run()
				{
					b_2 b = new b_2 (f.a, mActivity);
					b.a(mAd);
					sendMessageShowed();
				}  
			});
		}
	}

}
