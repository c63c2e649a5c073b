package com.zaldaren.mpuzzle.android.gcm;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.rentania.mpuzzle.gp.R;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.zaldaren.mpuzzle.android.activities.WelcomeActivity;

/**
 * This {@code IntentService} handles incoming GCM messages and shows them as
 * notifications. When the work is finished, it calls
 * {@code completeWakefulIntent()} on {@code GcmBroadcastReceiver}.
 */
public class GcmIntentService extends IntentService
{

	private NotificationManager mNotificationManager;
	NotificationCompat.Builder builder;
	public static final int NOTIFICATION_ID = 1;
	public static final String TAG = "GCM Demo";

	public GcmIntentService()
	{
		super("GcmIntentService");
	}

	private void sendNotification(String msg)
	{
		mNotificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);

		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				new Intent(this, WelcomeActivity.class), 0);

        NotificationCompat.Builder mBuilder =
				new NotificationCompat.Builder(this)
		.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle("Magic Jigsaw Puzzles")
				.setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
				.setContentText(msg);


		mBuilder.setContentIntent(contentIntent);
		mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		// The getMessageType() intent parameter must be the intent you received
		// in your BroadcastReceiver.

		String messageType = gcm.getMessageType(intent);

		if (!extras.isEmpty())
		{
			/*
			 * Filter messages based on message type; message types that are
			 * not recognized are ignored.
			 */
			if ("send_error".equals(messageType))
			{
				sendNotification("Send error: " + extras.toString());
			}
			else if ("deleted_messages".equals(messageType))
			{
				sendNotification("Deleted messages on server: "	+ extras.toString());
				// If it's a regular GCM message, do some work.
			}
			else if ("gcm".equals(messageType))
			{
				// Wait before posting the notification of the received message.
				for (int i = 0; i < 5; i++)
				{
					Log.i(TAG,"Working... " + (i + 1) + "/5 @ "	+ SystemClock.elapsedRealtime());
					try
					{
						Thread.sleep(5000);
					}
					catch (InterruptedException e)
					{
					}

				}
				Log.i(TAG,"Completed work @ " + SystemClock.elapsedRealtime());

				String msg = extras.getString("text");

				sendNotification(msg);
				Log.i(TAG, "Received: " + extras.toString());
			}
		}

		// Signal that the work for this intent is complete.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
	}
}
