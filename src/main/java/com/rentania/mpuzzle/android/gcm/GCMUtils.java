/*
 * Keeps a push-messaging registration token in the app's shared preferences and reports it to the
 * game server. init checks Google Play Services and reads the stored tokens through
 * getRegistrationId. If no usable token is stored, it starts GcmRegistrationIntentService;
 * otherwise it resends the stored token when the weekly check asks for it, or when a Facebook
 * session has no Facebook token stored. sendRegistrationIdToBackend posts the token asynchronously
 * with Retrofit, and its callback calls storeRegistrationId to save the token and the app version
 * code. The week is saved only when a response arrives, and the stored version ties the token to
 * the installed build.
 */
package com.rentania.mpuzzle.android.gcm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.api.CommandType;
import com.rentania.mpuzzle.android.api.Session;
import com.rentania.mpuzzle.android.api.builder.GCMParamsBuilder;
import com.rentania.mpuzzle.android.api.builder.xjopp.command.RequestFactory;
import com.rentania.mpuzzle.android.api.model.legacy.XJOPResponse;
import com.rentania.mpuzzle.android.constansts.GlobalConstants;
import com.rentania.utils.ResUtils;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class GCMUtils {
	public static String SENDER_ID = "YOUR_GCM_SENDER_ID";

	/**
	 * Request code for the Play Services error dialog, which checkPlayServices shows only in debug
	 * builds.
	 */
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	static final String TAG = "GCMUtils";

	public static final String PROPERTY_REG_ID = "registration_id";
	public static final String PROPERTY_REG_ID_FACEBOOK = "registration_id_facebook";

	private static final String PROPERTY_APP_VERSION = "appVersion";

	/**
	 * Holds the week-of-year of the last send that got a response, read by isNeedUpdateOnServer
	 * and written by storeRegistrationId.
	 */
	public static final String PROPERTY_LAST_UPDATE_DATA_WEEK = "last_update_week";

	/**
	 * Retrofit turns this into a form-encoded POST to "app" relative to the base URL built in
	 * sendRegistrationIdToBackend, with each map entry sent as a form field.
	 */
	private interface IGCMService {

        @FormUrlEncoded
        @POST("app")
		Call<XJOPResponse> sendToken(@FieldMap Map<String, Object> params);
	}
	
	/**
	 * Needs an Activity so checkPlayServices can attach its error dialog; when Play Services is
	 * missing, nothing is registered or sent.
	 */
	public static void init(Activity activity)
	{
		if (checkPlayServices(activity))
		{
			String regid = getRegistrationId(false);
			
			Log.i(TAG, "regid " + regid);
			
			String fb_regid = getRegistrationId(true);
			
			boolean update_data = isNeedUpdateOnServer();
			
			// An empty id means either nothing was stored or the app version changed, since
			// getRegistrationId returns "" in both cases.
			if (regid.isEmpty())
			{
				// Start IntentService to register this application with GCM.
				Intent intent = new Intent(activity, GcmRegistrationIntentService.class);
	            activity.startService(intent);

			} else if (update_data || (fb_regid.isEmpty() && Session.getInstance().isFbSession()))
				sendRegistrationIdToBackend(regid);

		} else {
			Log.i(TAG, "No valid Google Play Services APK found.");
		}
	}
	
	/**
	 * Check the device to make sure it has the Google Play Services APK. If
	 * it doesn't, display a dialog that allows users to download the APK from
	 * the Google Play Store or enable it in the device's system settings.
	 */
	public static boolean checkPlayServices(Activity activity) {
	    int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
	    if (resultCode != ConnectionResult.SUCCESS) {
	        if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
	        	// In release builds a user-recoverable error shows no dialog, so the method just
	        	// returns false.
	        	if(GlobalConstants.DEBUG)
	        		GooglePlayServicesUtil.getErrorDialog(resultCode, activity, PLAY_SERVICES_RESOLUTION_REQUEST).show();
	        }
	        else {
	            Log.i(TAG, "This device is not supported.");
	        }
	        return false;
	    }
	    return true;
	}
	
	/**
	 * Compares only WEEK_OF_YEAR, not the year: a stored 12 against a current 13 returns true. The
	 * default 0 never equals a real week (1 to 53), so a first run always asks for an update.
	 */
	public static boolean isNeedUpdateOnServer()
	{
		SharedPreferences prefs = getGcmPreferences();

	    int current_week = Calendar.getInstance().get(Calendar.WEEK_OF_YEAR);
	    int last_week = prefs.getInt(PROPERTY_LAST_UPDATE_DATA_WEEK, 0);

	    if (last_week != current_week)
	    {
	    	Log.i(TAG, "Need update on server. Last week was " + last_week + " current " + current_week);
	    	return true;
	    	
	    }
	    
	    Log.i(TAG, "Update on server not need.");
	    
	    return false;
	}
	
	/**
	 * fb picks which key is read, and both keys share the stored-version check below.
	 */
	public static String getRegistrationId(boolean fb)
	{
	    final SharedPreferences prefs = getGcmPreferences();
	    String registrationId = "";
	    if (fb)
	    {
	    	registrationId = prefs.getString(PROPERTY_REG_ID_FACEBOOK, "");
	    	if (registrationId.isEmpty())
	    	{
	            Log.i(TAG, "Registration for facebook not found.");
	            return registrationId;
	        }
	    }
	    else
	    {
	    	registrationId = prefs.getString(PROPERTY_REG_ID, "");
	    	if (registrationId.isEmpty())
	    	{
	            Log.i(TAG, "Registration not found.");
	            return registrationId;
	        }
	    }
	    
	    // Check if app was updated; if so, it must clear the registration ID
	    // since the existing regID is not guaranteed to work with the new
	    // app version.
	    int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
	    // A missing stored version reads as Integer.MIN_VALUE, so a token saved without a version
	    // counts as stale.
	    int currentVersion = getAppVersion();
	    if (registeredVersion != currentVersion) {
	        Log.i(TAG, "App version changed.");
	        return "";
	    }
	    return registrationId;
	}
	
	/**
	 * Does nothing for a logged-out session; the request is queued and its result is handled only
	 * in the callback.
	 */
	public static void sendRegistrationIdToBackend(final String reg)
	{
		 if (!Session.getInstance().isLogged())
			 return;

		OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
		HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
		// request bodies carry the session token, so they are logged only in debug builds
		logging.setLevel(GlobalConstants.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

		httpClient.addInterceptor(logging);

		String url = Session.getInstance().getEndpoint();

		// A null endpoint falls back to a fixed base URL; otherwise a trailing "/" is added,
		// because Retrofit rejects a base URL whose path does not end in "/".
		if(url == null)
			url = "http://push.example:8011/";
		else
			url += url.endsWith("/") ? "" : "/";

		final Retrofit ret =
				new Retrofit.Builder()
						.baseUrl(url)
						.client(httpClient.build())
						.addConverterFactory(GsonConverterFactory.create())
						.build();

		IGCMService api = ret.create(IGCMService.class);

		HashMap<String, Object> data = new HashMap<>();

		int timezoneInMilliseconds = TimeZone.getDefault().getRawOffset();
		// The raw offset ignores daylight saving and integer division truncates: +5:30 is 19800000
		// ms / 3600000 = 5, and -3:30 gives -3.
		int timezoneInHours = (timezoneInMilliseconds / (60 * 60 * 1000)); //hours
		data.put("time_zone", timezoneInHours);

		data.put("uuid", "");
		data.put("language", ResUtils.getInstance().getString(R.string.server_lang));
		data.put("push_token", reg);
		// The payload is wrapped into a base request string; the builder then adds the session
		// token and produces the final form fields.
		String base_request = RequestFactory.createBaseRequest(CommandType.SET_PUSH_TOKEN, data);

        GCMParamsBuilder paramsBuilder = new GCMParamsBuilder();
        paramsBuilder.addData(base_request)
                .addToken(Session.getInstance().getToken())
                .genBase();

		Call<XJOPResponse> call = api.sendToken(paramsBuilder.getPostParams());
		call.enqueue(new Callback<XJOPResponse>() {
			@Override
			public void onResponse(Call<XJOPResponse> call, Response<XJOPResponse> response) {
				// Any response, whatever its HTTP status, stores the token and marks this week as
				// sent.
				if (response == null)
					return;

				storeRegistrationId(reg, true);
			}

			@Override
			public void onFailure(Call<XJOPResponse> call, Throwable t) {
				// On failure the token is still stored but the week is not, so the next init finds
				// an old week and sends again.
				storeRegistrationId(reg, false);
			}
		});
	}
	
	/**
	 * Stores the registration ID and the app versionCode in the application's
	 * {@code SharedPreferences}.
	 *
	 * @param regId registration ID
	 * @param updateWeek whether to store the current week as the last server update
	 */
	private static void storeRegistrationId(String regId, Boolean updateWeek)
	{
	    // The Facebook key is written only during a Facebook session, which stops init from
	    // resending after the first store.
	    int current_week = Calendar.getInstance().get(Calendar.WEEK_OF_YEAR);
		final SharedPreferences prefs = getGcmPreferences();
	    int appVersion = getAppVersion();
	    Log.i(TAG, "Saving regId on app version " + appVersion + " regId " + regId);
	    SharedPreferences.Editor editor = prefs.edit();
	    editor.putString(PROPERTY_REG_ID, regId);
        if (Session.getInstance().isFbSession())
        {
            editor.putString(PROPERTY_REG_ID_FACEBOOK, regId);
        }
	    if (updateWeek)
	    {
	    	editor.putInt(PROPERTY_LAST_UPDATE_DATA_WEEK, current_week);
	    }
	    // Saved with the token so that getRegistrationId can detect a later app update.
	    editor.putInt(PROPERTY_APP_VERSION, appVersion);
	    // apply commits in memory at once and writes to disk in the background.
	    editor.apply();
	}
	
	/**
	 * @return Application's version code from the {@code PackageManager}.
	 */
	private static int getAppVersion() {
		// Reads versionCode for this package through the application context held by ResUtils; a
		// missing package is reported to Crashlytics and rethrown unchecked.
		try {
			Context context = ResUtils.getInstance().getAppContext();
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
            Crashlytics.logException(e);
			// should never happen
			throw new RuntimeException("Could not get package name: " + e);
		}
	}
	
	private static SharedPreferences getGcmPreferences() 
	{
		Context c = ResUtils.getInstance().getAppContext();
		// The preferences file is named after the runtime class of the application context, so
		// every method here reads and writes the same file.
		return c.getSharedPreferences(c.getClass().getSimpleName(), Context.MODE_PRIVATE);
	}
	
}
