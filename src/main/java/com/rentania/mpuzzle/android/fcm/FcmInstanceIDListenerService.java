/*
 * Firebase instance-ID callback. On each token refresh it reads the new token and passes it to
 * FcmUtils.sendRegistrationIdToBackend, which ignores null or empty tokens and logged-out
 * sessions, then logs it.
 */
package com.rentania.mpuzzle.android.fcm;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FcmInstanceIDListenerService extends FirebaseInstanceIdService {
	private static final String TAG = "FcmInstanceIDListener";

	@Override
	public void onTokenRefresh() {
		// Get updated InstanceID token.
		String refreshedToken = FirebaseInstanceId.getInstance().getToken();
		FcmUtils.sendRegistrationIdToBackend(refreshedToken);
		Log.i(TAG, "refreshed regid " + refreshedToken);
	}
}
