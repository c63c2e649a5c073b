package com.zaldaren.adhandler;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.google.android.gms.a.b.a_2;
import com.google.android.gms.common.d;
import com.google.android.gms.common.e;
import com.zaldaren.adhandler.adapters.AdHandlerAdapter;
import com.zaldaren.adhandler.obj.Adnetwork;
import com.zaldaren.adhandler.obj.Contact;
import com.zaldaren.adhandler.obj.Gender;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Static facade over one shared ad manager. Configuration, banner sizing, interstitial preparation
 * and lifecycle calls all go through static fields, so every caller in the process sees the same
 * manager and the same ready flags.
 */
public class AdHandlerData {

	public static final int CONFIG_READY = 2;

	public static final int INTER_AD_CACHE = 10;

	public static final int INTER_AD_SHOW = 11;

	public static final int INTER_AD_CLOSE = 12;

	public static final int MORE_APP_AD_SHOW = 13;

	private static final String AD_PREFS = "ZaldarenAdPrefs";
	private static final String RESTART = "ZaldarenAdPrefs";

	private static WeakReference<Activity> mActivityReference = null;
	private static int bgColor;

	private static String mAppVersion = "";

	private static ConnectivityManager cm;

	public static final String class_tag = AdHandlerData.class.getName();

	private static int TABLET_WEIGHT = 728;
	private static int TABLET_HEIGHT = 90;

	private static int PHONE_WEIGHT = 320;
	private static int PHONE_HEIGHT = 50;

	public static String APP_SHORT_NAME = "";
	public static String APP_PLATFORM_NAME = "android";
	static String userAgent;

	static TextView texViewTestMode = null;
	private static boolean testBuildMode = false;

	private static boolean mIsFlaryInApp = false;

	private static int[] networks = null;
	private static int[] interNetworks = null;
	public static AdHandlerManager admanager = null;
	public static AdHandlerAdapter interstitialAdapter = null;

	private static int textColor = Color.BLUE;
	private static int mOnExitCounter = 1;
	static boolean isConfigReady = false;
	static boolean isFullscreenAdReady = false;

	static final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(3);
	static Handler mAdHandler;

	public StringBuilder log;

	/**
	 * Active only in test build mode. The line is prefixed with "HH:mm:ss: " and posted to
	 * textViewHandler, so the TextView is updated by that handler and not by the caller, which may
	 * be a worker thread.
	 */
	public static void addText(String text) {
		if (testBuildMode) {
			Message msg = new Message();
			msg.obj = new SimpleDateFormat("HH:mm:ss").format(new Date()).toString()
					+ ": " + text;
			textViewHandler.sendMessage(msg);
		}
	}

	/**
	 * Created when the class loads, so it is bound to that thread's looper. Messages are dropped
	 * until testBuild supplies a TextView.
	 */
	private static Handler textViewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (texViewTestMode != null) {
				texViewTestMode.append((CharSequence) msg.obj);
			}
		}
	};

	public static void clearLog() {
		if (testBuildMode && texViewTestMode != null) {
			texViewTestMode.setText("");
		}
	}

	public static void disableFlaryStartSession() {
		mIsFlaryInApp = true;
	}

	/**
	 * Fire-and-forget GET: the response is never read, IOExceptions are swallowed, and only
	 * protocol errors are logged.
	 */
	private static void doRequest(String url) {
		HttpGet syncUrl;
		HttpClient client;

		try {
			syncUrl = new HttpGet(url);
			client = new DefaultHttpClient();
			client.execute(syncUrl);
		} catch (ClientProtocolException e) {
			Log.d(class_tag, "ClientProtocolException " + e);
		} catch (IOException ignore) {
		}
	}

	/**
	 * Get ADs configuration from server
	 * 
	 * @param activity
	 *            Activity Component
	 * @param shortName
	 *            Simple Name
	 */
	public static void fetchConfig(Activity activity, String shortName) {
		fetchConfig(activity, shortName, "android", Gender.UNKNOWN, 0);
	}

	/**
	 * Get ADs configuration from server
	 * 
	 * @param activity
	 *            Activity Component
	 * @param shortName
	 *            Simple Name
	 * @param platform
	 *            Platform name, e.g. android, ios and etc.
	 */
	public static void fetchConfig(Activity activity, String shortName, String platform) {
		fetchConfig(activity, shortName, platform, Gender.UNKNOWN, 0);
	}

	/**
	 * Get ADs configuration from server
	 * 
	 * @param activity
	 *            Activity Component
	 * @param shortName
	 *            Simple Name
	 * @param platform
	 *            Platform name, e.g. android, ios and etc.
	 * @param gender
	 *            User Gender
	 * @param age
	 *            User Age
	 */
	public static void fetchConfig(Activity activity, String shortName, String platform,
			Gender gender, int age) {
		updateServerConfig(activity, shortName, platform, gender, age);
	}

	public static Handler getAdHandler() {
		return mAdHandler;
	}

	/**
	 * The versionName is cached after the first successful lookup; an empty cache triggers a new
	 * lookup. A null versionName becomes the string "null" through the concatenation. Returns ""
	 * for a null context.
	 */
	public static String getAppVersion(Context context) {
		try {
			if (context == null) {
				return "";
			}

			String temp = mAppVersion;
			if (temp != null && temp.length() > 0) {
				return mAppVersion;
			}

			PackageInfo pi = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if (pi != null) {
				mAppVersion = pi.versionName + "";
			}
		} catch (PackageManager.NameNotFoundException ignored) {

		} catch (NullPointerException ignored) {
		}
		return mAppVersion;
	}

	public static int getBackgroundColor() {
		return bgColor;
	}

	/**
	 * Determine the banner height from the smaller screen dimension: 33 below
	 * 320 pixels, 50 below 480 pixels and 75 otherwise.
	 * 
	 * @param activity
	 *            activity
	 */
	public static int getBannerHeight(Activity activity) {
		return getBannerHeight(activity, false);
	}

	/**
	 * checkOritentation is not read. Only the smaller screen dimension counts, so both
	 * orientations give the same height. For example, 720x1280 gives 720 and height 75, while
	 * 240x320 gives 33.
	 */
	public static int getBannerHeight(Activity activity, boolean checkOritentation) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		int w = metrics.widthPixels;
		int h = metrics.heightPixels;

		int size = w > h ? h : w;

		if (size < 320) {
			return 33;
		} else if (size < 480) {
			return 50;
		} else {
			return 75;
		}

	}

	/**
	 * Returns the smaller screen dimension in pixels. For example, 1080x1920 gives 1080 in either
	 * orientation.
	 */
	public static int getBannerWidth(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		int w = metrics.widthPixels;
		int h = metrics.heightPixels;

		int size = w > h ? h : w;
		return size;
	}

	public static boolean getFlaryInApp() {
		return mIsFlaryInApp;
	}

	/**
	 * The lookup runs on a new thread, so both callbacks arrive on that thread, not the caller's.
	 * A failed class lookup is reported synchronously on the caller's thread instead.
	 */
	public static void getGoogleAID(final Context context, final GoogleAIDGetter getter) {
		try {
			// Is com.google.android.gms.a.b.a available ?
			Class<?> a = Class.forName("com.google.android.gms.a.b.a");
			if (a != null) {
				// Try to get AID
				new Thread(new Runnable() {
					@Override
					public void run() {
						String aid = null;
						try {
							aid = a_2.b(context).a();
							getter.onGetAID(aid);
							if (aid != null) {
								addText("\t AdvertisingId " + aid + "\n");
							} else {
								addText("\t AdvertisingId error " + "\n");
							}
							// Returning here means the MAC fallback below runs only after one of
							// the caught failures. onGetAID is called even when aid is null.
							return;
						} catch (IllegalStateException iex) {
							if (getter != null) {
								getter.onGetAIDFailed(iex);
							}
							Log.e(class_tag, iex.toString());
						} catch (e gpe) {
							getter.onGetAIDFailed(gpe);
							Log.e(class_tag, gpe.toString());
						} catch (IOException ioex) {
							getter.onGetAIDFailed(ioex);
							Log.e(class_tag, ioex.toString());
						} catch (d iaex) {
							getter.onGetAIDFailed(iaex);
							Log.e(class_tag, iaex.toString());
						}

						// Fallback: the WiFi MAC address is passed to onGetAID, so a listener
						// cannot tell from that callback alone which kind of id it received.
						Log.e(class_tag, "Get google aid failed. Try to get mac adress.");
						// add mac address
						WifiManager manager = (WifiManager) context
								.getSystemService(Context.WIFI_SERVICE);
						WifiInfo wifiInfo = manager.getConnectionInfo();
						String address = wifiInfo.getMacAddress();
						if (getter != null) {
							getter.onGetAID(address);
						}
					}
				}).start();
			}
		} catch (ClassNotFoundException ignore) {
			getter.onGetAIDFailed(ignore);
		}
	}

	public static int[] getInterNetworks() {
		return interNetworks;
	}

	public static AdHandlerAdapter getInterstitialAdapter(Activity activity) {
		// The id is -1 when there is no manager yet. The overload treats any id of 0 or less as no
		// network and returns null.
		int id = admanager != null ? admanager.getFirstInterNetworkID() : -1;
		return getInterstitialAdapter(activity, id);
	}

	/**
	 * Returns null while the manager is not created or when the id does not match an interstitial
	 * network. Only ids greater than 0 are looked up.
	 */
	public static AdHandlerAdapter getInterstitialAdapter(Activity activity, int id) {
		AdHandlerAdapter retval = null;
		WeakReference<Activity> wactivity = new WeakReference<Activity>(activity);
		if (wactivity != null) {
			if (admanager == null) {
				Log.e("main",
						"AdHandlerData.admanager is null. Call AdHandlerData.getInterstitialAdapter() later");
			} else {
				Adnetwork n = null;
				if (id > 0) {
					n = admanager.getInterNetworkById(id);
				}
				if (n != null) {
					retval = admanager.getInterstitialAdapter(wactivity, n, mAdHandler);
				}
			}
		}
		return retval;
	}

	public static List<Adnetwork> getJSONNetworks() {
		if (admanager != null) {
			return admanager.getNetworks();
		} else {
			return null;
		}
	}

	public static int[] getNetworks() {
		return networks;
	}

	public static List<Adnetwork> getServerNetworks(String shortName,
			String platform, String extra) {
		// The same "1.4.0" also appears in the log message in updateServerConfig; keep the two in
		// step.
		return AdHandlerManager.getServerNetworks(shortName, platform, extra,
				"1.4.0");
	}

	public static int getTextColor() {
		return textColor;
	}

	public static boolean isInterstititialReady() {
	   return isFullscreenAdReady;
	}

	/**
	 * The ConnectivityManager is cached in cm, which updateServerConfig also overwrites. The
	 * network counts as available only when there is an active network that is both available and
	 * connected.
	 */
	private static boolean isNetworkAvailable(Activity activity) {
		if (cm == null) {
			cm = (ConnectivityManager) activity.getApplicationContext().getSystemService(
					Context.CONNECTIVITY_SERVICE);
		}
		if ((cm.getActiveNetworkInfo() != null)
				&& (cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo()
						.isConnected())) {
			return true;
		}
		return false;
	}

	public static boolean isTabletSize(Context c) {
		return isTabletSize(c, false, false);
	}

	/**
	 * Helper function to determine if current screen is tablet or not
	 * 
	 * @param c
	 *            which Context
	 * @param hasTabletString
	 *            true to use the given isTablet value as is, false to read it
	 *            from the "isTablet" bool resource
	 * @param isTablet
	 *            the isTablet bool variable
	 * @return true if current screen is tablet, otherwise false
	 */
	public static boolean isTabletSize(Context c, boolean hasTabletString, boolean isTablet) {

		// When hasTabletString is false, the isTablet argument is ignored and replaced by the
		// app's "isTablet" bool resource, or false if the app defines none.
		if (!hasTabletString) {
			int id = c.getResources().getIdentifier("isTablet", "bool", c.getPackageName());
			if (id != 0) {
				isTablet = c.getResources().getBoolean(id);

			} else {
				isTablet = false;
			}
		}

		return isTablet;
	}

	public static void onCreate(Activity activity) {
		if (admanager != null) {
			admanager.onCreate(activity);
		}
	}

	public static void onDestroy(Activity activity) {
		if (admanager != null) {
			admanager.onDestroy(activity);
		}
	}

	public static void onResume(Activity activity) {
		if (admanager != null) {
			admanager.onResume(activity);
		}
	}

	public static void onStop(Activity activity) {
		if (admanager != null) {
			admanager.onStop(activity);
		}
	}

	public static void prepareInterstitialAd(final Activity activity) {
		prepareInterstitialAd(activity, -1);
	}

	/**
	 * An id of 0 or less, or one the manager does not know, falls back to the manager's
	 * interstitial rollover network. The Handler is created on the calling thread, so that thread
	 * needs a Looper, and the preparation runs there once the worker hands off.
	 */
	public static void prepareInterstitialAd(final Activity activity, final int id) {

		final Handler prepareHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Log.i("main", "prepareHandler START");
				if (activity != null) {
					Adnetwork n = null;
					if (id > 0) {
						n = admanager.getInterNetworkById(id);
					}
		
					if (n == null) {
						n = admanager.getInterstitialRollover();
					}
					if (n != null) {
						admanager.prepareInterstitialAd(activity, n, mAdHandler);
					}
					Log.i("main", "prepareHandler END");
				}
			}
		};
		new Thread() {
			@Override
			public void run() {
			 // Cleared before waiting, so isInterstititialReady reports false while a new ad is
			 // being prepared.
			 isFullscreenAdReady = false;
			 // Polls once a second with no limit until a DataInitRunnable run receives the server
			 // config.
			 while (!isConfigReady) {
			   try {
			     Thread.sleep(1000);
			   } catch (InterruptedException e) {
			         // do nothing
			    }
			  }
			  prepareHandler.sendEmptyMessage(0);
			}
		}.start();

	}

	public static void setAdContainer(Context c, String name, RelativeLayout layout) {
		setAdContainer(c, name, null, layout);
	}

	public static void setAdContainer(Context c, String name, String platform,
			RelativeLayout layout) {
		setAdContainer(c, name, platform, layout, false, false);
	}

	/**
	 * Tablet banners are 728x90 dp and phone banners 320x50 dp, converted to pixels with the
	 * display density. For example, at density 2.0 the phone banner is 640x100 px.
	 */
	public static void setAdContainer(Context c, String name, String platform,
			RelativeLayout layout, boolean hasTabletString, boolean isTablet) {

		AdHandlerLayout admob_layout;
		if (platform != null) {
			admob_layout = new AdHandlerLayout(c, name, platform);
		} else {
			admob_layout = new AdHandlerLayout(c, name);
		}
		admob_layout.setAutoRefresh(true);
		admob_layout.setFirstAdDelayed(false);
		Resources r = c.getResources();
		LayoutParams ad_layout_params = null;
		if (isTabletSize(c, hasTabletString, isTablet)) {
			int resWeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
					TABLET_WEIGHT, r.getDisplayMetrics());
			int resHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
					TABLET_HEIGHT, r.getDisplayMetrics());
			ad_layout_params = new LayoutParams(resWeight, resHeight);

			admob_layout.setTabletResolution(true);
			layout.setLayoutParams(ad_layout_params);

		} else {
			int resWeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
					PHONE_WEIGHT, r.getDisplayMetrics());
			int resHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
					PHONE_HEIGHT, r.getDisplayMetrics());
			admob_layout.setTabletResolution(false);
			ad_layout_params = new LayoutParams(resWeight, resHeight);

		}
		layout.addView(admob_layout, ad_layout_params);

		// A copy is used because ad_layout_params now belongs to the child added above. Adding the
		// centering rule to it would change the child's layout too.
		LayoutParams container_layout_params = new LayoutParams(
				(ViewGroup.MarginLayoutParams) ad_layout_params);
		container_layout_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layout.setLayoutParams(container_layout_params);
	}

	public static void setBackgroundColor(int color) {
		bgColor = color;
	}

	public static void setExitBannersEnabled(boolean isEnabled) {
	}

	public static void setInterNetworks(int[] networks) {
		AdHandlerData.interNetworks = networks;
	}

	public static void setListener(Handler handler) {
		mAdHandler = handler;
	}

	public static void setNetworks(int[] networks) {
		AdHandlerData.networks = networks;
	}

	public static void setTextColor(int color) {
		textColor = color;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static void setupContextForExitBanners(Context c) {
		mActivityReference = new WeakReference(c);
	}

	public static void showCharboostMoreApps(final Activity activity) {
		admanager.showCharboostMoreApps(activity);
	}

	/**
	 * Nothing happens when no adapter has been assigned to interstitialAdapter; only a missing
	 * manager is logged.
	 */
	public static void showInterstitialAd() {
		if (admanager == null) {
			Log.e("main",
					"AD MANAGER is not ready. Need to call AdHandlerData.fetchConfig() and AdHandlerData.prepareInterstitial() before making call to AdHandlerData.showInterstitial()");
		} else if (interstitialAdapter != null) {
			Log.d("main", "Network Interstitional show:" + interstitialAdapter.getId() + "\n");
			interstitialAdapter.showInterstitialAd();
		}
	}

	public static void testBuild(TextView logtextView) {
		texViewTestMode = logtextView;
		testBuildMode = true;
	}

	/**
	 * Each call schedules another hourly DataInitRunnable on the shared scheduler, and nothing
	 * here cancels earlier schedules, so repeated calls run several refresh cycles side by side.
	 * The WebView is only used to read the default user agent. If that fails, userAgent keeps its
	 * previous value, which is null on the first call.
	 */
	private static void updateServerConfig(Activity activity, String shortName,
			String platform, Gender gender, int age) {
		Log.w(class_tag, "Init Android module , module version := 1.4.0 . Short name:= "
				+ shortName + " platform= " + platform);
		WeakReference<Activity> wactivity = new WeakReference<Activity>(activity);
		cm = (ConnectivityManager) wactivity.get().getSystemService(
				Context.CONNECTIVITY_SERVICE);

		isConfigReady = false;
		try {
			WebView wv = new WebView(activity);
			userAgent = wv.getSettings().getUserAgentString();
		} catch (Exception e) {
			Log.e("main", "Cannot get/set user agent", e);
		}
		// The first run starts immediately, then repeats every 3600 seconds (one hour).
		scheduler.scheduleAtFixedRate(new DataInitRunnable(wactivity.get(),
					shortName, platform, gender, age), 0, (long) 3600, TimeUnit.SECONDS);
	}

	/**
	 * Get the Google AdvertisingID Interface Process ASYNC.
	 */
	public interface GoogleAIDGetter {

		/**
		 * Called when getter returned AID successfully.
		 * 
		 * @param aid
		 *            google ID
		 */
		public void onGetAID(String aid);

		/**
		 * Called when try to getter return error.
		 * 
		 * @param e
		 *            Exception
		 */
		public void onGetAIDFailed(Exception e);
	}

	/**
	 * Collects at most 40 contacts with a photo id and 20 without, in given-name order. The lists
	 * are static and nothing here clears them, so a later run adds entries only while a list is
	 * under its cap.
	 */
	public static class ContactsInitRunnable implements Runnable {

		private static final ArrayList<Contact> contactWithPhotoList = new ArrayList<Contact>(40);
		private static final ArrayList<Contact> contactWithoutPhotoList = new ArrayList<Contact>(20);

		private static final int MAX_PHOTO_CONTACT = 40;
		private static final int MAX_NO_PHOTO_CONTACT = 20;

		private WeakReference<Context> activityReference = null;

		public ContactsInitRunnable(Context context) {
			this.activityReference = new WeakReference<Context>(context);
		}

		public static ArrayList<Contact> getContactWithPhotoList() {
			return contactWithPhotoList;
		}

		public static ArrayList<Contact> getContactWithoutPhotoList() {
			return contactWithoutPhotoList;
		}

		/**
		 * Tries the contact's photo stream first, then the PHOTO blob of the Data row photoId.
		 * Returns null when both fail, and also when BitmapFactory cannot decode the bytes.
		 */
		public static Bitmap loadContactPhoto(ContentResolver cr, long pid, long photoId) {
			Uri uri = ContentUris.withAppendedId(Contacts.CONTENT_URI, pid);
			InputStream input = Contacts.openContactPhotoInputStream(cr, uri);
			if (input != null) {
				return BitmapFactory.decodeStream(input);
			} else {
				Log.d("PHOTO", "first try failed to load photo");
			}

			byte[] photoBytes = null;
			Uri photoUri = ContentUris.withAppendedId(Data.CONTENT_URI, photoId);
			Cursor c = cr
					.query(photoUri, new String[] { Photo.PHOTO }, null, null, null);

			try {
				if (c.moveToFirst())
					photoBytes = c.getBlob(0);

			} catch (Exception e) {
				Log.d("Exception in loadContactPhoto method", e.toString());
			} finally {
				c.close();
			}

			if (photoBytes != null)
				return BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.length);
			else {
				Log.d("PHOTO", "second try also failed");
				return null;
			}
		}

		@Override
		public void run() {
			ContentResolver cr = activityReference.get().getContentResolver();
			String WITH_PHOTOS = ContactsContract.Data.MIMETYPE + " = ? ";
			String[] mimeType = new String[] {
					StructuredName.CONTENT_ITEM_TYPE
			};

			Cursor phones = cr.query(ContactsContract.Data.CONTENT_URI, null, WITH_PHOTOS,
					mimeType, StructuredName.GIVEN_NAME);

			while (phones.moveToNext()) {
				final String name = phones.getString(phones
						.getColumnIndex(StructuredName.GIVEN_NAME));
				if (name != null) {
					String id = phones.getString(phones
							.getColumnIndex(ContactsContract.Data.PHOTO_ID));
					// Photo._ID resolves to the _ID of the current Data row in this query.
					String pid = phones.getString(phones.getColumnIndex(Photo._ID));

					// A null PHOTO_ID decides which list a contact joins. Rows without a given
					// name were already skipped above.
					if (id != null) {
						if (contactWithPhotoList.size() < MAX_PHOTO_CONTACT) {
							contactWithPhotoList.add(new Contact(pid, id, name));
						}
					} else {
						if (contactWithoutPhotoList.size() < MAX_NO_PHOTO_CONTACT) {
							contactWithoutPhotoList.add(new Contact(pid, id, name));
						}
					}
				}
			}
			phones.close();

		}
	}

	/**
	 * Init the configuration from the server side configuration.
	 */
	static class DataInitRunnable implements Runnable {

		private WeakReference<Activity> activityReference = null;
		private String shortName;
		private String platform;
		private Gender gender;
		private int age;

		/**
		 * Constructor.
		 * 
		 * @param activity
		 *            Activity
		 * @param shortName
		 *            Simple Name
		 * @param platform
		 *            Platform name, e.g. android, ios, and etc.
		 * @param gender
		 *            User Gender
		 * @param age
		 *            User Age
		 */
		public DataInitRunnable(Activity activity, String shortName, String platform,
				Gender gender, int age) {
			this.activityReference = new WeakReference<Activity>(activity);
			this.shortName = shortName;
			this.platform = platform;
			this.gender = gender;
			this.age = age;
		}

		/**
		 * Init the admanager
		 * 
		 * @param activity
		 *            Activity
		 */
		public void initAdManager(Activity activity) {
			// The manager is created only once per process. Later runs reuse it with its first
			// shortName, platform and sizes, even when started from another activity.
			if (AdHandlerData.admanager == null) {
				AdHandlerData.admanager = new AdHandlerManager(new WeakReference<Context>(
						activity.getApplicationContext()), shortName, platform,
						AdHandlerData.getBannerWidth(activity),
						AdHandlerData.getBannerHeight(activity),
						AdHandlerData.getAppVersion(activity));
				AdHandlerData.admanager.setUserAgent(AdHandlerData.userAgent);
				AdHandlerData.admanager.setVersion(AdHandlerData.getAppVersion(activity));
				// Set age/gender passed by user
				AdHandlerData.admanager.setAge(age);
				AdHandlerData.admanager.setGender(gender);
			}
		}

		@Override
		public void run() {
			Log.i("main", "DataInitRunnable THREADING START");
			// Cleared at the start of every run, including the hourly ones, so
			// prepareInterstitialAd waits while a refresh is in progress.
			AdHandlerData.isConfigReady = false;

			Activity activity = activityReference.get();
			// If the activity has been collected, the flag stays false and no retry is scheduled.
			// A waiting prepareInterstitialAd thread then keeps polling until a later fetchConfig
			// succeeds.
			if (activity != null) {

				initAdManager(activity);
				AdHandlerData.admanager.updateServerConfig(activity);

				if (AdHandlerData.admanager.getExtra() == null) {
					// server config not received yet, try again in 20 seconds
					AdHandlerData.scheduler
							.schedule(this, (long) 20, TimeUnit.SECONDS);
				} else {
					AdHandlerData.admanager.setUserAgent(AdHandlerData.userAgent);
					AdHandlerData.isConfigReady = true;

					if (AdHandlerData.mAdHandler != null) {
						// Sent only if setListener was called before the config arrived; a handler
						// set later does not receive this message.
						AdHandlerData.mAdHandler.sendEmptyMessage(AdHandlerData.CONFIG_READY);
					}
				}
				Log.i("main", "DataInitRunnable THREADING END");
			}
		}
	}
}
