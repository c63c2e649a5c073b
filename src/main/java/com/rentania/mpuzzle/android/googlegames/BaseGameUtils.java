package com.rentania.mpuzzle.android.googlegames;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Helpers for the Play Games sign-in flow of AchieveManager: starting a connection failure's
 * resolution and telling the player when sign-in did not work.
 */
public class BaseGameUtils
{
	/**
	 * Starts the failure's resolution for requestCode and returns true while it runs. Without a
	 * resolution (or if it cannot start) the error message is shown and false is returned.
	 */
	public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client,
			ConnectionResult result, int requestCode, String errorMessage)
	{
		if (result.hasResolution()) {
			try {
				result.startResolutionForResult(activity, requestCode);
				return true;
			} catch (IntentSender.SendIntentException e) {
				// The resolution intent is gone; try connecting again.
				client.connect();
				return false;
			}
		}
		showAlert(activity, errorMessage);
		return false;
	}

	/**
	 * Shows the given error text for a sign-in result that was neither OK nor cancelled.
	 */
	public static void showActivityResultError(Activity activity, int requestCode, int actResp,
			int errorDescriptionId)
	{
		if (activity == null) {
			return;
		}
		showAlert(activity, activity.getString(errorDescriptionId));
	}

	private static void showAlert(Activity activity, String message)
	{
		if (activity == null || activity.isFinishing()) {
			return;
		}
		new AlertDialog.Builder(activity).setMessage(message)
				.setNeutralButton(android.R.string.ok, null).create().show();
	}
}
