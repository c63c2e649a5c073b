/*
 * A single shared AdBanner instance holds the banner view, its container and the ad flags, and
 * static methods pass calls through to AdHandlerData. setShortName must run first, because
 * createAd and initAdAndCrossreference do nothing ad-related while SHORT_NAME is null.
 * initAdAndCrossreference registers the handler that shows interstitials, and prepareInterstitial
 * throttles how often one is armed. It uses a persisted call counter and a five-minute gap for
 * this. setUseAd, showBanner and hideBanner decide banner visibility from the mUseAd flag.
 */
package com.zaldaren.utils.ad;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.zaldaren.adhandler.AdHandlerData;
import com.zaldaren.adhandler.AdHandlerLayout;
import com.zaldaren.logging.Logger;
import com.zaldaren.utils.FlurryUtils;

public final class AdBanner {	
	
	private static final boolean isPadAdEnabled = true;
	/**
	 * When null, createAd only makes the container visible, and initAdAndCrossreference does
	 * nothing.
	 */
	public static String SHORT_NAME = null;
	
	
	
	/**
	 * Sizes are in dp and are converted to pixels in setAd.
	 */
	private static int TABLET_WIDTH = 728;
	private static int TABLET_HEIGHT = 90;
	
	private static int PHONE_WIDTTH = 320;
	private static int PHONE_HEIGHT = 50;	
	
    /**
     * The only instance, which newInstance always returns.
     */
    static final AdBanner AD_BANNER = new AdBanner(); 
    /**
     * Milliseconds of the last interstitial shown or of the last prepare that passed the time
     * check, shared by the handler and prepareInterstitial; 0 means none yet.
     */
    static long mAdTime = 0;
    
    private  static boolean mUseAdBanner = false;    
    
    View mBannerContener = null;
    
    AdHandlerLayout mBanner = null;
    /**
     * Stays true until the handler first shows an interstitial, and lets initAdAndCrossreference
     * prepare a startup one.
     */
    private boolean mShowInterstitialOnStartup = true;
    private boolean mUseAd = false;

    /**
     * Set by a prepare that passes every check, and cleared by cancelInterstitialPreparing.
     */
    boolean mReadyForShowAd = false;
    
    boolean mAlreTec = false;
    
    private AdBanner() {}    
    
    public static void cancelInterstitialPreparing(){
    	AD_BANNER.mReadyForShowAd = false;    	 
    }

    /**
     * The container is shown even without a banner, and the stored banner and container are what
     * showBanner and hideBanner later toggle.
     */
    public static RelativeLayout createAd(Activity activity, RelativeLayout contener) {
        contener.setVisibility(View.VISIBLE);
        
        if (SHORT_NAME != null) {
            AdHandlerLayout banner = setAd(contener, activity, SHORT_NAME, null);
            
            newInstance().setBanner(banner);
            newInstance().setBannerContener(contener);    	            
        }
        
        return contener;
    }    
    
	/**
	 * Only message code 10 is handled. It shows an interstitial if the startup one is still
	 * pending or prepareInterstitial armed one. It then stamps mAdTime and sets mAlreTec, so the
	 * next unforced timed prepare is skipped.
	 */
	public static Handler createInterstitialHandler(){
		// The no-argument Handler constructor binds to the Looper of the calling thread.
		return new Handler() {
			public void handleMessage(Message message) {
				if (message.what == 10) {
					if(newInstance().isShowInterstitialOnStartup() || AD_BANNER.mReadyForShowAd){						
						mAdTime = System.currentTimeMillis();
						
						AdHandlerData.showInterstitialAd();						
						
						newInstance().setShowInterstitialOnStartup(false);
						
						AD_BANNER.mAlreTec = true;
					}
					
				}				
			}
		};
	}
	
	public static void hideBanner(){		
		newInstance().setVisibleBanner(false);
	}
	
    /**
     * Registers the showing handler as the listener before fetching config, and prepares an
     * interstitial only while the startup one is still pending.
     */
    public static void initAdAndCrossreference(Activity activity){          
    	if (SHORT_NAME != null) {
	        AdHandlerData.disableFlaryStartSession();        
	        AdHandlerData.setListener(createInterstitialHandler());
	        AdHandlerData.fetchConfig(activity, SHORT_NAME);
	        AdHandlerData.setTextColor(Color.WHITE);
	        
	        if(newInstance().isShowInterstitialOnStartup()){	        	
	        	AdHandlerData.prepareInterstitialAd(activity);
	        }
    	}
    }

    public static AdBanner newInstance(){
    	return AD_BANNER;
    }
    
    public static void onCreate(Activity activity) {
		AdHandlerData.onCreate(activity);
	}
    
    public static void onDestroy(Activity activity) {
		AdHandlerData.onDestroy(activity);
	}
    
    public static void onResume(Activity activity) {
		AdHandlerData.onResume(activity);
	}   

	public static void onStop(Activity activity){
		AdHandlerData.onStop(activity);
	}
	
	public static void prepareInterstitial(Activity activity){
		prepareInterstitial(activity, false);
	}
	
	/**
	 * An unforced call first raises a counter and returns while it is below 6. From 0, the first
	 * five calls return and the sixth passes. After that the call proceeds at most once per five
	 * minutes. A forced call skips the counter and the mAlreTec check, but still needs the time
	 * gap and isUseAd.
	 */
	public static void prepareInterstitial(Activity activity, boolean force){
		if(!force){
			// The counter lives in shared preferences, so it keeps counting across restarts and is
			// never reset here.
			SharedPreferences settings = activity.getSharedPreferences("magic_puzzle_prefs", Context.MODE_PRIVATE);
			int tryShowNum = settings.getInt("ad_try_show_num", 0);
			tryShowNum++;
			
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("ad_try_show_num", tryShowNum);
			editor.commit();
			
			if (tryShowNum < 6) {
				return;
			}			
		}
		
		long curTime = System.currentTimeMillis();		
		// For example, with mAdTime 1,000,000 a call at 1,200,000 fails (1,000,000 is not below
		// 900,000), but a call at 1,400,000 passes.
		if (mAdTime == 0 || mAdTime < curTime - 5 * 60 * 1000) {
			// Stamped even when mAlreTec only gets cleared, so that case also starts a new
			// five-minute wait.
			mAdTime = curTime;
			if(AD_BANNER.mAlreTec && !force){
				AD_BANNER.mAlreTec = false;
			}else if(AD_BANNER.isUseAd()){
				AD_BANNER.mReadyForShowAd = true;
				AdHandlerData.prepareInterstitialAd(activity);
				
				FlurryUtils.logEvent("Interstition prepare on screen", "Screen", activity.getClass().getSimpleName());
			}
		}
	}
	
	/**
	 * Passing a null subid picks the constructor without it. On a device with density 2.0 the
	 * phone size 320×50 dp becomes 640×100 px.
	 */
	public static AdHandlerLayout setAd(RelativeLayout mainLayout, Context context, String shortName, String subid) {
        AdHandlerLayout mADView;
        
        if(subid != null){
		    mADView = new  AdHandlerLayout(context, shortName, subid);
		}else{
		    mADView = new  AdHandlerLayout(context, shortName);
		}
		
		mADView.setAutoRefresh(true);
		mADView.setFirstAdDelayed(false);
		
		// This wrap-content value is replaced in both branches below.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		Resources r = context.getResources();
		
		int width;
		int height;
		if(AdHandlerData.isTabletSize(context)){
		    width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TABLET_WIDTH, r.getDisplayMetrics());
		    height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TABLET_HEIGHT, r.getDisplayMetrics()); 
		    lp = new RelativeLayout.LayoutParams(width, height);
		    mADView.setTabletResolution(true);
		}else{
	        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PHONE_WIDTTH, r.getDisplayMetrics());
	        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PHONE_HEIGHT, r.getDisplayMetrics());
	        mADView.setTabletResolution(false);
	        lp = new RelativeLayout.LayoutParams(width, height);
		}
		
		mainLayout.addView(mADView, lp);
        
	    // The container itself is resized to the banner size and placed vertically centred against
	    // its parent's right edge.
	    RelativeLayout.LayoutParams params=new  RelativeLayout.LayoutParams(width, height);
	    params.addRule(RelativeLayout.CENTER_VERTICAL);
	    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	    mainLayout.setLayoutParams(params);
        
        return mADView;
	}
	
	 public static void setShortName(String shortName) {
         SHORT_NAME = shortName;
	}

	 public static void setUseAdBanner(boolean isAdBannerUse){
		 mUseAdBanner = isAdBannerUse;
	 }
	
	public static void showBanner(){
		newInstance().setVisibleBanner(true);
	}
	public AdHandlerLayout getBanner() {
		return mBanner;
	}

	public View getBannerContener() {
		return mBannerContener;
	}

	
	/**
	 * Reports the same flag as isUseAd.
	 */
	public synchronized boolean isShowGoldPackOffer() {
		return mUseAd;
	}
    
    public boolean isShowInterstitialOnStartup() {
		return mShowInterstitialOnStartup;
	}   

	/**
	 * Gates interstitial preparation in prepareInterstitial.
	 */
	public synchronized boolean isUseAd() {
		Logger.d("Is use Ad " + (mUseAdBanner && mUseAd));
		return mUseAd;
	}    	

	public void setBanner(AdHandlerLayout banner) {    	
		mBanner = banner;
	}

	public void setBannerContener(View bannerContener) {
		mBannerContener = bannerContener;
	}

	public void setShowInterstitialOnStartup(boolean showInterstitialOnStartup) {
		mShowInterstitialOnStartup = showInterstitialOnStartup;
	}

	/**
	 * Turning ads off hides the banner at once, but turning them on shows nothing until showBanner
	 * is called.
	 */
	public synchronized void setUseAd(boolean useAd) {
		Logger.d("Set use Ad " + useAd);
		
		mUseAd = useAd;
		
		if(!mUseAd){
			setVisibleBanner(useAd);
		}
	}
	
	/**
	 * Changes are posted to each view's queue, so this may be called off the UI thread. INVISIBLE
	 * keeps the layout space, and the views show only when both visible and mUseAd are true.
	 */
	public void setVisibleBanner(boolean visible) {		
		final int visibility = (visible && mUseAd) ? View.VISIBLE : View.INVISIBLE;
		
		if(mBanner != null){
			mBanner.post(new Runnable() {
				public void run() {
					mBanner.setVisibility(visibility);
				}
			});
		}
		
		if(mBannerContener != null){
			mBannerContener.post(new Runnable() {
				public void run() {
					mBannerContener.setVisibility(visibility);
				}
			});
		}
	}	
	
	
}
