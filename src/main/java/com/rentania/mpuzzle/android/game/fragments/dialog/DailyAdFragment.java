/*
 * Offers a daily ad in a small dialog with a dark background. Creating it stores the current time
 * as the daily ad show time. Confirming marks the action as accepted, asks navigation to show the
 * ad, and then dismisses.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.os.Bundle;

import butterknife.OnClick;

import com.rentania.mpuzzle.gp.R;

public class DailyAdFragment extends ContentDialogFragment {

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		// The time is stored as soon as the fragment is created, whether or not the user confirms.
		mActivity.getAppSettings().setDailyAdShowTime(System.currentTimeMillis());
	}

	/**
	 * No view id is given here; the binding class wires confirm_button to this method.
	 */
	@OnClick
	void onConfirmButtonClick(){
		setActionAccepted(true);
		mNavigation.showDailyAd();
		dismiss();
	}

	@Override
	protected int getRootLayoutId() {
		return R.layout.wood_gold_panel;
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.fragment_daily_dialog;
	}
	
	@Override
	protected int getContentAreaId() {
		return R.id.content_area;
	}

	@Override
	protected boolean isFullScreen(){
		return false;
	}
		
	@Override
	protected boolean needDarkBackground(){
		return true;
	}

	@Override
	public String getDialogName(){
		return "365Ads";
	}
}
