/*
 * Drives Chartboost interstitials and its more-apps screen through static state that every
 * ChartboostAdapter instance shares, so the most recently constructed adapter's handler and
 * network win. start and create run their setup on the UI thread, going through runOnUiThread when
 * called from another thread. mInitCreated guards the one-time setup calls and mInitStarted guards
 * the start call. The delegate's callbacks set the cached flags and post messages 10, 12 and 13,
 * while prepareInterstitialAd and showInterstitialAd read mCbCashed to choose between calling
 * a_2.b and posting message 11, or calling a_2.a. destroy clears both init flags so a later start
 * repeats the setup.
 */
package com.zaldaren.adhandler.adapters;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.chartboost.sdk.a_2;
import com.chartboost.sdk.c.c_2;
import com.chartboost.sdk.c.d;
import com.chartboost.sdk.p;
import com.zaldaren.adhandler.AdHandlerData;
import com.zaldaren.adhandler.AdHandlerManager;
import com.zaldaren.adhandler.IAdHandlerLayout;
import com.zaldaren.adhandler.obj.Adnetwork;

public class ChartboostAdapter extends AdHandlerAdapter {
    
    /**
     * Overwritten by each constructor; used only as the fallback handler when the first
     * interstitial cache is reported.
     */
    protected static Handler mHandler = null;
    static boolean mInitStarted = false;
    static boolean mInitCreated = false;
    /**
     * Set true by didCacheInterstitial and not cleared anywhere in this class.
     */
    static boolean mCbCashed = false;
    /**
     * Set by didCacheMoreApps; once true, showMoreAds calls a_2.d instead of a_2.c.
     */
    static boolean mMACashed = false;
    public static Adnetwork mNetwork = null;
    public static Activity mActivity = null;
    /**
     * True from a display call in prepareInterstitialAd or showInterstitialAd until the delegate
     * sees a dismiss or close.
     */
    public static boolean mChartboostActive = false;
    final static String class_tag = ChartboostAdapter.class.getName();

    public ChartboostAdapter(IAdHandlerLayout AdHandlerLayout,
            Adnetwork addNetwork,
            Activity activity,
            Handler handler) {
        super(AdHandlerLayout, addNetwork, activity, handler);
        mHandler = handler;
        // mNetwork is static, so the start calls in prepareInterstitialAd and showMoreAds use the
        // network of the most recently constructed adapter, not necessarily this.network.
        mNetwork = addNetwork;
    }

    /**
     * Empty body, so a banner request through this adapter reports neither onReceiveNextAd nor
     * onFailedToReceiveNextAd.
     */
    @Override
    public void handle() {
    }

    @Override
    public void prepareInterstitialAd(Activity activity) {
        Activity currentActivity = activityReference.get();

        // Both keys must be non-empty and the activity still reachable; otherwise the call does
        // nothing.
        if (network.param1.length() > 0 && network.param2.length() > 0  &&
                currentActivity != null) {
            if (!mInitStarted) {
                // The setup may only be queued on the UI thread here, so it can still be pending
                // when the code below runs.
                start(currentActivity, mNetwork);
            }
            // Any exception below is swallowed, so a failure after mChartboostActive is set leaves
            // it true.
            try {
                if (mCbCashed) {
                    mChartboostActive = true;
                    Log.i(class_tag, "mChartboostActive");
                    a_2.b("Default");
                    Handler handler = AdHandlerData.getAdHandler();
                    if (handler == null) {
                        handler = new Handler(); 
                    }
                    if (handler != null) {
                        Message m = Message.obtain(handler, 11, network.id, 0);
                        // Unlike the copy in showInterstitialAd, this message carries the static
                        // activity stored by start or create.
                        m.obj = mActivity;
                        handler.sendMessageDelayed(m, 0);
                    }
                } else {
                    a_2.a("Default");
                }
            } catch (Exception e) {
            }
        }
    }
    
    public void setStringForMoreApp() {
    }

    @Override
    public void showInterstitialAd() {
        // Runs before the cache check, whichever branch follows.
        AdHandlerManager.doRequestRequest(activityReference.get(), network);
        if (mCbCashed) {
            mChartboostActive = true;
            Log.i(class_tag, "mChartboostActive");
            a_2.b("Default");
            Handler handler = AdHandlerData.getAdHandler();
            if (handler == null) {
                handler = new Handler(); 
            }
            if (handler != null) {
                Message m = Message.obtain(handler, 11, network.id, 0);
                handler.sendMessageDelayed(m, 0);
            }
        } else {
            // Not cached yet: falls back to the prepare path, which ignores its argument and reads
            // the activity reference itself.
            prepareInterstitialAd(null);
        }
    }
    
    public void showMoreAds() {
        Activity currentActivity = activityReference.get();
        if (currentActivity != null) {
            if (!mInitStarted) {
                start(currentActivity, mNetwork);
            }
            if (mMACashed) {
                a_2.d("Default");
            } else {
                a_2.c("Default");
            }
        }
    }

    /**
     * Flags are cleared before a_2.f, so even if it throws, the next start repeats the full setup.
     */
    public static void destroy(Activity activity) {
        mInitStarted = false;
        mInitCreated = false;

        try {
        	a_2.f(activity);
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }
    
    /**
     * Does nothing; destroy is the method that resets state.
     */
    public static void onDestroy(Activity activity) {
    }

    public static void start (Activity activity,
            Adnetwork network) {
        mActivity = activity;
        mNetwork = network;
        if (!mInitStarted) {
            // Compares the main looper's thread with the current one to decide whether setup can
            // run inline.
            if (mActivity.getMainLooper().getThread() == Thread.currentThread()) {
                startChartboost();
            } else {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Several queued runs may pile up before the first sets mInitStarted; they
                        // execute one after another on the UI thread and startChartboost rechecks
                        // the flag, so only the first does the work.
                        startChartboost();
                    }
                });
            }
        } else {
                // Already started: only a_2.d is called with the stored activity.
                a_2.d(mActivity);
         }
	}

    static void startChartboost() {
        if (!mInitStarted) {
            // Skipped when create already ran the setup, leaving just a_2.b and the started flag.
            if (!mInitCreated) {
                a_2.a(mActivity, mNetwork.param1, mNetwork.param2);
                a_2.a(chartBoostDelegate);
                a_2.a(mActivity);
                mInitCreated = true;
            }
            a_2.b(mActivity);
            mInitStarted = true;
        }        
	}

	/**
	 * Does not clear mInitStarted; only destroy resets it.
	 */
	public static void stop(Activity activity) {
        if (mInitStarted) {
            try {
                a_2.e(activity);
            } catch (Exception e) {
            }
        }
    }    

	public static void create (Activity activity,
            Adnetwork network) {

        mActivity = activity;
        mNetwork = network;
        if (mActivity.getMainLooper().getThread() == Thread.currentThread()) {
            createChartboost();
        } else {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    createChartboost();                    
                }
            });
        }
	}

    static void createChartboost() {
        // Guarded by mInitStarted rather than mInitCreated, so the setup runs whenever start has
        // not completed.
        if (!mInitStarted) {
            a_2.a(mActivity, mNetwork.param1, mNetwork.param2);
            a_2.a(chartBoostDelegate);
            a_2.a(mActivity);
            mInitCreated = true;
        }
    }

    private static p chartBoostDelegate = new p() {

        // Prefers the AdHandlerData handler over the one passed in; if both are null no message is
        // sent.
        protected void casheInterstFinished(Handler handler) {
            Log.i(class_tag, "INTERSTITIAL CASHE FINISHED");
            Handler handler2 = AdHandlerData.getAdHandler();
            if (handler2 != null) {
                handler = handler2;
            }
            if (handler != null) {
                Message m = Message.obtain(handler, 10, mNetwork.id, 0);
               handler.sendMessageDelayed(m, 0);
            }
        }
        
        /*
         * Interstitial Overrides
         */

        @Override
        public void didCacheInterstitial(String location) {
            Log.i(class_tag, "INTERSTITIAL '" + location + "' CACHED");
            // Message 10 goes out only for the first cache, since mCbCashed stays true afterwards.
            if (!mCbCashed) {
                casheInterstFinished(mHandler);
            }
            mCbCashed = true;
        }

        @Override
        public boolean shouldDisplayInterstitial(String location) {
            Log.i(class_tag, "SHOULD DISPLAY INTERSTITIAL '" + location + "'?");

            return true;
        }

        @Override
        public void didDismissInterstitial(String location) {
            Log.i(class_tag, "INTERSTITIAL '" + location + "' DISMISSED");
            // Dismiss and close both clear the active flag and post message 12 with the network
            // id, so if both callbacks fire for one closing, two messages are posted.
            mChartboostActive = false;
            Log.i(class_tag, "mChartboostInactive");
            Handler handler = AdHandlerData.getAdHandler();
            if (handler == null) {
                handler = new Handler(); 
            }
            if (handler != null) {
                Message m = Message.obtain(handler, 12, mNetwork.id, 0);
                handler.sendMessageDelayed(m, 0);
            }
        }

        @Override
        public void didCloseInterstitial(String location) {
            Log.i(class_tag, "INSTERSTITIAL '" + location + "' CLOSED");
            Handler handler = AdHandlerData.getAdHandler();
            if (handler == null) {
                handler = new Handler(); 
            }
            if (handler != null) {
                Message m = Message.obtain(handler, 12, mNetwork.id, 0);
                handler.sendMessageDelayed(m, 0);
            }
            mChartboostActive = false;
            Log.i(class_tag, "mChartboostInactive");
        }

        @Override
        public void didClickInterstitial(String location) {
            // Unlike dismiss and close, there is no fallback handler here and arg1 is 0 rather
            // than the network id.
            Handler handler = AdHandlerData.getAdHandler();
            if (handler != null) {
                Message m = Message.obtain(handler, 12, 0, 0);
                handler.sendMessageDelayed(m, 0);
            }
            Log.i(class_tag, "DID CLICK INTERSTITIAL '" + location + "'");
        }

        @Override
        public boolean shouldRequestInterstitial(String location) {
            Log.i(class_tag, "SHOULD REQUEST INSTERSTITIAL '" + location + "'?");
            return true;
        }
        
        /*
         * More Apps Overrides
         */

        @Override
        public boolean shouldDisplayMoreApps(String location) {
            Log.i(class_tag, "SHOULD DISPLAY MORE APPS: " + (location==null?"null":location));
            // Posts message 13 before agreeing to display, and only when the shared handler
            // exists.
            Handler handler = AdHandlerData.getAdHandler();
            if (handler != null) {
                Message m = Message.obtain(handler, 13, 0, 0);
               handler.sendMessageDelayed(m, 0);
            }
            return true;
        }
        
        @Override
        public boolean shouldRequestMoreApps(String location) {
            Log.i(class_tag, "SHOULD REQUEST MORE APPS: " + (location==null?"null":location));
            return true;
        }
        
        @Override
        public void didCacheMoreApps(String location) {
            Log.i(class_tag, "MOREAPPS " + location + " CACHED");
            // Read by showMoreAds; nothing in this class sets it back to false.
            mMACashed = true;
        }

        @Override
        public void didFailToRecordClick(String location, c_2 error) {

        }
        @Override
        public void didFailToLoadMoreApps(String location, d error) {
        	Log.i(class_tag, "DID FAIL TO LOAD MOREAPPS " + (location==null?"null":location) + " Error: " + error.name());
        }
    };

	/**
	 * startAdapted and stopAdapted do nothing; the lifecycle goes through the static start, stop
	 * and destroy methods instead.
	 */
	@Override
	public void startAdapted(Activity activity) {
	}

	@Override
	public void stopAdapted(Activity activity) {
	}
}
