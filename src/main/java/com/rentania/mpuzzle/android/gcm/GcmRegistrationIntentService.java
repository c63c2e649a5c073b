/*
 * Fetches a GCM token for the configured sender on the service's worker thread and hands it to the
 * backend helper. On an IOException it logs to Crashlytics and reschedules itself with an
 * incremented failCount extra.
 */
package com.rentania.mpuzzle.android.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

public class GcmRegistrationIntentService extends IntentService
{
	private Handler mHandler;

	public GcmRegistrationIntentService()
	{
		super("GcmRegistrationIntentService");
		// Bound to the main looper, so posted retries do not depend on the worker thread that
		// IntentService stops.
		mHandler = new Handler(Looper.getMainLooper());
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		try
		{
			InstanceID instanceID = InstanceID.getInstance(this);
			String token = instanceID.getToken(GCMUtils.SENDER_ID, "GCM", null);
			sendRegistrationToServer(token);
		}
		catch (IOException e)
		{
			Crashlytics.logException(e);
			// If fetching the token fails, restart the service after some time.
			final int failCount = intent.getIntExtra("failCount", 0);
			// A failCount of 19 retries after 10 s, 20 waits 30 min, and 60 stops retrying.
			if(failCount < 60)
			{
				mHandler.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						Intent intent = new Intent(GcmRegistrationIntentService.this, GcmRegistrationIntentService.class);
						intent.putExtra("failCount", failCount + 1);
						startService(intent);
					}
				}, failCount < 20 ? 10000l : 1800000l);
			}
		}
	}

	private void sendRegistrationToServer(String token)
	{
		GCMUtils.sendRegistrationIdToBackend(token);
	}
}
