/*
 * Receives push messages and turns each one into a single system notification. onMessageReceived
 * passes the bundle to parseNotification, which shows a direct message when the "text" field is
 * non-empty: an optional title, a pack id taken from JSON, and an image downloaded from
 * "media_url". Without text, parseSocialNotification reads a JSON "alert" whose loc-key selects a
 * localized template and whose loc-args fill it. Both paths end in showNotification, which builds
 * a notification that opens MainActivity. JSON parse errors are logged and sent to Crashlytics,
 * and no notification is shown.
 */
package com.rentania.mpuzzle.android.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.market.downloader.NotificationProvider;
import com.rentania.utils.ResUtils;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.gcm.GcmListenerService;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GcmIntentService extends GcmListenerService {



	private final String LOG_TAG = "GcmIntentService";

	/**
	 * Keys read from the push bundle or its JSON; P_ID also names the intent extra that
	 * MainActivity receives.
	 */
	private static final String TITLE = "title";
	private static final String PACK_ID = "packID";
	private static final String MEDIA_URL = "media_url";
	private static final String TEXT = "text";
	private static final String P_ID = "pID";

	/**
	 * loc-key values handled by parseSocialNotification; any other value produces no notification.
	 */
	private static final String FEED_ITEM_LIKE = "FEED_ITEM_LIKE";
	private static final String FEED_ITEM_SHARE = "FEED_ITEM_SHARE";
	private static final String FEED_ITEM_COMMENT = "FEED_ITEM_COMMENT";
	private static final String FEED_ITEM_ADDED_WORLD = "FEED_ITEM_ADDED_WORLD";
	private static final String YOUR_FRIEND_HAS_REGISTERED = "YOUR_FRIEND_HAS_REGISTERED";

	@Override
	public void onMessageReceived(String s, Bundle bundle) {
		Log.v(LOG_TAG, "onMessageReceived " + s + "  " + bundle.toString());
		try
		{
			parseNotification(bundle);
		}
		catch (JSONException e)
		{
            Crashlytics.logException(e);
			Log.e(LOG_TAG, "Parce error " + e.toString());
		}
    }

    /**
     * Returns without a notification when "alert" is missing or empty; a malformed alert throws
     * JSONException up to onMessageReceived.
     */
    private void parseSocialNotification(Bundle bundle) throws JSONException {
        final String extra = bundle.getString("extra");
        String alert = bundle.getString("alert");
        if (alert == null || alert.isEmpty()){
            return;
        }
        JSONObject alertJson = new JSONObject(alert);
        String locKey = alertJson.optString("loc-key");
        String userName = "";
        String packName = "";
        JSONArray locArgs = alertJson.optJSONArray("loc-args");
        // loc-args index 0 is the user name and index 1 the pack name, with "" for missing
        // entries: ["u","p"] with FEED_ITEM_LIKE fills both placeholders of the like template.
        if (locArgs != null) {
            userName = locArgs.length() > 0 ? locArgs.getString(0) : "";
            packName = locArgs.length() > 1 ? locArgs.getString(1) : "";
        }
        // optString returns "" for a missing loc-key, which matches no case.
        switch(locKey){
            case FEED_ITEM_LIKE: {
                String text = String.format(ResUtils.getInstance().getAppContext().getResources().getString(R.string.notification_feed_item_like), userName, packName);
                showNotification(text);
                break;
            }
            case FEED_ITEM_SHARE: {
                String text = String.format(ResUtils.getInstance().getAppContext().getResources().getString(R.string.notification_feed_item_share), userName);
                showNotification(text);
                break;
            }
            case YOUR_FRIEND_HAS_REGISTERED: {
                String text = String.format(ResUtils.getInstance().getAppContext().getResources().getString(R.string.notification_feed_friend_was_registered), userName);
                showNotification(text);
                break;
            }
            case FEED_ITEM_ADDED_WORLD: {
                String text = ResUtils.getInstance().getAppContext().getResources().getString(R.string.notification_feed_item_added_world);
                showNotification(text);
                break;
            }
            case FEED_ITEM_COMMENT: {
                // Comment notifications show the "text" field of the separate "extra" JSON;
                // without extra nothing is shown.
                if (extra == null)
                    break;
                JSONObject extraJson = new JSONObject(extra);
                String text = extraJson.optString(TEXT);
                showNotification(text);
                break;
            }
        }
    }

	/**
	 * Downloads synchronously on the calling thread and returns null on any exception or
	 * undecodable data; the finally block closes the stream and the connection either way.
	 */
	private Bitmap loadBitmap(String str_src)
	{
		HttpURLConnection connection = null;
		InputStream input = null;
		try {
			URL url = new URL(str_src);
			connection = (HttpURLConnection) url.openConnection();
			connection.connect();
			input = connection.getInputStream();
			return BitmapFactory.decodeStream(input);
		} catch (Exception e) {
			Log.e(LOG_TAG, Log.getStackTraceString(e));
		} finally {
			if (input != null) {
				try { input.close(); } catch (Exception ignored) { }
			}
			if (connection != null)
				connection.disconnect();
		}

		return null;
	}

	private void parseNotification(Bundle bundle) throws JSONException {

		String text = bundle.getString("text");
        if (text == null || text.isEmpty()){
            parseSocialNotification(bundle);
            return;
        }

		// packID holds a JSON object, and only its pID field is passed on.
		String packID = bundle.getString(PACK_ID);
		String packInfo = null;
		if(packID != null && !packID.isEmpty())
		{
			JSONObject pack = new JSONObject(packID);
			packInfo = pack.optString(P_ID);
		}
		
		String mediaURL = bundle.getString(MEDIA_URL);
		Bitmap iconBitmap = null;
		// A failed download leaves iconBitmap null, so showNotification falls back to the big-text
		// style.
		if(mediaURL != null && !mediaURL.isEmpty())
			iconBitmap = loadBitmap(mediaURL);
		
		showNotification(bundle.getString("title"), text, packInfo, iconBitmap);
    }


	private void showNotification(String text)
	{
		showNotification(null, text, null, null);
	}

	/**
	 * title, pack_id and iconBitmap may be null or empty; it returns silently when the
	 * notification service is unavailable.
	 */
	private void showNotification(String title, String text, String pack_id, Bitmap iconBitmap)
	{
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if (mNotificationManager == null)
			return;

		Intent notificationIntent = new Intent(this, MainActivity.class);

		boolean hasPackId = (pack_id != null) && !pack_id.isEmpty();
		if(hasPackId)
			notificationIntent.putExtra(P_ID, pack_id);

		// With request code 0 and FLAG_UPDATE_CURRENT, every notification shares one PendingIntent
		// whose extras are replaced by the latest pack id.
		int flags = PendingIntent.FLAG_UPDATE_CURRENT;
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
		notificationIntent, flags);

		// An empty or missing title falls back to the app name, which is also used as the ticker
		// text.
		if(title == null || title.isEmpty())
			title = ResUtils.getInstance().getString(R.string.app_name);

		NotificationCompat.Builder dc = new NotificationCompat.Builder(this);
		dc.setContentIntent(contentIntent)
		.setSmallIcon(NotificationProvider.getNotificationIcon())
		.setTicker(title)
		.setWhen(0)
				.setColor(ContextCompat.getColor(getApplicationContext(), R.color.notification_bg_color))
		.setAutoCancel(true)
		.setContentTitle(title)
		.setContentText(text);

		// With an image, the action button label depends on whether a pack id is present, but it
		// opens the same content intent as a tap on the notification.
		if (iconBitmap == null)
		{
			dc.setStyle(new NotificationCompat.BigTextStyle().bigText(text));
		}  else
		{
			dc.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(iconBitmap));
			if (hasPackId)
				dc.addAction(0, getString(R.string.ps_item_getit), contentIntent);
			else
				dc.addAction(0, getString(R.string.play), contentIntent);

		}

		// The fixed id 0 makes each new notification replace the previous one.
		mNotificationManager.notify(0 , dc.build());
	}
}
