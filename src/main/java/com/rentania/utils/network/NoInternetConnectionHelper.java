/*
 * Builds and shows a message dialog with one OK button that dismisses it; InternetIsAvailableFlow
 * uses it for its offline branch.
 */
package com.rentania.utils.network;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import com.rentania.utils.AlertDialogFragment;
import com.crashlytics.android.Crashlytics;

public class NoInternetConnectionHelper {

	public static AlertDialogFragment buildDialogFragment(int messageId) {
		final AlertDialogFragment dialogFragment = new AlertDialogFragment.Builder().withMessage(messageId)
				.withPositiveButton(android.R.string.ok).build();

		// The listener captures the built fragment because dismiss is called on the fragment
		// itself, not on the DialogInterface passed in.
		dialogFragment.setOnPositiveButtonClickedListener(new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialogFragment.dismiss();
			}
		});
		return dialogFragment;
	}

	public static void showDialogFragment(FragmentActivity activity, int messageId, String fragmentTag) {
		try {
			AlertDialogFragment noInternetConnectionDialogFragment = buildDialogFragment(messageId);
			noInternetConnectionDialogFragment.show(activity.getSupportFragmentManager(), fragmentTag);
		} catch (Throwable e) {
			Crashlytics.logException(e);
			e.printStackTrace();
		}
	}
}
