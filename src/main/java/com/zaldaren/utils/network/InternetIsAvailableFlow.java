/*
 * A flow whose no-connection branch is fixed: it shows a dialog with the given message id on the
 * stored r and leaves onInternetIsAvailable to subclasses. run() checks connectivity by passing
 * that same r as the Context.
 */
package com.zaldaren.utils.network;

import android.support.v4.app.r;

public abstract class InternetIsAvailableFlow extends InternetDependentFlow {
	/**
	 * The default dialog tag is this class's name, so all flows share one tag unless
	 * setFragmentTag changes it.
	 */
	private final static String FRAGMENT_TAG_NO_INTERNET_CONNECTION = InternetIsAvailableFlow.class.getName();
	private final r activity;
	private String fragmentTag;
	private final int noInternetConnectionMessageId;
	
	public InternetIsAvailableFlow(final r activity, final int noInternetConnectionMessageId) {
		this.activity = activity;
		this.noInternetConnectionMessageId = noInternetConnectionMessageId;
		this.fragmentTag = FRAGMENT_TAG_NO_INTERNET_CONNECTION;
	}

	@Override
	public final void onInternetIsNotAvailable() {
		NoInternetConnectionHelper.showDialogFragment(activity, noInternetConnectionMessageId, fragmentTag);
	}
	
	public void run() {
		run(activity);
	}
	
	/**
	 * Affects only dialogs shown after this call, because the tag is read when
	 * onInternetIsNotAvailable runs.
	 */
	public final void setFragmentTag(final String fragmentTag) {
		this.fragmentTag = fragmentTag;
	}
}
