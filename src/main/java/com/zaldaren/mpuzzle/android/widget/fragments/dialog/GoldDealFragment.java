/*
 * Dialog offering the full application: the button text is filled with a price requested from the
 * host's billing listener, and pressing the button starts the purchase and closes the dialog. The
 * price given to newInstance() is kept in the arguments and used only when that request fails.
 */
package com.zaldaren.mpuzzle.android.widget.fragments.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.mpuzzle.android.Settings;
import com.zaldaren.mpuzzle.android.billing.IActivityBillingListener;
import com.zaldaren.mpuzzle.android.billing.IBillingSystem;

public class GoldDealFragment extends BaseDialogFragment implements View.OnClickListener, IBillingSystem.OnGetPriceListener
{
	private static final String PRICE_KEY = "price";

	private IActivityBillingListener mBillingListener;
	private Button mBuyBtn;

	public static GoldDealFragment newInstance(String localPrice)
	{
		Bundle bundle = new Bundle();
		bundle.putString(PRICE_KEY, localPrice);
		GoldDealFragment dealFragment = new GoldDealFragment();
		dealFragment.setArguments(bundle);
		return dealFragment;
	}

	public static GoldDealFragment newInstance(Settings settings)
	{
		return newInstance(settings.getGoldPackPrice());
	}

	public static String getFragmentTag()
	{
		return GoldDealFragment.class.getName();
	}

	@Override
	protected int getContentLayoutId()
	{
		return R.layout.fragment_gold_deal;
	}

	@Override
	protected boolean isFullScreen()
	{
		return isNormalDevice();
	}

	@Override
	public String getCurrentFragmentTag()
	{
		return GoldDealFragment.getFragmentTag();
	}
	
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// The host activity must implement IActivityBillingListener or this cast throws; the
		// reference is cleared in onDetach().
		mBillingListener = (IActivityBillingListener) activity;
	}

	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// The combined title is written only in full-screen mode; otherwise the layout's own title
		// stays.
		if (isFullScreen())
		{
			final TextView title = (TextView) view.findViewById(R.id.gold_pack_title);
			title.setText(String.format("%s %s", getString(R.string.popup_gold_gold), getString(R.string.popup_gold_deal)));
		}
		mBuyBtn = (Button) view.findViewById(R.id.gold_pack_buy_button);
		mBuyBtn.setOnClickListener(this);
		// The answer comes back through onGetPrice or onGetPriceError; until then the button keeps
		// its layout text.
		mBillingListener.requestPrice("full_application", this);
	}

	@Override
	public void onClick(final View view)
	{
		switch (view.getId())
		{
			case R.id.gold_pack_buy_button:
				mBillingListener.purchaseFullApplication();
				dismiss();
				break;
		}
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		mBillingListener = null;
	}

	@Override
	public void onGetPrice(String productId, String localPrice)
	{
		// A price may come back after the fragment has left its activity; isAdded() keeps
		// getString() and the button from being used then.
		if (isAdded())
		{
			final String message = getString(R.string.popup_gold_buy_for, localPrice);
			mBuyBtn.setText(message);
		}
	}

	@Override
	public void onGetPriceError(String productId)
	{
		if (isAdded())
		{
			// Falls back to the price stored by newInstance(), which may be null if none was
			// given.
			final String message = getString(R.string.popup_gold_buy_for, getArguments().getString(PRICE_KEY));
			mBuyBtn.setText(message);
		}
	}

}
