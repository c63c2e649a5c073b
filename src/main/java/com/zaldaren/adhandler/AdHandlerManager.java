/*
 * Keeps one app's ad configuration and sends its ad statistics. updateServerConfig loads a JSON
 * config from shared preferences, or fetches it over HTTP when it is missing or older than
 * mConfigExpireTimeout, then parses it into an Extra and two lists of Adnetwork entries, one for
 * banners and one for interstitials. Each list is sorted and walked through its own iterator: the
 * getRollover and getInterstitialRollover methods step the iterators, and resetRollover and
 * resetInterstitialRollover restart them. The activity lifecycle methods, such as onCreate and
 * onResume, act only on the interstitial entries, so they do something only after a config has
 * been parsed. Click, impression and request statistics each go out on their own background thread
 * through StatisticRequestThread.
 */
package com.zaldaren.adhandler;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.WebView;

import com.zaldaren.adhandler.adapters.AdHandlerAdapter;
import com.zaldaren.adhandler.adapters.ChartboostAdapter;
import com.zaldaren.adhandler.obj.Adnetwork;
import com.zaldaren.adhandler.obj.Extra;
import com.zaldaren.adhandler.obj.Gender;
import com.zaldaren.crossreference.ZaldarenCRBanner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdHandlerManager {
	static final String class_tag = AdHandlerManager.class.getName();
	
	/**
	 * Age limit for the cached config, in milliseconds: 1000 * 60 * 20 = 1,200,000, which is 20
	 * minutes. It is static, so setConfigExpireTimeout changes it for every instance.
	 */
	private static long mConfigExpireTimeout = 1000 * 60 * 20;

	/**
	 * A weak reference, so the manager does not keep the activity alive; getContext and
	 * updateServerConfig may see null once the activity has been collected.
	 */
	private WeakReference<Activity> mContextReference; 
	private String mPlatform = "";
	private String mName;
	private String mVersion;
	private String mUserAgent;
	private Gender mGender;
	private int mAge;
	private Extra mExtra;
	/**
	 * The banner entries, replaced as a whole on each parse and sorted in Adnetwork's natural
	 * order. rollover walks this same list, so a new list always comes with a new iterator.
	 */
	private List<Adnetwork> networks;
	private Iterator<Adnetwork> rollover;
	
	/**
	 * The interstitial entries and their cursor, kept the same way as networks and rollover but
	 * filled from the "inetworks" array.
	 */
	private List<Adnetwork> interNetworks;
	private Iterator<Adnetwork> interRollover;

	public int getAge() {
		return mAge;
	}

	public Context getContext() {
		return mContextReference.get();
	}

	public Extra getExtra() {
		return mExtra;
	}

	/**
	 * Returns -1 when no interstitial list has been parsed or it is empty. Otherwise it returns
	 * the id of the entry that comes first in sorted order.
	 */
	public int getFirstInterNetworkID(){
		int result = -1;
		if(interNetworks== null || interNetworks.isEmpty())return result;
		Adnetwork n = interNetworks.get(0);
		if(n!=null)result = n.id;		
		return result;
	}
	
	public Gender getGender() {
		return mGender;
	}

	/**
	 * A linear search that returns the first entry with a matching id, or null. Ids can repeat,
	 * since the order field counts duplicates.
	 */
	public Adnetwork getInterNetworkById(int id){
		if(interNetworks != null){	
			Iterator<Adnetwork> it = interNetworks.iterator();
			while (it.hasNext()) {
				Adnetwork adnetwork = it.next();
				if(adnetwork.id == id)
					return adnetwork;
			}
		}
		return null;
	}
	
	/**
	 * Builds a new adapter in non-banner mode (false) without storing it. It returns null when
	 * adNetwork is null, and the activity is passed on even if the weak reference is already
	 * cleared.
	 */
	public AdHandlerAdapter getInterstitialAdapter(WeakReference<Activity> ac, Adnetwork adNetwork, Handler handler) {
		AdHandlerAdapter adapterInterstitial = null;
		Activity ctx = ac.get();
		if (adNetwork != null) {
			adapterInterstitial = AdHandlerAdapter.getAdapter(ctx, adNetwork,
					handler, false);
		}

		return adapterInterstitial;
	}
	
	/**
	 * Restarts the interstitial cursor at the head of the current list. It does nothing before the
	 * first parse.
	 */
	public void resetInterstitialRollover() {
		if (interNetworks != null) {
			interRollover = interNetworks.iterator();
		}
	}

	/**
	 * Cycles through the interstitial entries. When the cursor runs out, the reset is called on
	 * the shared AdHandlerData.admanager and the next entry is then read from this instance's
	 * iterator. Any exception is printed and gives null; for example, an empty list makes next()
	 * throw after the reset.
	 */
	public Adnetwork getInterstitialRollover() {
		Adnetwork theNet = null;
		try {
			if (interRollover != null) {
				if (interRollover.hasNext()) {
					theNet = interRollover.next();
				} else {
					AdHandlerData.admanager.resetInterstitialRollover();
					theNet = interRollover.next();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return theNet;
	}
	
	public String getName() {
		return mName;
	}

	/**
	 * Always returns the head of the banner list rather than the cursor's entry. It also moves
	 * rollover forward one step when it can, so the next getRollover skips an entry.
	 */
	public Adnetwork getNetwork() {

		if (networks == null) return null;
		Iterator<Adnetwork> it = networks.iterator();
		Adnetwork theNet = null;
		if (it.hasNext()) {
			theNet = it.next();
		}
		if (rollover != null && rollover.hasNext()) {
			rollover.next();
		}
		return theNet;
	}

	public Adnetwork getNetworkById(int network_id){
		if (networks != null) {
			Iterator<Adnetwork> it = networks.iterator();
			while (it.hasNext()) {
				Adnetwork adnetwork = it.next();
				if(adnetwork.id == network_id)
					return adnetwork;
			}
		}
		return null;
	}

	public List<Adnetwork> getNetworks() {
		return networks;
	}

	public String getPlatform() {
		return mPlatform;
	}

	/**
	 * Returns the next banner entry, or null once the cursor is exhausted. It does not wrap
	 * around, so callers must call resetRollover to start a new pass.
	 */
	public Adnetwork getRollover() {
		Adnetwork theNet = null;

		if (rollover != null && rollover.hasNext()) {
			theNet = rollover.next();
			Log.d("main", "NEXT IS  " + theNet.id);
		}

		return theNet;
	}

	public String getUserAgent() {
		return mUserAgent;
	}

	public String getVersion() {
		return mVersion;
	}

	/**
	 * Stores the identity values and the activity reference. No networks or Extra exist until
	 * updateServerConfig has run.
	 */
	public AdHandlerManager(WeakReference<Activity> context, String theAppname,
			String thePlatform, int mode, int banner, String version) {
		mName = theAppname;
		mVersion = version;
		mPlatform = thePlatform;
		mContextReference = context;
	}
	
	/**
	 * Stores the same four values as the shorter constructor and nothing more.
	 */
	public AdHandlerManager(WeakReference<Activity> context, String theAppname,
			String thePlatform, int mode, int banner, String version, String flurry) {
		mName = theAppname;
		mVersion = version;
		mPlatform = thePlatform;
		mContextReference = context;
	}

	// Returns null if reading or closing the stream fails.
	private static String convertStreamToString(InputStream is) {
		String result = null;
		BufferedReader reader = new BufferedReader(new InputStreamReader(is),
				8192);
		StringBuilder sb = new StringBuilder();
		String line = null;

		try {
			// Each line gets "\n" appended, so any non-empty result ends with a newline, and an
			// empty stream gives "".
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			result = sb.toString();
		} catch (IOException e) {
			Log.e("main", "Caught IOException in convertStreamToString()", e);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				Log.e("main", "Caught IOException in convertStreamToString()", e);
				result = null;
			}
		}

		return result;
	}

	/**
	 * Starts a new thread for each statistic, and the caller does not wait for it. The thread
	 * receives this manager twice, and it reads name, platform and version from that manager when
	 * it runs.
	 */
	private void doRequest(String URL, Adnetwork network, String type) {
		StatisticRequestThread t = new StatisticRequestThread(this, URL, network, type, this);
		Thread requestDoThread = new Thread(t);
		requestDoThread.start();
	}

	/**
	 * Builds a temporary manager from the AdHandlerData app constants just to send one impression.
	 * The context must be an Activity, because it is cast for both the version lookup and the weak
	 * reference.
	 */
	public static void doRequestImpression(Context context, Adnetwork network) {
		String theAppname = AdHandlerData.APP_SHORT_NAME;
		String thePlatform = AdHandlerData.APP_PLATFORM_NAME;
		String version = AdHandlerData.getAppVersion((Activity)context);
		AdHandlerManager admanager = new AdHandlerManager(new WeakReference<Activity>((Activity)context), theAppname, thePlatform, 0, 0, version);
		
		// The user agent comes from a new WebView. If that fails, the exception is printed and the
		// user agent stays null, but the statistic is still sent.
		try {
			admanager.setUserAgent(new WebView(context).getSettings().getUserAgentString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (admanager != null)
			admanager.doImpressionRequest(network);
	}
	
	/**
	 * Works the same way as doRequestImpression, but sends a "request" statistic through a
	 * temporary manager.
	 */
	public static void doRequestRequest(Context context, Adnetwork network) {
		String theAppname = AdHandlerData.APP_SHORT_NAME;
		String thePlatform = AdHandlerData.APP_PLATFORM_NAME;
		String version = AdHandlerData.getAppVersion((Activity)context);
		AdHandlerManager admanager = new AdHandlerManager(new WeakReference<Activity>((Activity)context), theAppname, thePlatform, 0, 0, version);
		
		try {
			admanager.setUserAgent(new WebView(context).getSettings().getUserAgentString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (admanager != null)
			admanager.doRequestRequest(network);
	}

	/**
	 * Parses a networks array the same way parseNetworksJson does, but it does not filter by
	 * AdHandlerData.getNetworks(), does not sort and does not store anything. It only returns the
	 * list.
	 */
	private static List<Adnetwork> getNetworksJson(JSONArray rationsJson) {
		List<Adnetwork> networks = new ArrayList<Adnetwork>();

		try {
			for (int i = 0; i < rationsJson.length(); i++) {
				JSONObject ration = rationsJson.getJSONObject(i);
				if (ration == null) {
					continue;
				}
				Adnetwork thisOne = new Adnetwork();
				// These four keys are required for every entry. If one is missing, a JSONException
				// ends the whole loop, and only the entries added before it are kept.
				thisOne.id = ration.getInt("id");
				thisOne.priority = ration.getInt("priority");
				thisOne.keywords = ration.getString("keywords");
				thisOne.location = ration.getBoolean("location");
				// The id decides which of param1 and param2 are read. Ids not listed here are
				// logged and left out of the list.
				switch (thisOne.id) {
				case 101:
					thisOne.param1 = ration.getString("param1");
					break;
				case 102:
					thisOne.param1 = ration.getString("param1");
					thisOne.param2 = ration.getString("param2");
					break;
				case 103:
					thisOne.param1 = ration.getString("param1");
					break;
				case 104:
					thisOne.param1 = ration.getString("param1");
					thisOne.param2 = ration.getString("param2");
					break;
				case 105:
					thisOne.param1 = null;
					break;
				case 107:
					thisOne.param1 = ration.getString("param1");
					break;
				case 113:
					thisOne.param1 = ration.getString("param1");
					thisOne.param2 = ration.getString("param2");
					break;
				case 118:
					thisOne.param1 = ration.getString("param1");
					break;
				case 120:
					thisOne.param1 = ration.getString("param1");
					thisOne.param2 = ration.getString("param2");
					break;
				case 123:
					thisOne.param1 = ration.getString("param1");
					thisOne.param2 = ration.getString("param2");
					break;
				case 138:
					thisOne.param1 = ration.getString("param1");
					thisOne.param2 = ration.getString("param2");
					break;
				case 206:
					thisOne.param1 = ration.getString("param1");
					thisOne.param2 = ration.getString("param2");
					break;
				case 207:
					thisOne.param1 = ration.getString("param1");
					break;
				case 217:
					thisOne.param1 = ration.getString("param1");
					thisOne.param2 = ration.getString("param2");
					break;
				case 422:
					thisOne.param1 = ration.getString("param1");
					break;
				case 431:
					thisOne.param1 = ration.getString("param1");
					thisOne.param2 = ration.getString("param2");
					break;
				case 440:
					thisOne.param1 = ration.getString("param1");
					thisOne.param2 = ration.getString("param2");
					break;
				case 442:
					thisOne.param1 = ration.getString("param1");
					thisOne.param2 = ration.getString("param2");
					break;
				case 443:
					thisOne.param1 = ration.getString("param1");
					thisOne.param2 = ration.getString("param2");
					break;
				case 448:
					thisOne.param1 = ration.getString("param1");
					thisOne.param2 = ration.getString("param2");
					break;
				case 462:
					thisOne.param1 = ration.getString("param1");
					thisOne.param2 = ration.getString("param2");
					break;
				case 464:
					thisOne.param1 = ration.getString("param1");
					thisOne.param2 = ration.getString("param2");
					break;
				case 465:
					thisOne.param1 = ration.getString("param1");
					thisOne.param2 = ration.getString("param2");
					break;
				default:
					Log.w("main", "Don't know how to fetch key for unexpected ration type: "
									+ thisOne.id);
					continue;
				}

				// Counts the number of networks that are the same.
				int order = 0;
				// The order value counts how many entries with the same id are already in the
				// list. For ids 101, 102, 101 it comes out as 0, 0, 1.
				Iterator<Adnetwork> iter = networks.iterator();
				while (iter.hasNext()) {
					Adnetwork j = iter.next();
					if (j.id == thisOne.id) {
						order++;
					}
				}
				thisOne.order = order;
				networks.add(thisOne);

			}
		} catch (JSONException e) {
			Log.e("main",
					"JSONException in parsing config.rations JSON. This may or may not be fatal.",
					e);
		}
		return networks;
	}
    /**
     * Returns the display size in pixels. On SDK 13 and later it uses getRealSize; otherwise it
     * uses the resource DisplayMetrics. initCompleted catches NoSuchMethodError from this call and
     * falls back to DisplayMetrics.
     */
    private static Point getScreenSize(Activity activity) {
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= 13) {
            activity.getWindowManager().getDefaultDisplay().getRealSize(point);
        } else {
            DisplayMetrics outMetrics = activity.getResources().getDisplayMetrics();
            point.x = outMetrics.widthPixels;
            point.y = outMetrics.heightPixels;
        }
        return point;
    }
	/**
	 * Fetches the config on the calling thread, without a user agent or the preference cache, and
	 * returns only the parsed banner networks. It sends thisAPI as the lib value, where
	 * updateServerConfig sends a fixed value.
	 */
	public static List<Adnetwork> getServerNetworks(String appName, String thePlat, String version, String thisAPI){
		List<Adnetwork> networks= null;
		DefaultHttpClient httpClient = new DefaultHttpClient();
		String jsonURL = String
				.format(
						"http://opt.adconfig.example/sdk/?app=%s&platform=%s&version=%s&lib=%s",
						appName, thePlat, version, thisAPI);

		AdHandlerData.addText("json URL : " + jsonURL + "\n");
		HttpEntity httpEntity = null;
		String configJson = null;

		HttpGet httpGet = new HttpGet(jsonURL);
		try {
			HttpResponse response = httpClient.execute(httpGet);
			httpEntity = response.getEntity();
			if (httpEntity != null) {
				InputStream inputStream = httpEntity.getContent();
				configJson = convertStreamToString(inputStream);
			}
		} catch (ClientProtocolException e) {
			Log.e("main",
					"Caught ClientProtocolException in fetchConfig()", e);
		} catch (IOException e) {
			Log.e("main", "Caught IOException in fetchConfig()",
					e);
		}
		// Any failure here is logged at debug level and gives null, not an empty list. That
		// includes a null body left by a failed request. A list is returned only when the JSON has
		// a "networks" array.
		try {
			JSONObject configJsonObject = new JSONObject(configJson);
			JSONArray networksJson = configJsonObject.getJSONArray("networks");
		    networks = getNetworksJson(networksJson);
			
		} catch (Exception e) {
			Log.d(AdHandlerManager.class_tag, "Cant get json in getServerNetworks " + e.toString());
		}
		return networks;
	}

	/**
	 * Runs after every parse. For each interstitial entry with id 107, it initialises the
	 * ZaldarenCRBanner singleton with the app name, the platform and the screen size, then builds
	 * its cached WebView. Exceptions are logged per entry.
	 */
	private void initCompleted(Activity mainActivity){
		 if (interNetworks != null) {
	            for (Iterator<Adnetwork> it = interNetworks.iterator(); it.hasNext();) {
	                Adnetwork adnetwork = (Adnetwork) it.next();
	                // The class is looked up by name first. If the lookup throws
	                // ClassNotFoundException, the catch below only logs it and the singleton is
	                // never touched.
	                if (adnetwork.id == 107) {
						try {
							Class<?> cbClient = Class
									.forName("com.zaldaren.crossreference.ZaldarenCRBanner");
							if(cbClient!=null){
								int iconWidth = 0;
								int iconHeight = 0;	
								Point cS=new Point(0,0);
								try {
									cS = getScreenSize(mainActivity);
									iconWidth = cS.x;
									iconHeight = cS.y;
								} catch (NoSuchMethodError e) {
									DisplayMetrics outMetrics = mainActivity.getResources().getDisplayMetrics();
									iconWidth = outMetrics.widthPixels;
									iconHeight = outMetrics.heightPixels;
								}
								
								ZaldarenCRBanner.getInstance().initCR(mainActivity, getName(), getPlatform(),  iconWidth, iconHeight);
								ZaldarenCRBanner.getInstance().createCachedWebView(mainActivity);
							}
						} catch (Exception e) { 
							Log.e("main", e.toString());
						}
	                }		
	            }
	        }
	}
	/**
	 * Returns false when the named class cannot be loaded. Otherwise it returns
	 * ChartboostAdapter.mChartboostActive.
	 */
	public static boolean isChartboostActive(){
		boolean isActive = false;
		try {
			Class<?> fClient = Class.forName("com.chartboost.sdk.a");
			if (fClient != null) {
				isActive = ChartboostAdapter.mChartboostActive;
			}
		} catch (Exception e) { 
			isActive = false;
		}
		return isActive;
	}
	/**
	 * Calls ChartboostAdapter.destroy only if the named class can be loaded. Otherwise the
	 * ClassNotFoundException is printed and nothing else happens.
	 */
	public void onDestroy(Activity a){		
		try {
			Class<?> cbClient = Class.forName("com.chartboost.sdk.a");
			if(cbClient!=null)ChartboostAdapter.destroy(a);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Calls ChartboostAdapter.stop only if the named class can be loaded, in the same way as
	 * onDestroy.
	 */
	public void onStop(Activity a){
		try {
			Class<?> cbClient = Class.forName("com.chartboost.sdk.a");
			if(cbClient!=null)
				ChartboostAdapter.stop(a);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Calls ChartboostAdapter.create once for each interstitial entry with id 217.
	 * updateServerConfig must run first, or interNetworks is null and nothing happens.
	 */
	public void onCreate(Activity a) {
		if(interNetworks!=null){
			for (Iterator<Adnetwork> it = interNetworks.iterator(); it.hasNext();) {
				Adnetwork adnetwork = (Adnetwork) it.next();
				if (adnetwork.id == 217) {		
					try {
						Class<?> cbClient = Class.forName("com.chartboost.sdk.a");
						if(cbClient!=null)
							ChartboostAdapter.create(a,adnetwork);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
				}
				
			}
		}
	}	
	/**
	 * Calls ChartboostAdapter.start for each interstitial entry with id 217, passing that entry.
	 * It does nothing before a config has been parsed.
	 */
	public void onResume(Activity a) {
		if(interNetworks!=null){
			for (Iterator<Adnetwork> it = interNetworks.iterator(); it.hasNext();) {
				Adnetwork adnetwork = (Adnetwork) it.next();
				if (adnetwork.id == 217) {		
					try {
						Class<?> cbClient = Class.forName("com.chartboost.sdk.a");
						if(cbClient!=null)
							ChartboostAdapter.start(a,adnetwork);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
				}
				
			}
		}
	}	

	/**
	 * Replaces the adapter shared in AdHandlerData.interstitialAdapter. It closes the previous
	 * adapter before creating the new one, so at most one interstitial adapter stays open. A null
	 * activity or network leaves the current adapter untouched.
	 */
	public void prepareInterstitialAd(Activity mainActivity, Adnetwork adnetwork, Handler mHandler){
		if(mainActivity!=null && adnetwork!=null){
			if (AdHandlerData.interstitialAdapter != null) {
				AdHandlerData.interstitialAdapter.closeAdapted();
			}		
				AdHandlerData.interstitialAdapter = AdHandlerAdapter.getAdapter(mainActivity, adnetwork, mHandler, false);
				if (AdHandlerData.interstitialAdapter != null) {
					AdHandlerData.interstitialAdapter.prepareInterstitialAd(mainActivity);
				}
		}
	}
	
	/**
	 * A null string is ignored, which keeps the previous state. Parsing runs in the order extra,
	 * then networks, then inetworks.
	 */
	private void parseConfigurationString(String configJson) {
		if (configJson != null) {
			try {
				JSONObject configJsonObject = new JSONObject(configJson);
				/* extra*/
				JSONObject extraJson = configJsonObject.getJSONObject("extra");
				// If a JSONException is thrown in this block, even after extra has been parsed,
				// mExtra ends up as a default Extra. Lists that were not reached keep their
				// earlier contents.
				parseExtraJson(extraJson);
				/* networks */
				JSONArray networksJson = configJsonObject.getJSONArray("networks");
				parseNetworksJson(networksJson);
				/* inetworks */
				JSONArray interNetworksJson = configJsonObject.getJSONArray("inetworks");
				parseInterstitialNetworksJson(interNetworksJson);

			} catch (JSONException e) {
				Log.e("main","Unable to parse response from JSON. This may or may not be fatal.",e);
								
				mExtra = new Extra();
			}
		}
	}
	
	/**
	 * Fields are read in the order shown. If a key is missing, the fields after it keep Extra's
	 * defaults, and the partly filled Extra is still stored.
	 */
	private void parseExtraJson(JSONObject extraJson) {
		Extra extra = new Extra();
		try {
			extra.refreshRate = extraJson.getInt("refresh_rate");
			extra.adsFreeRate = extraJson.getInt("ads_free_rate");
			extra.testMode = extraJson.getBoolean("test_mode");
			extra.rotation = extraJson.getBoolean("rotation");
			extra.toaster = extraJson.getInt("toaster");
			extra.optional = extraJson.getString("optional");
		} catch (JSONException e) {
			Log.e("main","Exception in parsing config.extra JSON. This may or may not be fatal.", e);
		}
		this.mExtra = extra;
	}

	private void parseNetworksJson(JSONArray rationsJson) {
		List<Adnetwork> networks = new ArrayList<Adnetwork>();
		
		try {
			for (int i = 0; i < rationsJson.length(); i++) {
				JSONObject ration = rationsJson.getJSONObject(i);
				if (ration == null) {
					continue;
				}
				Adnetwork thisOne = new Adnetwork();
				thisOne.id = ration.getInt("id");
				thisOne.priority = ration.getInt("priority");
				thisOne.keywords = ration.getString("keywords");
				thisOne.location = ration.getBoolean("location");
				
				// The filter works like this: when AdHandlerData.getNetworks() returns a non-empty
				// array, only ids in that array are kept. For example, with {101, 217} an entry
				// with id 102 is dropped. A null or empty array keeps every id the switch knows.
				int[] nettoads = AdHandlerData.getNetworks();
				boolean isCustomLib = false;
				if (nettoads != null && nettoads.length > 0)  {				
					isCustomLib = true;
					for (int k = 0; k < nettoads.length; k++) {
						if (nettoads[k] == thisOne.id) {
							isCustomLib = false; 
							break;
						}
					}
				} else 
					isCustomLib = false;
				if(!isCustomLib) {
				switch (thisOne.id) {		
				case 101:
					thisOne.param1 = ration.getString("param1");
					break;
				case 102:
					thisOne.param1 = ration.getString("param1");
					thisOne.param2 = ration.getString("param2");
					break;
				case 103:
					thisOne.param1 = ration.getString("param1");
					break;
				case 104:
					thisOne.param1 = ration.getString("param1");
					thisOne.param2 = ration.getString("param2");
					break;
				case 105:
					thisOne.param1 = null;
					break;
				case 107:
					thisOne.param1 = ration.getString("param1");
					break;
				case 113:
					thisOne.param1 = ration.getString("param1");
					thisOne.param2 = ration.getString("param2");
					break;
				case 118:
					thisOne.param1 = ration.getString("param1");
					break;
				case 120:
					thisOne.param1 = ration.getString("param1");
					thisOne.param2 = ration.getString("param2");
					break;
				case 123:
					thisOne.param1 = ration.getString("param1");
					thisOne.param2 = ration.getString("param2");
					break;
				case 138:
					thisOne.param1 = ration.getString("param1");
					thisOne.param2 = ration.getString("param2");
					break;
				case 206:
					thisOne.param1 = ration.getString("param1");
					thisOne.param2 = ration.getString("param2");
					break;
				case 207:
					thisOne.param1 = ration.getString("param1");
					break;
				case 217:
					thisOne.param1 = ration.getString("param1");
					thisOne.param2 = ration.getString("param2");
					break;
				case 422:
					thisOne.param1 = ration.getString("param1");
					break;
				case 431:
					thisOne.param1 = ration.getString("param1");
					thisOne.param2 = ration.getString("param2");
					break;
				case 438:
					thisOne.param1 = ration.getString("param1");
					thisOne.param2 = ration.getString("param2");
					break;
				case 440:
					thisOne.param1 = ration.getString("param1");
					thisOne.param2 = ration.getString("param2");
					break;
				case 442:
					thisOne.param1 = ration.getString("param1");
					thisOne.param2 = ration.getString("param2");
					break;
				case 443:
					thisOne.param1 = ration.getString("param1");
					thisOne.param2 = ration.getString("param2");
					break;
				case 448:
					thisOne.param1 = ration.getString("param1");
					thisOne.param2 = ration.getString("param2");
					break;
				case 462:
					thisOne.param1 = ration.getString("param1");
					thisOne.param2 = ration.getString("param2");
					break;
				case 464:
					thisOne.param1 = ration.getString("param1");
					thisOne.param2 = ration.getString("param2");
					break;
				case 465:
					thisOne.param1 = ration.getString("param1");
					thisOne.param2 = ration.getString("param2");
					break;
				default:
					Log.w("main",
							"Don't know how to fetch key for unexpected ration type: "
									+ thisOne.id);
					continue;
				}

				// Counts the number of networks that are the same.
				int order = 0;
				Iterator<Adnetwork> iter = networks.iterator();
				while (iter.hasNext()) {
					Adnetwork j = iter.next();
					if (j.id == thisOne.id) {
						order++;
					}
				}
				thisOne.order = order;
				networks.add(thisOne);

				}				
			}
		} catch (JSONException e) {
			Log.e("main",
					"JSONException in parsing config.rations JSON. This may or may not be fatal.",
					e);
		}
		// The sort runs even when parsing stopped early. The cursor is rebuilt on the new list, so
		// any iterator taken from the old list no longer reflects the config.
		Collections.sort(networks);
		this.networks = networks;
		this.rollover = this.networks.iterator();
	}	

	/**
	 * Parses interstitial entries in the same way as parseNetworksJson, with some differences: it
	 * uses AdHandlerData.getInterNetworks() as the filter, reads no keywords, sets no order, and
	 * has its own set of ids.
	 */
	private void parseInterstitialNetworksJson(JSONArray rationsJson) {
		List<Adnetwork> networks = new ArrayList<Adnetwork>();
		Adnetwork cbAdneetwork = null;
		Adnetwork cbButton = null;
		
		try {
			for (int i = 0; i < rationsJson.length(); i++) {
				JSONObject ration = rationsJson.getJSONObject(i);
				if (ration == null) {
					continue;
				}
				Adnetwork thisOne = new Adnetwork();
				thisOne.id = ration.getInt("id");
				thisOne.priority = ration.getInt("priority");
				thisOne.location = ration.getBoolean("location");
				
				int[] nettoads = AdHandlerData.getInterNetworks();
				boolean isCustomLib = false;
				if (nettoads != null && nettoads.length > 0)  {				
					isCustomLib = true;
					for (int k = 0; k < nettoads.length; k++) {
						if (nettoads[k] == thisOne.id) {
							isCustomLib = false; 
							break;
						}
					}
				} else 
					isCustomLib = false;
				if(!isCustomLib) {
					switch (thisOne.id) {
					case 101:
						thisOne.param1 = ration.getString("param1");
						break;
					case 102:
						thisOne.param1 = ration.getString("param1");
						thisOne.param2 = ration.getString("param2");
						break;
					case 104:
						thisOne.param1 = ration.getString("param1");
						thisOne.param2 = ration.getString("param2");
						break;
					case 105:
						thisOne.param1 = null;
						break;
					case 107:
						thisOne.param1 = ration.getString("param1");
						thisOne.param2 = ration.getString("param2");
						break;
					case 111:
						thisOne.param1 = ration.getString("param1");
						thisOne.param2 = ration.getString("param2");
						break;
					case 118:
						thisOne.param1 = ration.getString("param1");
						break;
					case 123:
						thisOne.param1 = ration.getString("param1");
						thisOne.param2 = ration.getString("param2");
						break;
					case 128:
						// An entry with id 128 is kept only when the SDK level is 8 or higher;
						// below that it is skipped.
						if (Integer.parseInt(Build.VERSION.SDK) >= 8) {
							thisOne.param1 = ration.getString("param1");
							thisOne.param2 = ration.getString("param2");
							break;	
						} else
							continue;
					case 138:
						thisOne.param1 = ration.getString("param1");
						thisOne.param2 = ration.getString("param2");
						break;
					case 206:
						thisOne.param1 = ration.getString("param1");
						thisOne.param2 = ration.getString("param2");
						break;
					case 217:
						thisOne.param1 = ration.getString("param1");
						thisOne.param2 = ration.getString("param2");
						break;
					case 422:
						thisOne.param1 = ration.getString("param1");
						break;
					case 431:
						thisOne.param1 = ration.getString("param1");
						thisOne.param2 = ration.getString("param2");
						break;
					case 438:
						thisOne.param1 = ration.getString("param1");
						thisOne.param2 = ration.getString("param2");
						break;
					case 440:
						thisOne.param1 = ration.getString("param1");
						thisOne.param2 = ration.getString("param2");
						break;
					case 442:
						thisOne.param1 = ration.getString("param1");
						thisOne.param2 = ration.getString("param2");
						break;
					case 443:
						thisOne.param1 = ration.getString("param1");
						thisOne.param2 = ration.getString("param2");
						break;
					case 448:
						thisOne.param1 = ration.getString("param1");
						thisOne.param2 = ration.getString("param2");
						break;
					case 460:
						thisOne.param1 = ration.getString("param1");
						thisOne.param2 = ration.getString("param2");
						break;
					case 462:
						thisOne.param1 = ration.getString("param1");
						thisOne.param2 = ration.getString("param2");
						break;
					case 464:
						thisOne.param1 = ration.getString("param1");
						thisOne.param2 = ration.getString("param2");
						break;
					case 465:
						thisOne.param1 = ration.getString("param1");
						thisOne.param2 = ration.getString("param2");
						break;
					default:
						Log.w("main",
								"Don't know how to fetch key for unexpected ration type: "
										+ thisOne.id);
						continue;					
				}
					// The last entry with id 217 and the last with id 460 are remembered, so the
					// 460 entry's params can be attached to the 217 entry after the loop.
					if (thisOne.id==217) {
						cbAdneetwork = thisOne;						
					}
					if (thisOne.id==460) {
						cbButton = thisOne;						
					}
					networks.add(thisOne);
				}
			}
		} catch (JSONException e) {
			Log.e("main",
					"JSONException in parsing config.rations JSON. This may or may not be fatal.",
					e);
		}
		
		// The id 460 entry contributes only its params, copied to the 217 entry as extraParam1 and
		// extraParam2. If no 217 entry exists, the copy is skipped.
		if(cbButton!=null && cbAdneetwork!=null){
			cbAdneetwork.extraParam1 = cbButton.param1;
			cbAdneetwork.extraParam2 = cbButton.param2;
		}
		
		// The 460 entry is removed from the list whether or not a 217 entry exists, so it is never
		// served on its own.
		if (cbButton!=null)
			networks.remove(cbButton);
		
		Collections.sort(networks);
		this.interNetworks = networks;
		this.interRollover = this.interNetworks.iterator();
	}	

	/**
	 * When rotation is on, the list is rotated by the number of entries the cursor has not reached
	 * yet, so the next pass starts at the first of them. For example, with [A,B,C,D] where A and B
	 * were served, 2 remain and rotate gives [C,D,A,B]. The cursor is always restarted when
	 * networks exist.
	 */
	public void resetRollover() {
		if (networks != null) {
			if (mExtra != null && mExtra.rotation) {
				int cntr = 0;
				while (rollover != null && rollover.hasNext()) {
					rollover.next();
					cntr++;
				}
				Collections.rotate(networks, cntr);
			}
			this.rollover = this.networks.iterator();
		}
	}

	/**
	 * Performs the HTTP request synchronously on the calling thread. It then parses whatever
	 * config it has and calls initCompleted, and both happen only while the context is alive.
	 */
	public void updateServerConfig(Activity mainActivity) {
		
		Context c = mContextReference.get();
		if ( c!=null) {

		// The cache lives in a preferences file named after the app name. The stored config and
		// its timestamp are written together.
		SharedPreferences adHandlerPrefs = c.getSharedPreferences(mName, 0);
		long mTimestamp = adHandlerPrefs.getLong("xim_timestamp", -1);
		String mConfigJson = adHandlerPrefs.getString("xim_config", null);

		// A fetch happens when either value is missing or the cache has reached the timeout. For
		// example, a config stored 25 minutes ago is at least 20 minutes old, so it is fetched
		// again. A timeout of 0 or less forces a fetch on every call.
		if (mConfigJson == null || mTimestamp == -1 || System.currentTimeMillis() - mTimestamp >= mConfigExpireTimeout) {
			/* Fetches config. */
			DefaultHttpClient httpClient = new DefaultHttpClient();
			String jsonURL = String
					.format(
							"http://opt.adconfig.example/sdk/?app=%s&platform=%s&version=%s&lib=%s",
							mName, mPlatform, AdHandlerData.getAppVersion(mContextReference.get()), "1.4.0");
			AdHandlerData.addText("json URL : " + jsonURL + "\n");
			HttpEntity httpEntity = null;

			HttpGet httpGet = new HttpGet(jsonURL);

			// The user agent set by setUserAgent is sent only when it is non-null.
			if (mUserAgent != null) {
				httpGet.setHeader("User-Agent", mUserAgent);
			}

			try {
				HttpResponse response = httpClient.execute(httpGet);

				httpEntity = response.getEntity();
				// The config is stored only on HTTP 200 with a readable body. On any other result
				// the older stored config, if there is one, is still used below.
				if (httpEntity != null && response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					InputStream inputStream = httpEntity.getContent();
					String fetchedJson = convertStreamToString(inputStream);
					if (fetchedJson != null) {
						mConfigJson = fetchedJson;
						AdHandlerData.addText("Json from server\n");
						SharedPreferences.Editor editor = adHandlerPrefs.edit();
						editor.putString("xim_config", mConfigJson);
						editor.putLong("xim_timestamp", System.currentTimeMillis());
						editor.commit();
					}
				}

			} catch (Exception e) {
				Log.e("main",
						"Caught IOException in fetchConfig()", e);
			}
		}
			if (mConfigJson == null) {
				
				AdHandlerData.addText("Json from history\n");
				mConfigJson = adHandlerPrefs.getString("xim_config", null);
			}
			final String logString = "Json :" + mName + " (XIM_CONFIG): \""
					+ mConfigJson + "\", \"(XIM_TIMESTAMP):" + mTimestamp;
			Log.d("main", logString);
			AdHandlerData.addText(logString);
			// parseConfigurationString ignores a null config. initCompleted still runs, against
			// whatever interstitial list is already in place.
			parseConfigurationString(mConfigJson);
			initCompleted(mainActivity);
		}
	}

	public void setAge(int age) {
		mAge = age;
	}

	public void setGender(Gender gender) {
		mGender = gender;
	}

	public void setUserAgent(String userAgent) {
		mUserAgent = userAgent;
	}

	public void setVersion(String version) {
		mVersion = version;
	}

	/**
	 * The value is in milliseconds and applies to every manager.
	 */
	public static void setConfigExpireTimeout(long timeout) {
		mConfigExpireTimeout = timeout;
	}

	public void doClickRequest(Adnetwork network) {
		// Five %s placeholders are filled by StatisticRequestThread in this order: platform, app,
		// version, lib, network.
		String URL = "http://opt.adconfig.example/sdk/click/?platform=%s&app=%s&version=%s&lib=%s&network=%s";
		doRequest(URL, network, "click");
	}


	public void doImpressionRequest(Adnetwork network) {
		// No impression is sent for entries with id 107, while doClickRequest sends clicks for
		// every id.
		if(network.id!=107){
			String URL = "http://opt.adconfig.example/sdk/impression/?platform=%s&app=%s&version=%s&lib=%s&network=%s";
			doRequest(URL, network, "impression");
		}
	}
	
	public void doRequestRequest(Adnetwork network) {
		if(network.id!=107){
			String URL = "http://opt.adconfig.example/sdk/request/?platform=%s&app=%s&version=%s&lib=%s&network=%s";
			doRequest(URL, network, "request");
		}
	}


	/**
	 * Reuses the shared interstitial adapter when it is a ChartboostAdapter. Otherwise it builds a
	 * new adapter, with no handler, for each entry with id 217 and shows from it.
	 */
	public void showCharboostMoreApps(Activity mainActivity){
		if(AdHandlerData.interstitialAdapter instanceof ChartboostAdapter)
			((ChartboostAdapter)AdHandlerData.interstitialAdapter).showMoreAds();
		else{
			 if (interNetworks != null) {
		            for (Iterator<Adnetwork> it = interNetworks.iterator(); it.hasNext();) {
		                Adnetwork adnetwork = (Adnetwork) it.next();
		                if (adnetwork.id == 217) {
		                	ChartboostAdapter adapter = null;
							try {
								Class<?> cbClient = Class
										.forName("com.chartboost.sdk.a");
								if(cbClient!=null){
									adapter = (ChartboostAdapter) AdHandlerAdapter.getAdapter(mainActivity, adnetwork, null, false);
									adapter.showMoreAds();
								}
							} catch (ClassNotFoundException e) {
								e.printStackTrace();
							}
		                }		
		            }
		        }
		}
	}	
}
