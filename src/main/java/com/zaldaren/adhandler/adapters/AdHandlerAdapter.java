/*
 * Base class for ad-network adapters, plus a static factory that picks a concrete adapter from the
 * network id. It builds an adapter only after Class.forName confirms that the matching SDK class
 * can be loaded. The static handle closes the previous adapter, builds a new one, keeps it as the
 * single current adapter and calls its handle. Subclasses report banner results through
 * onReceiveNextAd, which adds the view to the layout or asks for the next ad, and through
 * onFailedToReceiveNextAd, which asks the layout to roll over. Interstitial events go out through
 * the sendMessage methods as Message codes 10, 11 and 12, each carrying the network id in arg1.
 * The layout and activity are held weakly, so callbacks that arrive after they are collected do
 * nothing.
 */
package com.zaldaren.adhandler.adapters;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.zaldaren.adhandler.AdHandlerData;
import com.zaldaren.adhandler.IAdHandlerLayout;
import com.zaldaren.adhandler.obj.Adnetwork;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.HashMap;

abstract public class AdHandlerAdapter {
	public static final String class_tag = AdHandlerAdapter.class.getName();
	/**
	 * The one adapter reached by the static handle and closeCurrentAdapter; each static handle
	 * call replaces it.
	 */
	private static AdHandlerAdapter currentAdapter = null;
	/**
	 * Weak references keep a pending SDK callback from holding the layout or activity alive; every
	 * use must check get() for null.
	 */
	protected final WeakReference<IAdHandlerLayout> adHandlerLayoutReference;
	protected final WeakReference<Activity> activityReference;
	protected Adnetwork network;
	protected boolean test = false;
	protected View adView;
	/**
	 * May be null, for example when the adapter is built through the handler-less overload; the
	 * sendMessage methods then create a Handler on the calling thread and keep it for later
	 * messages.
	 */
	protected Handler handler;

	public AdHandlerAdapter(IAdHandlerLayout adHandlerLayout, Adnetwork network, Activity owner, Handler handler) {
		this.adHandlerLayoutReference = new WeakReference<IAdHandlerLayout>(adHandlerLayout);
		
		// The layout's activity takes precedence, and owner is used only when no layout is given.
		if (adHandlerLayout != null) {
			activityReference = new WeakReference<Activity>(adHandlerLayout.getActivity());
		} else {
			activityReference = new WeakReference<Activity>(owner);
		}
		
		this.network = network;
		this.handler = handler;

		test = false;
	}

	/**
	 * Convenience overloads that reorder arguments and pass a null layout or a null handler to the
	 * full factory.
	 */
	public static AdHandlerAdapter getAdapter(Activity activity, Adnetwork network, Handler h, boolean isTablet) {
		return getAdapter(null, network, activity, h, isTablet);
	}
	
	public static AdHandlerAdapter getAdapter(final IAdHandlerLayout layout, final Activity activity, final Adnetwork network, boolean isTablet) {
		return getAdapter(layout, network, activity, null, isTablet);
	}
	
	/**
	 * Returns null when the id is unknown, when the probed SDK class is missing, when YuMe runs
	 * below API 8, or when a tablet is requested from an adapter that lacks tablet support.
	 */
	public static AdHandlerAdapter getAdapter(final IAdHandlerLayout layout, final Adnetwork network, final Activity activity, final Handler h, boolean isTablet) {
		AdHandlerAdapter result;
		
		try {
			// Each adapter is only created when its SDK class is present in the build
			switch (network.id) {
			case 438:
				Class.forName("com.amazon.device.ads.AdLayout");
				result = new AmazonAdapter(layout, network, activity, h, isTablet);
				break;
			case 206:
				Class.forName("com.applovin.b.a");
				result = new ApplovinAdapter(layout, network, activity, h);
				break;
			case 465:
				Class.forName("com.appodeal.ads.Appodeal");
				result = new AudienceAdapter(layout, network, activity, h);
				break;
			case 217:
				Class.forName("com.chartboost.sdk.a");
				result = new ChartboostAdapter(layout, network, activity, h);
				break;
			case 128:
				// Unlike the other cases, YuMe probes no class and is gated only by the API level.
				if (isSdkApiMoreOrEquals(8)) {
					result = new YuMeAdapter(layout, network, activity, h);
				} else {
					Log.w("main", "YuMe is not supported. API level less than 8");
					result = unknownAdNetwork(network);
				}
				break;
			case 101:
				Class.forName("com.google.ads.AdView");
				result = new AdMobAdapter(layout, network, activity, h);
				break;
			case 462:
				Class.forName("com.admarvel.android.ads.x");
				result = new MarvelAdapter(layout, network, activity, h);
				break;
			case 102:
				Class.forName("com.millennialmedia.android.cc");
				result = new MMediaAdapter(layout, network, activity, h, isTablet);
				break;
			case 138:
				Class.forName("com.mopub.mobileads.MoPubActivity");
				result = new MoPubAdapter(layout, network, activity, h, isTablet);
				break;
			case 103:
				Class.forName("com.inmobi.androidsdk.IMBrowserActivity");
				result = new InmobiAdapter(layout, network, activity, h);
				break;
			case 448:
				Class.forName("com.playhaven.android.view.l");
				result = new PlayhavenAdapter(layout, network, activity, h);
				break;
			case 104:
				Class.forName("com.f.a.q");
				result = new SmaatoAdapter(layout, network, activity, h, isTablet);
				break;
			case 440:
				Class.forName("cn.smartmad.ads.android.SMAdBannerView");
				result = new SmartMadeChinaAdapter(layout, network, activity, h);
				break;
			case 111:
				Class.forName("com.transpera.sdk.android.videoad.TransperaAd");
				result = new TransperaAdapter(layout, network, activity, h);
				break;
			case 443:
				Class.forName("com.tremorvideo.sdk.android.videoad.TremorVideo");
				result = new TremorVideoAdapter(layout, network, activity, h);
				break;
			case 107:
				Class.forName("com.zaldaren.ad.AdLayout");
				result = new ZaldarenAdapter(layout, network, activity, h, isTablet);
				break;
			case 442:
				Class.forName("net.youmi.android.banner.AdView");
				result = new YoumiAdapter(layout, network, activity, h);
				break;
			case 431:
				Class.forName("com.flurry.android.FlurryAds");
				result = new FlurryAdapter(layout, network, activity, h);
				break;
			case 120:
				Class.forName("com.jumptap.adtag.JtAdView");
				result = new JumptapAdapter(layout, network, activity, h);
				break;
			case 422:
				Class.forName("com.tapit.a.c");
				result = new TapItAdapter(layout, network, activity, h);
				break;
			case 207:
				Class.forName("com.miterix.api.ads.sdk.bz");
				result = new MiterixAdapter(layout, network, activity, h);
				break;
			case 123:
				Class.forName("com.moceanmobile.mast.MASTAdView");
				result = new MojivaAdapter(layout, network, activity, h);
				break;
			case 118:
				Class.forName("com.greystripe.android.sdk.BannerView");
				result = new GreystripeAdapter(layout, network, activity, h);
				break;
			default:
				result = unknownAdNetwork(network);
			}
		} catch (ClassNotFoundException e) {
			// A missing SDK class is not an error for the caller; it becomes a null adapter, as an
			// unknown id does.
			Log.e(class_tag, "Class not implemented in this module version. Error = "+e);
			return unknownAdNetwork(network);
		}

		// For example, isTablet true with id 206 builds an ApplovinAdapter, which inherits false
		// from isAdapterSupportTabletResolution, so null is returned; AmazonAdapter overrides it
		// with true and is kept.
		if (isTablet && (result == null || !result.isAdapterSupportTabletResolution())) {
			Log.e(class_tag, "Adapter dont support tablet resolution");
			result = unknownAdNetwork(network);
		}

		return result;
	}

	/**
	 * Closes the old adapter before building the new one, so two adapters are never active through
	 * this path; a null adapter leaves currentAdapter null and throws.
	 */
	public static void handle(final IAdHandlerLayout adHandlerLayout, final Adnetwork network, final Activity containerActivity, boolean isTablet) throws Exception {
		if (currentAdapter != null) {
			currentAdapter.closeAdapted();
		}
		
		// This overload passes no Handler, so the adapter's handler field starts as null.
		currentAdapter = getAdapter(adHandlerLayout, containerActivity, network, isTablet);
		
		if (currentAdapter == null) {
			throw new Exception("Invalid adapter");
		}

		currentAdapter.handle();
	}

	/**
	 * Reads Build.VERSION.SDK_INT by reflection; any caught failure leaves the result false, which
	 * sends the YuMe case to unknownAdNetwork.
	 */
	private static boolean isSdkApiMoreOrEquals(int apiLevel) {
		boolean result = false;

		try {
			final Field field = Build.VERSION.class.getDeclaredField("SDK_INT");
			final int actualApiLevel = field.getInt(null);

			result = actualApiLevel >= apiLevel;
		} catch (NoSuchFieldException e) {
			Log.e("main", e.toString());
		} catch (SecurityException e) {
			Log.e("main", e.toString());
		} catch (IllegalAccessException e) {
			Log.e("main", e.toString());
		}

		return result;
	}

	public View getAdView() {
		return adView;
	}

	public int getId() {
		return network.id;
	}

	/**
	 * Defaults to false, so getAdapter rejects every adapter for tablets unless the subclass
	 * overrides this.
	 */
	public boolean isAdapterSupportTabletResolution() {
		return false;
	}

	/**
	 * Logs the id and always returns null, and callers treat null as "no adapter".
	 */
	public static AdHandlerAdapter unknownAdNetwork(final Adnetwork network) {
		Log.w("main", "Unsupported network type: "+network.id);
		return null;
	}

	public static void closeCurrentAdapter() {
		if (currentAdapter != null) {
			currentAdapter.closeAdapted();
		}
	}

	abstract public void handle();
	abstract public void prepareInterstitialAd(Activity activity);
	abstract public void showInterstitialAd();

	/**
	 * Lifecycle hooks default to no-ops; closeAdapted is called on the outgoing adapter by the
	 * static handle and by closeCurrentAdapter.
	 */
	public void startAdapted(final Activity activity) {};
	public void stopAdapted(final Activity activity) {};
	public void closeAdapted() {};

	/**
	 * The overload chain defaults extras to null and addToContainer to true before reaching the
	 * full version.
	 */
	protected void onReceiveNextAd(final ViewGroup adViewGroup) {
		onReceiveNextAd(adViewGroup, null);
	}

	protected void onReceiveNextAd(final ViewGroup adViewGroup, final HashMap<String, String> extras) {
		onReceiveNextAd(adViewGroup, extras, true);
	}

	protected void onReceiveNextAd(final ViewGroup adViewGroup, boolean addToContainer) {
		onReceiveNextAd(adViewGroup, null, addToContainer);
	}

	protected void onReceiveNextAd(final ViewGroup adViewGroup, final HashMap<String, String> extras, boolean addToContainer) {
		// Success is logged to AdHandlerData and logcat even when the layout has already been
		// collected.
		String text = "Network: "+network.id+" success \n";

		AdHandlerData.addText(text);
		Log.d("main", text);

		final IAdHandlerLayout adHandlerLayout = adHandlerLayoutReference.get();

		if (adHandlerLayout != null) {
			if (extras != null) {
				// A FAKE_ID extra overwrites network.fakeId before the layout receives the
				// network, so addViewToLayout sees the new value.
				final String fakeId = extras.get("FAKE_ID");

				if (fakeId != null) {
					network.fakeId = fakeId;

					text = "Network fake id is: "+fakeId+"\n";
					AdHandlerData.addText(text);
					Log.d("main", text);
				}
			}
				
			// With addToContainer false, no view is attached and the layout is asked for its next
			// ad instead.
			if (addToContainer) {
				adHandlerLayout.addViewToLayout(adViewGroup, network);
			} else {
				adHandlerLayout.getNextAd();
			}
		}
	}

	protected void onFailedToReceiveNextAd() {
		String text = "Network: "+network.id+" failure \n\n";

		Log.d(class_tag, text);
		AdHandlerData.addText(text);

		final IAdHandlerLayout adHandlerLayout = adHandlerLayoutReference.get();

		// A failure is passed on as rollover only while the layout still exists; otherwise it is
		// only logged.
		if (adHandlerLayout != null) {
			adHandlerLayout.rollover();
		}
	}

	protected void onInterAdCashed() {};

	protected void removePrePushView(View view) {
		final IAdHandlerLayout adHandlerLayout = adHandlerLayoutReference.get();

		if (adHandlerLayout != null) {
			adHandlerLayout.removePrePushView(view);
		}
	}

	/**
	 * The handler from AdHandlerData takes precedence over the argument, and a zero delay queues
	 * code 10 behind messages already pending.
	 */
	protected void casheInterstFinished(Handler handler) {
		Handler activityHandler = AdHandlerData.getAdHandler();
		
		if (activityHandler != null) handler = activityHandler;
		if (handler != null){
			handler.sendMessageDelayed(Message.obtain(handler, 10, network.id, 0), 0);
		}
	}
	
	/**
	 * Each sendMessage method posts its code with the network id as arg1 and zero as arg2: 10
	 * here, 11 for shown and 12 for closed.
	 */
	protected void sendMessageCashed(){
		if (handler == null){
			handler = new Handler();
		}
		if (handler != null){
			Message.obtain(handler, 10, network.id, 0).sendToTarget();
		}
	}
	
	protected void sendMessageShowed(){
		if (handler == null){
			handler = new Handler();
		}
		if (handler != null){
			Message.obtain(handler, 11, network.id, 0).sendToTarget();
		}
	}
	protected void sendMessageClosed(){
		if (handler == null){
			handler = new Handler();
		}
		if (handler != null){
			Message.obtain(handler, 12, network.id, 0).sendToTarget();
		}
	}
}
