/*
 * Builds and shows the no-connection alert: a title from the library's string resource, the
 * caller's message, and an OK button that dismisses the dialog.
 */
package com.zaldaren.utils.network;

import android.content.DialogInterface;
import android.support.v4.app.r;

import com.zaldaren.mpuzzle.android.commonlibrary.R;
import com.zaldaren.utils.AlertDialogFragment;

public class NoInternetConnectionHelper {
	public static AlertDialogFragment buildDialogFragment(final int messageId) {
		final AlertDialogFragment fragment = new AlertDialogFragment.Builder()
		.withTitle(R.string.no_internet_connection).withMessage(messageId)
		.withPositiveButton(android.R.string.ok).build();
		// The listener captures the fragment itself, so pressing OK can dismiss it.
		fragment.setOnPositiveButtonClickedListener(new DialogInterface.OnClickListener() {

			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				fragment.dismiss();
			}
		});

		return fragment;
	}
	
	public static void showDialogFragment(final r activity, final int messageId, final String tag) {
		// Any Throwable from building or showing is printed and swallowed, so callers return
		// normally even if the dialog never appears.
		try {
			final AlertDialogFragment dialogFragment = buildDialogFragment(messageId);
			dialogFragment.show(activity.getSupportFragmentManager(), tag);
		}
		catch(Throwable e) {
			e.printStackTrace();
		}
	}
}
