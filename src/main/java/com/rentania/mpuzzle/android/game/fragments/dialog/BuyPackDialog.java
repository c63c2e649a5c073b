/*
 * Builds a purchase confirmation popup from its arguments. The arguments carry the positive-button
 * label and, optionally, a pack id. When the request code is BUY_4_MONEY and an id is present, the
 * dialog asks the hosting activity's billing system for that pack's price. When the price arrives,
 * the yes-button label is replaced with a formatted price line. onCreate must read the id before
 * onViewCreated sends the price request.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.activities.BillingActivity;
import com.rentania.mpuzzle.android.billing.IBillingSystem;

public class BuyPackDialog extends QuestionPopupVerticalFragment
		implements IBillingSystem.OnGetPriceListener{

	public static final String BUNDLE_TEXT_POSITIVE = "positive";
	public static final String BUNDLE_BUY_DATA_ID = "buy_data_id";
	public static final int BUY_4_COINS = 1;
	public static final int BUY_4_MONEY = 2;

	public String mPackageId = null;

	public static Bundle createBundle(String bodyText, String positiveText, int requestCode) {
		Bundle bundle = QuestionPopupFragment.createBundle(bodyText, requestCode);
		bundle.putString(BUNDLE_TEXT_POSITIVE, positiveText);
		return bundle;
	}

	/**
	 * Same as the three-argument form but also stores the pack id. Without the id, no price
	 * request is sent.
	 */
	public static Bundle createBundle(String bodyText, String positiveText, String id, int requestCode) {
		Bundle bundle = QuestionPopupFragment.createBundle(bodyText, requestCode);
		bundle.putString(BUNDLE_TEXT_POSITIVE, positiveText);
		bundle.putString(BUNDLE_BUY_DATA_ID, id);
		return bundle;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if(bundle != null){
			mPackageId = bundle.getString(BUNDLE_BUY_DATA_ID);
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);


		mButtonYes.setText(getArguments().getString(BUNDLE_TEXT_POSITIVE));

		// The price request casts mActivity to BillingActivity, so money purchases only work when
		// hosted by that activity.
		if(mRequestCode == BUY_4_MONEY && mPackageId != null){
			((BillingActivity)mActivity).getBillingSystem().requestPrice(mPackageId, this);
		}
	}


	@Override
	protected void handleGlobalLayout() {
		int width1 = mButtonNo.getWidth();
		// For money purchases the yes-button width is passed as 0. Other request codes pass its
		// measured width, in yes-then-no argument order.
		int width2 = mRequestCode == BUY_4_MONEY ? 0 : mButtonYes.getWidth();

		setupButtons(width2, width1);
	}

	@Override
	public void onGetPrice(String id, String priceLine) {
		// The price can arrive after the fragment is detached, and getString would throw when it
		// is not added.
		if(!isAdded()) {
			return;
		}

		mButtonYes.setText(String.format(getString(R.string.extra_open_all_for), priceLine));
	}

	@Override
	public void onGetPriceError(String id) {
		if(!isAdded()) {
			return;
		}
	}
}
