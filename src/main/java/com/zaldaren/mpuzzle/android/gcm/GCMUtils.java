/*
 * Registers the device with Google Cloud Messaging and reports the token to a backend. init checks
 * Play Services and reads the cached registration ID. When no valid ID is cached, it starts a
 * thread that registers, posts the token in a signed form request, and caches it with the current
 * versionCode. A version change makes the cached ID read as empty, which forces a new
 * registration. The UI thread and the registration thread share the GCM client and the current ID
 * through static fields.
 */
package com.zaldaren.mpuzzle.android.gcm;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.zaldaren.mpuzzle.android.constansts.ServerConstants;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class GCMUtils
{
	static GoogleCloudMessaging gcm;
	static String SENDER_ID = "YOUR_GCM_SENDER_ID";
	static final String TAG = "GCMUtils";

	public static final String EXTRA_MESSAGE = "message";
	public static final String PROPERTY_REG_ID = "registration_id";
	private static final String PROPERTY_APP_VERSION = "appVersion";
	private final static int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

	/**
	 * Last known registration ID. init sets it from the cache, and the background registration
	 * overwrites it.
	 */
	static String regid;
	static AtomicInteger msgId = new AtomicInteger();

	private static SecureRandom secureRandom = new SecureRandom();

	/**
	 * Returns true only on SUCCESS. Recoverable and unrecoverable errors both return false, and
	 * only the unrecoverable case is logged.
	 */
	public static boolean checkPlayServices(Activity activity)
	{
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);

		if (resultCode != ConnectionResult.SUCCESS)
		{
			if (!GooglePlayServicesUtil.isUserRecoverableError(resultCode))
				Log.i(TAG, "This device is not supported.");

			return false;
		}

		return true;
	}

	/**
	 * A missing package is rethrown as an unchecked RuntimeException.
	 */
	private static int getAppVersion(Context context)
	{
		try
		{
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	/**
	 * The file is named after the activity's simple class name, so different activity classes read
	 * and write separate stores.
	 */
	private static SharedPreferences getGcmPreferences(Activity activity)
	{
		// The registration ID is persisted in the activity's shared preferences.
		return activity.getSharedPreferences(activity.getClass().getSimpleName(), Context.MODE_PRIVATE);
	}

	/**
	 * 130 random bits in base 32 give at most 26 digits (130 / 5). Leading zero digits are
	 * dropped, so the string can be shorter. It is used as the request salt.
	 */
	public static String getRandomString()
	{
		return new BigInteger(130, secureRandom).toString(32);
	}

	/**
	 * Returns an empty string when no ID is stored or it was saved under another versionCode. init
	 * treats empty as "register now".
	 */
	public static String getRegistrationId(Activity activity)
	{
		final SharedPreferences prefs = getGcmPreferences(activity);
		String registrationId = prefs.getString(PROPERTY_REG_ID, "");
		if (registrationId.isEmpty())
		{
			Log.i(TAG, "Registration not found.");
			return "";
		}

		// If the app version changed since registration, the stored ID is discarded.
		int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
		int currentVersion = getAppVersion(activity);
		// The Integer.MIN_VALUE default means an ID stored without a version never matches a
		// positive versionCode.
		if (registeredVersion != currentVersion)
		{
			Log.i(TAG, "App version changed.");
			return "";
		}

		return registrationId;
	}

	public static void init(Activity activity)
	{
		// Check device for Play Services APK.
		if (GCMUtils.checkPlayServices(activity))
		{
			gcm = GoogleCloudMessaging.getInstance(activity);

			regid = GCMUtils.getRegistrationId(activity);

			if (regid.isEmpty())
			{
				GCMUtils.registerInBackground(activity);
			}
		}
		else
		{
			Log.i(TAG, "No valid Google Play Services APK found.");
		}
	}

	/**
	 * Each digest byte is masked with 0xFF and printed as two hex digits, so -1 becomes "ff" and a
	 * successful result has 32 characters. Returns an empty string if MD5 is unavailable.
	 */
	public static String md5(String s)
	{
		String result = "";
		try
		{
			MessageDigest m = MessageDigest.getInstance("MD5");
			m.update(s.getBytes());
			byte[] digest = m.digest();
			StringBuffer hexString = new StringBuffer();
			for (int i=0; i < digest.length; i++)
				hexString.append(String.format("%02x", 0xFF & digest[i]));

			result = hexString.toString();
		}
		catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * register() blocks on the network, hence the new thread. An IOException from register skips
	 * both sending and caching, so the next init tries again. Send failures are swallowed
	 * downstream, so the ID is cached even if the backend never received it.
	 */
	private static void registerInBackground(final Activity activity)
	{
		Log.e("GCM", "start registerInBackground");

		new Thread(new Runnable()
		{
			public void run()
			{
				String msg = "";
				try
				{
					if (gcm == null)
					{
						gcm = GoogleCloudMessaging.getInstance(activity);
					}

					regid = gcm.register(SENDER_ID);
					Log.e("GCM", "Device registered, registration ID=" + regid);

					sendRegistrationIdToBackend(regid);

					// Store the registration ID - no need to register again.
					storeRegistrationId(activity, regid);
				}
				catch (IOException ex)
				{
					msg = "Error :" + ex.getMessage();
					Log.e(TAG, msg);
				}
			}
		}).start();
	}

	/**
	 * Signs the JSON text followed by the secret key with MD5, then POSTs data, signature and
	 * version fields as a URL-encoded form. Network errors are ignored, other exceptions are
	 * printed, and nothing is reported to the caller.
	 */
	static void sendRegistrationIdToBackend(String registrationId)
	{
		try
		{
			final String salt = getRandomString();

			JSONObject jsonData_in = new JSONObject();

			JSONArray jsonCommands = new JSONArray();
			JSONObject jsonCommand = new JSONObject();

			JSONObject argsObj = new JSONObject();

			argsObj.put("time_zone", 3);
			argsObj.put("uuid", "");
			argsObj.put("language", "ru");
			argsObj.put("push_token", registrationId);

			jsonCommand.put("command", "set_push_token");
			jsonCommand.put("args", argsObj);

			jsonCommands.put(jsonCommand);

			jsonData_in.put("commands", jsonCommands);
			jsonData_in.put("salt", salt);

			String key = ServerConstants.getGCMSecretKey();
			String secretVersion = ServerConstants.getGCMSecretVersion();

			String data = jsonData_in.toString();
			String md5 =  data + key;

			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(md5.getBytes(), 0, md5.length());
			// Signum 1 keeps the digest unsigned and %032x pads leading zeros, so the signature is
			// always 32 hex digits.
			String md5Result = String.format("%032x", new BigInteger(1, md.digest()));

			List<NameValuePair> params = new ArrayList<NameValuePair>(6);
			params.add(new BasicNameValuePair("data", data));
			params.add(new BasicNameValuePair("md5", md5Result));
			params.add(new BasicNameValuePair("platform", "android"));
			params.add(new BasicNameValuePair("app", "puzzles"));
			params.add(new BasicNameValuePair("ver", "1.0"));
			params.add(new BasicNameValuePair("secret_ver", secretVersion));

			HttpClient client = new DefaultHttpClient();
			HttpPost post = new HttpPost(ServerConstants.getGCMServer());
			post.setEntity(new UrlEncodedFormEntity(params));

			try
			{
				HttpResponse response = client.execute(post);

				if (response != null)
				{
					Log.w(TAG, EntityUtils.toString(response.getEntity()));
				}

			}
			catch (ClientProtocolException e)
			{
			}
			catch (IOException e)
			{
			}
			finally
			{
				// Runs whether execute succeeded or threw, releasing the client's connections.
				client.getConnectionManager().shutdown();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Stores the ID together with the versionCode that getRegistrationId compares later. commit
	 * writes synchronously.
	 */
	public static void storeRegistrationId(Activity activity, String registrationId)
	{
		final SharedPreferences prefs = getGcmPreferences(activity);
		int appVersion = getAppVersion(activity);
		Log.i(TAG, "Saving regId on app version " + appVersion);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(PROPERTY_REG_ID, registrationId);
		editor.putInt(PROPERTY_APP_VERSION, appVersion);
		editor.commit();
	}
}
