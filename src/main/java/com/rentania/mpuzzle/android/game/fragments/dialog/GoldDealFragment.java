/*
 * Shows the gold pack offer, full screen on phones and as a sized dialog on tablets. On view
 * creation it wires the buy button and asks the billing system for the price of
 * "full_application", with itself as the listener; onGetPrice later writes that price into the
 * button label. A buy click starts a flow chosen by build flavor, marks the action done and
 * dismisses. mActivity is set in onAttach and cleared in onDetach, so activity calls only work
 * between those two callbacks.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.billing.BaseBillingSystem.PurchaseType;
import com.rentania.mpuzzle.android.billing.IBillingSystem.OnGetPriceListener;
import com.rentania.mpuzzle.android.billing.PurchaseBonusHelper;
import com.rentania.mpuzzle.android.constansts.FLAVORS;
import com.rentania.utils.analytics.FacebookAnalyticsUtils;
import com.rentania.utils.device.DeviceType;

public class GoldDealFragment extends ContentDialogFragment implements OnClickListener, OnGetPriceListener
{

    private static final String FACEBOOK_PRICE_EVENT_CONTENT_TYPE = "Gold Pack";
    private static final String PRICE_KEY = "price";

    protected MainActivity mActivity;
    private Button mBuyBtn;

    public static Bundle createBundle(String price)
    {
        Bundle args = new Bundle();
        args.putString(PRICE_KEY, price);
        return args;
    }

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host activity is not a MainActivity.
		mActivity = (MainActivity)activity;
	}

	@Override
	public void onDetach() {
		mActivity = null;
		super.onDetach();
	}
	
	@Override
	protected boolean isFullScreen()
	{
		return !DeviceType.isTablet();
	}

	@Override
	protected int getContentLayoutId()
	{
		return DeviceType.isTablet() ? R.layout.fragment_gold_deal : R.layout.fragment_gold_deal_smart;
	}

	@Override
	protected FrameLayout.LayoutParams getContentLayoutParams() {
		// Tablets keep the base class's layout parameters; phones fill the parent and are centred.
		if (!isFullScreen()) {
			return super.getContentLayoutParams();
		}

		return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
			FrameLayout.LayoutParams.MATCH_PARENT,
			Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// On normal devices the title is built from two strings joined by a single space.
		if (isNormalDevice())
		{
			TextView title = view.findViewById(R.id.gold_pack_title);
			title.setText(String.format("%s %s", getString(R.string.popup_gold_gold), getString(R.string.popup_gold_deal)));
		}

		mBuyBtn = view.findViewById(R.id.gold_pack_buy_button);
		mBuyBtn.setOnClickListener(this);
		
		// The price arrives asynchronously, possibly after the fragment has left its activity,
		// which is why onGetPrice checks isAdded.
		mActivity.getBillingSystem().requestPriceAsync("full_application", this);
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.gold_pack_buy_button:
			{
				// On the flavor for which FLAVORS.isSamsung() is true, the click opens the
				// GOLDPACK bonus dialog instead of starting a purchase. On every other flavor it
				// starts the remove-ad purchase.
				if (FLAVORS.isSamsung())
				{
					mActivity.moveDialog(PurchaseBonusHelper.getBonusDialogParams(PurchaseType.GOLDPACK, null));
				}
				else
				{
					mActivity.getBillingSystem().purchaseRemoveAd();
				}
				mActionDone = true;
				dismiss();
				break;
			}
			default:
				break;
		}		
	}


	@Override
	public String getDialogName()
	{
		return "GoldPack";
	}

	@Override
	public void onGetPrice(String productId, String price, String currency)
	{
	    // getString needs an attached fragment, so a price that arrives after detach is dropped,
	    // and no analytics event is sent either.
	    if (isAdded())
        {
            FacebookAnalyticsUtils.sendPriceEvent(
                    FACEBOOK_PRICE_EVENT_CONTENT_TYPE, price, currency);

			// The ₽ sign in the price is replaced with the text "р." before it is formatted into
			// the button label.
			final String text = getString(R.string.popup_gold_buy_for, price.replace("₽", "р."));
			//setText from non UI-thread
			mBuyBtn.post(() -> {
                mBuyBtn.setText(text);
            });
        }
	}

	@Override
	public void onGetPriceError(String errorMessage) {

    }
}
