/*
 * A deprecated layout-inflated ad container that reads its settings from XML attributes, hands
 * them to an AdViewManager, and shows whichever creative that manager asks it to display. The
 * constructor reads the attributes first and then builds the manager, so the raw attribute strings
 * are copied into the manager's configuration only once. The manager reports back through the
 * private AdViewManagerListener, which swaps creative views in and out of this FrameLayout. Every
 * event is relayed to the registered AdViewListeners by posting one runnable per listener to the
 * main looper, so callbacks arrive on the UI thread even when the event is raised elsewhere.
 */
package com.elrilor.view.plugplay.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.elrilor.view.plugplay.errors.AdException;
import com.elrilor.view.plugplay.utils.helpers.Utils;
import com.elrilor.view.plugplay.video.VideoAdEvent;
import com.elrilor.view.plugplay.video.VideoCreativeModel;
import com.elrilor.view.plugplay.views.interstitial.InterstitialManager;
import com.elrilor.view.plugplay.views.interstitial.InterstitialView;

import ads.sdk.core.engine.creative.AbstractCreative;
import ads.sdk.core.engine.creative.AdInfo;
import ads.sdk.core.engine.creative.CreativeModel;
import ads.sdk.core.engine.creative.HtmlCreative;
import ads.sdk.core.engine.creative.types.AdType;
import ads.sdk.core.engine.interstitial.InterstitialEventListener;
import ads.sdk.core.engine.interstitial.InterstitialVideoProperties;
import ads.sdk.core.engine.listeners.AdViewListener;
import ads.sdk.core.engine.loading.LoadResult;
import ads.sdk.core.engine.requests.parameters.UserParameters;
import ads.sdk.core.engine.utils.logger.LogUtil;

import java.util.ArrayList;

@Deprecated
public class AdView extends FrameLayout {

	/**
	 * Logging tag used by every log call in this class.
	 */
	private static String TAG = AdView.class.getSimpleName();
	private Context context;
	/**
	 * Copied into the manager once during setup; later assignments to this field do not reach the
	 * manager.
	 */
	public String domain;
	/**
	 * Created in setUpController. Nearly every public getter and setter dereferences it, so it
	 * must exist before they are called.
	 */
	private AdViewManager controller;
	protected InterstitialManager interstitialManager;
	private InterstitialView interstitialView;
	/**
	 * Receivers of every ad event; each event is delivered by its own main-looper post per
	 * listener, in list order.
	 */
	private ArrayList<AdViewListener> listeners = new ArrayList<AdViewListener>();
    /**
     * Creative whose view is currently attached to this layout, or null when none is shown.
     */
    private AbstractCreative currentCreative;
    /**
     * First creative of the most recent load result, kept after load() is called on it.
     */
    private AbstractCreative loadedCreative;
	/**
	 * Last visibility forwarded to the manager. It starts at 0, which equals View.VISIBLE, so only
	 * a real change away from visible is forwarded first.
	 */
	private int windowVisibility;
	private AdType adType;
	private String adUnitId;
	private String adSlotId;
	/**
	 * These strings hold raw attribute text and are parsed only once, inside setUpController.
	 */
	private String autoDisplayOnLoad;
	private String autoRefreshDelay;
	private String autoRefreshMax;
	private String flexAdSize;
	/**
	 * Handed to each creative as its containerView when it is displayed.
	 */
	public View container;
	
	
	/**
	 * Constructor from layout.
	 */
	public AdView(Context context, AttributeSet attrs) throws AdException {
		// The attributes must be read before initialize, because setUpController copies the fields
		// they fill into the manager.
		super(context, attrs);
		// Interstitial callbacks; this listener is created but not kept or registered.
		new InterstitialEventListener() {

	        @Override
	        public void interstitialAdClosed() {
	            LogUtil.debug(TAG, "interstitialAdClosed");
	            // get the creative view model
	            CreativeModel creativeModel = getCreativeModel();

	            // Track the close event on video creatives that are not closed yet
	            if (creativeModel instanceof VideoCreativeModel) {
	                // An already-closed video model returns early, so neither the manager nor the
	                // listeners hear about the close.
	                if (creativeModel.closed) {
	                    return;
	                }
	                ((VideoCreativeModel) getCreativeModel()).trackVideoEvent(VideoAdEvent.AD_CLOSE);
	            }

	            // A model that is null or not a video model skips the tracking step and goes
	            // straight to here.
	            controller.onInterstitialClosed();

	            for (final AdViewListener l : listeners) {
	                new Handler(Looper.getMainLooper()).post(new Runnable() {
	                    public void run() {
	                        l.adInterstitialDidClose(AdView.this);
	                    }
	                });
	            }
	        }

	        @Override
	        public void clickthroughBrowserLearnMore() {
	            LogUtil.debug(TAG, "clickthroughBrowserLearnMore");

	            // The learn-more browser covers the interstitial, so its video is paused until
	            // clickthroughBrowserClosed resumes it.
	            if (interstitialView != null) {
	                interstitialView.pauseVideo();
	            }
	        }

	        @Override
	        public void clickthroughBrowserClosed() {
	            if (interstitialView != null) {
	                interstitialView.resumeVideo();
	            }

	            for (final AdViewListener l : listeners) {
	                new Handler(Looper.getMainLooper()).post(new Runnable() {
	                    public void run() {
	                        l.adClickThroughDidClose(AdView.this);
	                    }
	                });
	            }
	        }
	    };
		this.context = context;
		readAttributes(attrs);
		initialize();
	}
	
	
	/**
	 * Sets whether an ad automatically displays when loaded.
	 *
	 * @param autoDisplayOnLoad true to display the ad on load; false if .show() needs to be called.
	 */
	public void setAutoDisplayOnLoad(boolean autoDisplayOnLoad) {
		try {
			// Any exception, including one from a manager that was never created, is logged rather
			// than thrown to the caller.
			controller.autoDisplayOnLoad = autoDisplayOnLoad;
		}
		catch (Exception ex){
			LogUtil.error(TAG, "setAutoDisplayOnLoad failed: " + android.util.Log.getStackTraceString(ex) );
		}
	}

	// Empty or unrecognized values display on load; only "false" disables it.
	private void setAutoDisplayOnLoad(String autoDisplayOnLoad) {
		if (!TextUtils.isEmpty(autoDisplayOnLoad)) {
			if (autoDisplayOnLoad.equals("true")) {
				controller.autoDisplayOnLoad = true;
			} else {
				controller.autoDisplayOnLoad = !autoDisplayOnLoad.equals("false");
			}
		} else {
			controller.autoDisplayOnLoad = true;
		}
	}

	// Non-positive delays are stored as 0.
	private void setAutoRefreshDelay(String autoRefreshDelay) {
		if (!TextUtils.isEmpty(autoRefreshDelay)) {
			// Non-numeric text throws NumberFormatException here, which initialize turns into an
			// AdException. For example, "-5" is stored as 0 and "30" is stored as 30.
			int delay = Integer.parseInt(autoRefreshDelay);
			if (delay <= 0) {
				controller.adLoader.adConfiguration.setAutoRefreshDelay(0);
				return;
			}
			controller.adLoader.adConfiguration.setAutoRefreshDelay(delay);
		}
	}

	private void setAutoRefreshMax(String autoRefreshMax) {
		if (!TextUtils.isEmpty(autoRefreshMax)) {
			// Blank text leaves the configuration's existing value untouched.
			controller.adLoader.adConfiguration.autoRefreshMax = Integer.parseInt(autoRefreshMax);
		}
	}

	/**
	 * Callback bridge from the manager: it attaches and detaches creative views and relays each
	 * event to the AdViewListeners.
	 */
	private AdViewManagerListener listener = new AdViewManagerListener() {

        // Creative most recently displayed or removed, used to avoid calling display() twice on
        // the same creative.
        private AbstractCreative lastCreative;

        @Override
        public void removeCreativeView(AbstractCreative creative) {
            // Only the creative that is currently shown is detached, so a request to remove any
            // other creative does nothing.
            if (currentCreative != null && currentCreative.equals(creative)) {
                removeView(currentCreative.getCreativeView());
                // Remembering the removed creative means that if the manager shows it again, its
                // view is re-added without display() being called a second time.
                lastCreative = creative;
                currentCreative = null;
            }
        }

        @Override
        public boolean isCreativeDisplayed() {
            return currentCreative != null;
        }

        @Override
        public void creativeInterstitialDidClose(AbstractCreative creative) {
            for (final AdViewListener l : listeners) {
                LogUtil.debug(TAG, "refresh: creativeInterstitialDidClose");
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        l.adInterstitialDidClose(AdView.this);
                    }
                });
            }
        }

        @Override
        public void creativeDidCollapse(AbstractCreative creative) {
            for (final AdViewListener l : listeners) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        l.adDidCollapse(AdView.this);
                    }
                });
            }
        }

        @Override
        public void creativeClickThroughDidClose(AbstractCreative creative) {
            for (final AdViewListener l : listeners) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        l.adClickThroughDidClose(AdView.this);
                    }
                });
            }
        }

        @Override
        public void creativeWasClicked(AbstractCreative creative, String url) {
            for (final AdViewListener l : listeners) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        l.adWasClicked(AdView.this);
                    }
                });
            }
        }

        @Override
        public void displayCreative(AbstractCreative creative) {
            if (creative.view == null) {
                LogUtil.error(TAG, "Creative has no view");
                return;
            }

            // A hidden HtmlCreative is still attached below, but its listeners are not told it was
            // displayed.
            if (!((creative instanceof HtmlCreative)
                    && ((HtmlCreative) creative).isHidden())) {
                for (final AdViewListener l : listeners) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        public void run() {
                            l.adDidDisplay(AdView.this);
                        }
                    });
                }
            }
            currentCreative = creative;
            currentCreative.containerView = container;
            // Clearing all children first keeps at most one creative view inside the layout at a
            // time.
            removeAllViews();
            addView(currentCreative.getCreativeView());
            // Trace: when A is displayed, display() runs. If A is then removed and displayed
            // again, lastCreative equals A, so only its view is re-added. When a new creative B
            // arrives, display() runs for B.
            if (!creative.equals(lastCreative)) {
                currentCreative.display();
            }
            lastCreative = creative;
        }

        @Override
        public void creativeDidExpand(AbstractCreative creative) {
            for (final AdViewListener l : listeners) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        l.adDidExpand(AdView.this);
                    }
                });
            }
        }

        @Override
        public void failedToLoad(AdException exception) {
            for (final AdViewListener l : listeners) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        l.adDidFail(AdView.this, exception);
                    }
                });
            }
        }

        @Override
        public void adCompleted() {

            // One handler is shared by all the posts, so every adDidComplete callback runs before
            // the close posted after them.
            Handler handler = new Handler(Looper.getMainLooper());
            for (final AdViewListener l : listeners) {

                handler.post(new Runnable() {
                    public void run() {
                        l.adDidComplete(AdView.this);
                    }
                });
            }
            // The interstitial is closed after completion only when it was configured with
            // closeOnComplete.
            if (interstitialView != null && interstitialView.closeOnComplete) {
                handler.post(new Runnable() {
                    public void run() {
                        interstitialView.close();
                    }
                });

            }
        }

        @Override
        public void adLoaded(LoadResult result) {
            if (result.results.size() > 0) {
                // Only the first result is kept and loaded; any further results are ignored.
                loadedCreative = result.results.get(0).creative;
                loadedCreative.load();
            }
            try {
                // When the result has no details, listeners receive an empty AdInfo instead.
                final AdInfo adInfo = (result != null) ? result.getDetails() : new AdInfo();
                for (final AdViewListener l : listeners) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        public void run() {
                            l.adLoaded(AdView.this, adInfo);
                        }
                    });
                }
            } catch (Exception e) {
                LogUtil.error(TAG, "adLoaded failed: " + android.util.Log.getStackTraceString(e));
            }
        }

    };
	/**
	 * Sets the auto-refresh delay.
	 *
	 * @param autoRefreshDelay int value representing the delay between automatic refreshes.
	 */
	public void setAutoRefreshDelay(int autoRefreshDelay) {
		try {
			controller.adLoader.adConfiguration.setAutoRefreshDelay( autoRefreshDelay);
		}
		catch (Exception ex){
			LogUtil.error(TAG, "setAutoRefreshDelay failed: " + android.util.Log.getStackTraceString(ex) );
		}
	}

	

	/**
     * Get the Flex Ad size
     *
     * @return String
     */
	public String getFlexAdSize(){
		// This is the configuration value, which is the XML attribute only if setFlexAdSize
		// accepted it.
		return controller.adLoader.adConfiguration.flexAdSize;
	}
	
	
	public int getAutoRefreshDelay() {
		try {
			// If the read throws, the error is logged and -1 is returned in place of a delay.
			return controller.adLoader.adConfiguration.getAutoRefreshDelay();
		} catch (Exception ex) {
			LogUtil.error(TAG, "getAutoRefreshDelay failed: "
					+ android.util.Log.getStackTraceString(ex));
		}
		return -1;
	}

    public Integer getAutoRefreshMax() {
        // Unlike the other accessors, this has no try block, so a missing manager throws to the
        // caller.
        return controller.adLoader.adConfiguration.autoRefreshMax;
    }

	/**
	 * Sets the auto-refresh max.
	 *
	 * @param autoRefreshMax
	 *            int value representing the max times a view will auto refresh
	 */
	public void setAutoRefreshMax(int autoRefreshMax) {
		try {
			controller.adLoader.adConfiguration.autoRefreshMax = autoRefreshMax;
		} catch (Exception ex) {
			LogUtil.error(TAG, "setAutoRefreshMax failed: "
					+ android.util.Log.getStackTraceString(ex));
		}
	}
	 
	 /**
     * Set the Flex Ad Size
     *
     * @param flexAdSize a String value for the flex ad
     */
	 public void setFlexAdSize(String flexAdSize){
		 try {
			  // Blank sizes are ignored, so the previously configured size is kept.
			  if(com.elrilor.view.plugplay.utils.helpers.Utils.isNotBlank((CharSequence) flexAdSize)) {
			 	controller.adLoader.adConfiguration.flexAdSize = flexAdSize;
			  }
		 }
		 catch (Exception ex){
			 LogUtil.error(TAG, "setFlexAdSize failed: " + android.util.Log.getStackTraceString(ex) );
		 }
	 }
	
	
   
	public View getCreativeView() {
        // Both accessors return null whenever no creative is attached.
        return (currentCreative != null) ? currentCreative.getCreativeView() : null;
    }

    public CreativeModel getCreativeModel() {
        return (currentCreative != null) ? currentCreative.creativeModel : null;
    }
	
	/**
     * Accesses the interstitial video properties associated with this adview
     *
     * @return a reference to a {@link InterstitialVideoProperties} object, containing values for the
     * interstitial video properties associated with the latest to be loaded.
     */
    public InterstitialVideoProperties getInterstitialVideoProperties() {
        // Reads and writes go straight to the loader's shared configuration object, which the next
        // load uses.
        return controller.adLoader.adConfiguration.interstitialVideoProperties;
    }
	 
	/**
     * Sets the interstitial video properties for the interstitial ad associated with this adview
     *
     * @param interstitialVideoPropertiesParam a reference to a {@link InterstitialVideoProperties} object,
     * containing values for the interstitial video properties for the latest to be loaded.
     */
    public void setInterstitialVideoProperties(InterstitialVideoProperties interstitialVideoPropertiesParam) {
        controller.adLoader.adConfiguration.interstitialVideoProperties = interstitialVideoPropertiesParam;
    }

    /**
     * Get the user parameters
     *
     * @return the {@link UserParameters}, or null if they could not be read
     */
    public UserParameters getUserParameters() {
    	// Stays null if reading the manager throws, for example before the manager exists.
    	UserParameters params = null;
		try {
			params = controller.userParameters;
		} catch (Exception error) {
			LogUtil.error(TAG, android.util.Log.getStackTraceString(error));
		}
    	return params;
    }

    /**
     * Set the user parameters
     *
     * @param userParameters {@link UserParameters} to use for requests
     */
    public void setUserParameters(UserParameters userParameters) {
    	try {
			// A failure to store the parameters is logged and not thrown.
			controller.userParameters = userParameters;
		} catch (Exception error) {
			LogUtil.error(TAG, android.util.Log.getStackTraceString(error));
		}
    }
	
    /**
     * Sets the rewarded flag.
     * <p/>
     * Note: this only applies to VAST ads;
     * for other ad types the flag stays unset.
     *
     * @param isRewarded true or false
     */
	public void setRewardedFlag(boolean isRewarded) {
        // When adType came from no attribute it is null, so the flag is refused in the same way.
        if (adType != AdType.VAST) {
            LogUtil.warn(TAG, "Rewarded flag is only for VAST. Flag is unset");
            return;
        }
        controller.adLoader.adConfiguration.rewarded = isRewarded;
    }
    
	private void initialize() throws AdException{
		try {
			
			// Uses the shared InterstitialManager instance rather than creating one per view.
			interstitialManager = InterstitialManager.getInstance();
			setUpController();

			InterstitialManager.InterstitialProperties ivars = interstitialManager.interstitialProperties;
		} catch (Exception e) {
			// Any setup failure, including unparseable refresh attributes, is wrapped so the
			// constructor throws only AdException.
			throw new AdException("Initialization failed",
					"AdView initialization failed: " + android.util.Log.getStackTraceString(e));
		}
		
	}
	
	private void setUpController() throws Exception {
			// The manager gets this view's bridge listener, so its callbacks return to
			// displayCreative, removeCreativeView and the others.
			controller = new AdViewManager(context, listener, this);
			controller.adUnitId = adUnitId;
			controller.adSlotId = adSlotId;
			controller.domain = domain;
			controller.adType = adType;
			// These setters write into the manager, so they can only run after it has been created
			// above.
			setAutoDisplayOnLoad(autoDisplayOnLoad);
			setAutoRefreshDelay(autoRefreshDelay);
			setAutoRefreshMax(autoRefreshMax);
			setFlexAdSize(flexAdSize);
		
	}
	
	/**
	 * Scans every attribute once. Each field keeps the first matching value, and names are matched
	 * without regard to case.
	 */
	protected void readAttributes(AttributeSet attrs) {
		if (attrs != null) {
			for (int i = 0; i < attrs.getAttributeCount(); i++) {

				// readAttribute returns null for non-matching indices, so this guard keeps the
				// first match and stops a later attribute from replacing it.
				if (domain == null) {
					domain = readAttribute(attrs, i, "domain");
				}

				if (adUnitId == null) {
					adUnitId = readAttribute(attrs, i, "adUnitID");
				}

				if (adType == null) {
					String adTypeStr = readAttribute(attrs, i, "adType");
					if (!TextUtils.isEmpty(adTypeStr)) {
						// The attribute text has to match a constant name of AdType exactly, such
						// as VAST, because valueOf is case-sensitive.
						adType = AdType.valueOf(adTypeStr);
					}
				}

				if (autoDisplayOnLoad == null) {
					autoDisplayOnLoad = readAttribute(attrs, i,
							"autoDisplayOnLoad");
				}

				if (autoRefreshDelay == null) {
					autoRefreshDelay = readAttribute(attrs, i,
							"autoRefreshDelay");
				}

				if (autoRefreshMax == null) {
					autoRefreshMax = readAttribute(attrs, i, "autoRefreshMax");
				}

				// Unlike the other fields, this is re-read while it is still blank, so a later
				// non-blank match can replace an earlier blank one.
				if (Utils.isBlank((CharSequence) flexAdSize)) {
					flexAdSize = readAttribute(attrs, i, "flexAdSize");
				}

			}
		}
	}
	
	
	protected String readAttribute(AttributeSet attrs, int i,
			String attributeName) {

		// Returns the value only when the attribute at index i has the requested name; otherwise
		// it returns null.
		if (attrs.getAttributeName(i).equalsIgnoreCase(attributeName)) {
			return attrs.getAttributeValue(i);
		}
		return null;
	}
	
	void releaseInterstitial() {
		if (interstitialView != null) {
			// After destroy the reference is cleared, so the focus and ad-complete paths see no
			// interstitial and skip it.
			interstitialView.destroy();
			interstitialView = null;
		}
		
	}
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		// Any paused interstitial video is resumed on every focus change, whether focus is gained
		// or lost.
		if (interstitialView != null
				&& interstitialView.isVideoPaused()) {
			interstitialView.resumeVideo();
		}
		// Focus loss is treated as INVISIBLE, and focus gain as VISIBLE.
		int visibility = (!hasWindowFocus) ? INVISIBLE : VISIBLE;
		try {
			// Only a change is forwarded. Because the field starts at VISIBLE, the first focus
			// gain sends nothing and the first loss sends INVISIBLE.
			if (Utils.hasVisibilityChanged(windowVisibility, visibility) && controller != null) {
				windowVisibility = visibility;
				controller.setAdVisibility(visibility);
			}
		} catch (Exception ex) {
			LogUtil.error(TAG, "onWindowFocusChanged failed: "
					+ android.util.Log.getStackTraceString(ex));
		}
	}
	
	/**
	 * Displays the loaded ad. If showing fails, listeners are notified
	 * with an {@link AdException}.
	 */
	public void showAd() {
		try {
			// A failure here is reported asynchronously through adDidFail, not thrown, so callers
			// must listen for it.
			controller.show();
		} catch (final Exception ad) {
			LogUtil.error(TAG,
					"Ad failed to show:" + android.util.Log.getStackTraceString(ad));
			for (final AdViewListener l : listeners) {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						// The error passed to listeners carries only the message of the original
						// exception.
						l.adDidFail(AdView.this, new AdException("SDK internal error", ad.getMessage()));
					}
				});
			}
		}
	}
}
