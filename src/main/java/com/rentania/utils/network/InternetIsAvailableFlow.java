/*
 * Connectivity-dependent flow whose offline branch is fixed: it shows a dismissible message dialog
 * on the given activity. Subclasses implement only onInternetIsAvailable.
 */
package com.rentania.utils.network;

import android.support.v4.app.FragmentActivity;

public abstract class InternetIsAvailableFlow extends InternetDependentFlow {

	private static final String FRAGMENT_TAG_NO_INTERNET_CONNECTION = InternetIsAvailableFlow.class.getName();

	private final FragmentActivity activity;

	private String fragmentTag;

	private final int noInternetConnectionMessageId;

	public InternetIsAvailableFlow(FragmentActivity activity, int noInternetConnectionMessageId) {
		this.activity = activity;
		this.noInternetConnectionMessageId = noInternetConnectionMessageId;
		// The tag defaults to this class's name and is read only when the dialog is shown, so
		// setFragmentTag must be called before run to take effect.
		this.fragmentTag = FRAGMENT_TAG_NO_INTERNET_CONNECTION;
	}

	public final void setFragmentTag(String fragmentTag) {
		this.fragmentTag = fragmentTag;
	}

	@Override
	public final void onInternetIsNotAvailable() {
		NoInternetConnectionHelper.showDialogFragment(activity, noInternetConnectionMessageId, fragmentTag);
	}

	public void run() {
		this.run(activity);
	}
}
