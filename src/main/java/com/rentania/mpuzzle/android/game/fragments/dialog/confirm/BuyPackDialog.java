/*
 * Shows a purchase confirmation for a pack in one of two modes, buying with coins or buying with
 * money, chosen by the request code that createBundle stores. In money mode the dialog asks the
 * billing system for the pack's price once its view exists. When the price arrives, the positive
 * button is rewritten with that price.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.confirm;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.billing.IBillingSystem;

public class BuyPackDialog extends ConfirmPopupFragment implements IBillingSystem.OnGetPriceListener
{
	public static final String BUNDLE_BUY_DATA_ID = "buy_data_id";
	public static final int BUY_4_COINS = 1;
	public static final int BUY_4_MONEY = 2;
	
	public String mPackageId = null;

	/**
	 * The mode travels as the request code, so pass BUY_4_COINS or BUY_4_MONEY; any value other
	 * than BUY_4_MONEY gets the coin texts.
	 */
	public static Bundle createBundle(String packageId, int mode)
	{
		final Bundle bundle = new ConfirmPopupParamsBuilder()
				.requestCode(mode)
				.build();
		bundle.putString(BUNDLE_BUY_DATA_ID, packageId);
		return bundle;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		if(args != null)
			mPackageId = args.getString(BUNDLE_BUY_DATA_ID);

		// Placed after super.onCreate because the text choice here and on the next line reads the
		// inherited mRequestCode.
		setButtonsText();
		mDescriptionText = getString(mRequestCode == BUY_4_MONEY ? R.string.extra_open_all_dialog : R.string.extra_buy_4_coins_dialog);
		mPositiveBtnLayout = R.layout.confirm_popup_btn_green;
	}
	
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// The price is only looked up in money mode with a known package id; missing arguments
		// leave mPackageId null, so the lookup is skipped and the button keeps its plain text.
		if(mRequestCode == BUY_4_MONEY && mPackageId != null)
		{
			mActivity.getBillingSystem().requestPriceAsync(mPackageId, this);
		}
	}
	
	@Override
	protected void setButtonsOrientation(boolean isVertical)
	{
		mButtonsOrientation = LinearLayout.VERTICAL;
	}

	@Override
	protected void setButtonsText()
	{
		mNegativeBtnText = getString(R.string.button_cancel);
		mPositiveBtnText = getString(mRequestCode == BUY_4_MONEY ? R.string.extra_open_all : R.string.extra_open_for_coins);
	}
	
	@Override
	public void onGetPrice(String pId, String displayPrice, String sysPrice)
	{
		// isAdded guards getString, which needs an attached fragment; the text is applied through
		// post so setText runs on the button's UI thread whichever thread delivers the price.
		if(this.isAdded())
		{
			final String text = String.format(getString(R.string.extra_open_all_for), displayPrice);
			mBtnPositive.post(() -> mBtnPositive.setText(text));
		}
	}
	
	@Override
	public void onGetPriceError(String errorMessage)
	{
	}
}
