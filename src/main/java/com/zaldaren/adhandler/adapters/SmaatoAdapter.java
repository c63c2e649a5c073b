/*
 * Requests a banner and a video interstitial from an ad network, driven by the settings in the
 * Adnetwork record. Each handle() call builds a new q banner and configures it from
 * network.param1, network.param2, the optional location, network.keywords and the tablet flag. It
 * then registers bannerViewListener and calls b(). The listener checks i() against bf.NO_ERROR and
 * sends the result either to onReceiveNextAd or to onFailedToReceiveNextAd in the base class. For
 * interstitials, prepareInterstitialAd sets up and attaches one reusable cw videoView.
 * videoListener stores the prepared cx and calls sendMessageCashed. showInterstitialAd calls a()
 * on that stored video, so a completed prepare must come first.
 */
package com.zaldaren.adhandler.adapters;

import android.app.Activity;
import android.location.Location;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.f.a.bf;
import com.f.a.bv;
import com.f.a.cw;
import com.f.a.cx;
import com.f.a.cy;
import com.f.a.d_2;
import com.f.a.e_2;
import com.f.a.f_2;
import com.f.a.h_2;
import com.f.a.q;
import com.zaldaren.adhandler.AdHandlerData;
import com.zaldaren.adhandler.IAdHandlerLayout;
import com.zaldaren.adhandler.obj.Adnetwork;
import com.zaldaren.adhandler.util.LocationUtil;

import java.util.Hashtable;

public class SmaatoAdapter 
extends AdHandlerAdapter
{
	/**
	 * Set once in the constructor; in handle it chooses d_2.LEADERBOARD when true and d_2.DEFAULT
	 * when false.
	 */
	private boolean mIsTablet = false;
	/**
	 * Replaced on every handle call; both result handlers read this field, not their parameters,
	 * so they act on the most recently built banner.
	 */
	private q bannerView;
	
	public SmaatoAdapter(
			IAdHandlerLayout adlayout, Adnetwork network, Activity activity, 
			Handler handler,
			boolean isTablet)
	{
		super(adlayout, network, activity, handler);
		mIsTablet = isTablet;
	}

	
	/**
	 * A single final instance, so the object passed to a(...) in handle is the same one the result
	 * handlers later pass to b(...).
	 */
	private final f_2 bannerViewListener = new f_2()
	{
		
		@Override
		public void onReceiveAd(e_2 adDownloaderInterface, bv receivedBannerInterface) 
		{
			// Any value other than bf.NO_ERROR, whatever it is, goes down the failure path.
			if(receivedBannerInterface.i() == bf.NO_ERROR)
			{
				onSuccessReceiveAd(adDownloaderInterface, receivedBannerInterface);
			}
			else
			{
				onFailedToReceiveAd(adDownloaderInterface, receivedBannerInterface);
			}			
		}
	};
	
	final void onSuccessReceiveAd(e_2 adDownloaderInterface, bv receivedBannerInterface)
	{
		bannerView.b(bannerViewListener);
		bannerView.onWindowFocusChanged(false);
			
		// The field is passed to the base class; the downloader and banner arguments are not used.
		onReceiveNextAd(bannerView);
	}

	final void onFailedToReceiveAd(e_2 adDownloaderInterface, bv receivedBannerInterface)
	{
		bannerView.b(bannerViewListener);
		// On failure the banner is given wrap-content size, centred in its parent, before the base
		// class is told that no ad arrived.
		RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rllp.addRule(RelativeLayout.CENTER_IN_PARENT);
		bannerView.setLayoutParams(rllp);			
		onFailedToReceiveNextAd();
	}

	@Override
	public void handle() 
	{
		IAdHandlerLayout adHandler = adHandlerLayoutReference.get();
		if(adHandler != null)
		{
			Activity activity = activityReference.get();
			
			if(activity != null)
			{
		
				// A fresh instance per call; this adapter keeps no reference to an earlier banner.
				bannerView = new q(activity);
				
		        try
		        {
		        	// Both parameters must parse as decimal ints; for example, param1 "12a" throws
		        	// NumberFormatException, the layout rolls over and the method returns before
		        	// any listener is registered.
		        	bannerView.getAdSettings().a(Integer.parseInt(network.param1));
		            bannerView.getAdSettings().b(Integer.parseInt(network.param2));
		        }
		        catch(NumberFormatException e)
		        {
		        	Log.e("main", "Smaato exception", e);
		        	adHandler.rollover();
		            return;
		        }

			    // Location is supplied only from LocationUtil below, and only when
			    // network.location is true.
			    bannerView.setLocationUpdateEnabled(false);
			    
			    if(network.location)
			    {
			    	// init location settings
			    	LocationUtil.init(activity);
			    	Location location = LocationUtil.getCurrentLocation();
			    	
			    	// With no current fix, latitude and longitude stay unset and the request still
			    	// goes ahead.
			    	if(location != null)
			    	{
					    bannerView.getUserSettings().a(location.getLatitude());
					    bannerView.getUserSettings().b(location.getLongitude());			    		
			    	}
			    }

			    bannerView.getAdSettings().a(h_2.ALL);
		        if(mIsTablet)
		        {
		        	bannerView.getAdSettings().a(d_2.LEADERBOARD);
		        }
		        else
		        {
		        	bannerView.getAdSettings().a(d_2.DEFAULT);
		        }

				String mc = network.keywords;
				// Keywords are passed as they are, with no null check here.
				bannerView.getUserSettings().a(mc);
		        
				Log.d("main", "Smaato starts");
				
				bannerView.setVisibility(View.VISIBLE);
				bannerView.setAutoReloadEnabled(false);
				// The listener is registered before the final b() call so the result of this
				// attempt can reach bannerViewListener.
				bannerView.a(bannerViewListener);	    
				bannerView.b();
			}
		}
	}

	@Override
	public boolean isAdapterSupportTabletResolution() 
	{
		// Always true; the tablet case is handled inside handle through mIsTablet.
		return true;
	}
	
	/**
	 * Written only by onVideoPrepared and read by showInterstitialAd.
	 */
	cx preparedVideo;
	private final cy videoListener = new cy() {
		
		@Override
		public void onVideoFinished(cx video) {
			
		}
		
		@Override
		public void onVideoPrepared(cx video) {
			// Stored before sendMessageCashed so the video is in place for whatever that message
			// triggers.
			preparedVideo = video;
			sendMessageCashed();
		}
	};

	/**
	 * Only prints the outcome; it never calls back into the base class.
	 */
	private final f_2 videoViewListener = new f_2()
	{
		
		@Override
		public void onReceiveAd(e_2 adDownloaderInterface, bv receivedBannerInterface) 
		{
			if(receivedBannerInterface.i() == bf.NO_ERROR)
			{
				System.out.println("onSuccessReceiveAd(adDownloaderInterface, receivedBannerInterface);");
			}
			else
			{
				System.out.println("onFailedToReceiveAd(adDownloaderInterface, receivedBannerInterface);");
			}			
		}
	};

	/**
	 * Created lazily by the first successful prepareInterstitialAd and reused after that.
	 */
	cw videoView;

	@Override
	public void prepareInterstitialAd(Activity activity) 
	{
		if(activity != null)
		{
			Hashtable<String, String> mParams = new Hashtable<String, String>();
			if (network.keywords != null)
			{
				mParams.put("keywords", network.keywords);
			}
			
			if (AdHandlerData.admanager != null && activity != null)
			{
				// The video view is built and configured once, then reused. The listeners are set
				// again on every prepare, and the view is attached only while it has no parent.
				if(videoView == null)
				{
					videoView = new cw(activity);
					try
					{
						videoView.getAdSettings().a(Integer.parseInt("0"));
						videoView.getAdSettings().b(Integer.parseInt("0"));
					}
					catch(NumberFormatException e)
					{
						Log.e("main", "Smaato video exception", e);
						return;
					}
					// Uses h_2.VIDEO, where the banner uses h_2.ALL.
					videoView.getAdSettings().a(h_2.VIDEO);				
				}

				videoView.setVideoListener(videoListener);
				videoView.a(videoViewListener);
				RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				// Android throws IllegalStateException when adding a view that already has a
				// parent, so repeated prepares attach the view only once.
				if(videoView.getParent() == null)
				{
					activity.addContentView(videoView, rllp);
				}
			
				// start loading the video shortly after the view is attached
				Handler handler = new Handler()
				{
					public void handleMessage(android.os.Message msg) { videoView.b(); };
				};
				// The no-argument Handler binds to the calling thread's Looper, so this method
				// must run on a thread that has one; b() runs 1200 ms later.
				handler.sendEmptyMessageDelayed(0, 1200L);
			}
		}
	}

	@Override
	public void showInterstitialAd() 
	{
		// Needs preparedVideo to have been set by an earlier onVideoPrepared.
		preparedVideo.a();
	}
	
}
