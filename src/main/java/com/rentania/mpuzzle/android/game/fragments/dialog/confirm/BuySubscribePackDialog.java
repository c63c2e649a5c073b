/*
 * Confirms buying a subscription pack: the positive button pays with coins and the negative button
 * pays with money, each showing an amount string the caller has already formatted. createBundle
 * packs the id, name, price and coin strings into the arguments. onCreate reads them back and
 * fills the description and button texts from string resources, with the buttons stacked
 * vertically in a custom content layout.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.confirm;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.activities.MainActivity;

public class BuySubscribePackDialog extends ConfirmPopupFragment
{
	public static final String BUNDLE_BUY_DATA_ID = "buy_data_id";
	public static final String BUNDLE_PRICE_TITLE = "buy_data_title";
	public static final String BUNDLE_PRICE_COUNT = "buy_data_price_count";
	public static final String BUNDLE_COINS_COUNT = "buy_data_coins_count";

	public String mPackageId = null;
	public String mPackName = null;
	public String mPriceString = null;
	public String mCoinsCountString = null;

	protected MainActivity mActivity;

	/**
	 * No request code is set, so the bundle carries the builder's default of 0 alongside the four
	 * strings.
	 */
	public static Bundle createBundle(String packageId, String packName, String priceValue, String coinsValue)
	{
		final Bundle bundle = new ConfirmPopupParamsBuilder()
				.build();

		bundle.putString(BUNDLE_BUY_DATA_ID, packageId);
		bundle.putString(BUNDLE_PRICE_TITLE, packName);
		bundle.putString(BUNDLE_PRICE_COUNT, priceValue);
		bundle.putString(BUNDLE_COINS_COUNT, coinsValue);
		return bundle;
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// The cast throws ClassCastException if the host activity is not a MainActivity.
		mActivity = (MainActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		if(args != null)
		{
			mPackageId = args.getString(BUNDLE_BUY_DATA_ID);
			mPackName = args.getString(BUNDLE_PRICE_TITLE);
			mPriceString = args.getString(BUNDLE_PRICE_COUNT);
			mCoinsCountString = args.getString(BUNDLE_COINS_COUNT);
		}

		// Runs after the arguments are read; if they were absent, mPackName is null and appears in
		// the text as the word null.
		mDescriptionText = getString(R.string.product_buy_subscribe_pack, mPackName);

		setButtonsText();
		mPositiveBtnLayout = R.layout.confirm_popup_btn_blue;
	}

	@Override
	protected void setButtonsText()
	{
		mPositiveBtnText = getString(R.string.product_buy_for_coins, mCoinsCountString);
		mNegativeBtnText = getString(R.string.product_buy_for_money, mPriceString);
	}

	@Override
	protected void setButtonsOrientation(boolean isVertical)
	{
		mButtonsOrientation = LinearLayout.VERTICAL;
	}

	@Override
	protected int getContentLayoutId()
	{
		return R.layout.fragment_buy_product_popup;
	}
}
