/*
 * Shows a purchase card for one premium tier and lets the user buy it once its price is known. The
 * tier travels as an enum name in the fragment arguments and is read back in onCreate.
 * onViewCreated fills the texts and icon for that tier, disables the buy button and asks the
 * hosting activity, which must implement IActivityBillingListener, for the price. The answer
 * arrives in onGetPrice, which labels and enables the button and hides the progress view. A tap
 * then starts the purchase through the same activity and dismisses the dialog.
 */
package com.zaldaren.mpuzzle.android.widget.fragments.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.mpuzzle.android.CurrentPremiumAccountInApps;
import com.zaldaren.mpuzzle.android.MusicManager;
import com.zaldaren.mpuzzle.android.billing.IActivityBillingListener;
import com.zaldaren.mpuzzle.android.billing.IBillingSystem.OnGetPriceListener;
import com.zaldaren.mpuzzle.android.market.premiumaccount.PremiumAccountUtils;
import com.zaldaren.mpuzzle.android.market.premiumaccount.PremiumType;

public class PremiumAccountDialogFragment extends BaseDialogFragment implements View.OnClickListener, OnGetPriceListener {

	/**
	 * Argument key under which newInstance stores the PremiumType name that onCreate turns back
	 * into the enum.
	 */
	private final static String KEY_PREMIUM_CARD = "premium_card";

	/**
	 * Set in onAttach and nulled in onDetach, so price requests and purchases only work while the
	 * fragment is attached.
	 */
	private IActivityBillingListener mBillingListener;
	
	private PremiumType mPremiumType;
	
	private Button mBuyBtn;
	private View mBuyProgress;

	@Override
	protected int getContentLayoutId() {
		return R.layout.fragment_premium_full;
	}

	@Override
	protected boolean isFullScreen() {
		return isNormalDevice();
	}

	public static String getFragmentTag() {
		return PremiumAccountDialogFragment.class.getName();
	}
	
	public static boolean isDisplayedOn(FragmentActivity activity) {
		Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(getFragmentTag());
		return fragment != null && fragment.isVisible();
	}

	@Override
	public String getCurrentFragmentTag() {
		return PremiumAccountDialogFragment.class.getName();
	}

	/**
	 * Maps the current tier to its in-app product id and requests its price with this fragment as
	 * callback, so the answer comes back in onGetPrice or onGetPriceError.
	 */
	private void loadPrice() {
		String id = CurrentPremiumAccountInApps.get().getPremiumAccountInApp(mPremiumType);
		mBillingListener.requestPrice(id, this);
	}
	
	public static PremiumAccountDialogFragment newForAvailablePremiumAccount(FragmentActivity activity) {
		return newInstance(PremiumType.getAvailable(activity));
	}
	
	public static PremiumAccountDialogFragment newInstance(PremiumType type) {
		PremiumAccountDialogFragment dialog = new PremiumAccountDialogFragment();
		Bundle args = new Bundle();
		args.putString(KEY_PREMIUM_CARD, type.name());
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// The cast throws ClassCastException when the activity does not implement
		// IActivityBillingListener.
		mBillingListener = (IActivityBillingListener) activity;
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		
		mBillingListener = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.premium_buy_button:
				mBillingListener.purchasePremiumAccount();
				MusicManager.playClick();
		        dismiss();
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// valueOf inverts the name() stored by newInstance, so arguments built any other way can
		// make it fail.
		mPremiumType = PremiumType.valueOf(getArguments().getString(KEY_PREMIUM_CARD));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		TextView subtitle = (TextView) view.findViewById(R.id.premium_subtitle);
		TextView details = (TextView) view.findViewById(R.id.premium_description);
		TextView itemTitle = (TextView) view.findViewById(R.id.premium_item_description);
		ImageView itemIcon = (ImageView) view.findViewById(R.id.premium_item_bg);
		// NORMAL gets its own texts, and any other tier gets the VIP texts, whose description
		// joins the normal and VIP details on two lines.
		if (mPremiumType == PremiumType.NORMAL) {
			subtitle.setText(R.string.premium_card_title_premium_type_normal);
			details.setText(R.string.premium_card_details_premium_type_normal);
			itemTitle.setText(R.string.ps_item_premium_normal);
			itemIcon.setImageResource(R.drawable.premium_icon_normal);
		} else {
			subtitle.setText(R.string.premium_card_title_premium_type_vip);
			details.setText(String.format("%s\n%s", 
					getString(R.string.premium_card_details_premium_type_normal), getString(R.string.premium_card_details_premium_type_vip)));
			itemTitle.setText(R.string.ps_item_premium_vip);
			itemIcon.setImageResource(R.drawable.premium_icon_vip);
		}
	        
	    mBuyProgress = view.findViewById(R.id.premium_buy_progress);
	    mBuyBtn = (Button) view.findViewById(R.id.premium_buy_button);
	    // Stays disabled until onGetPrice supplies a price, so no purchase starts before the label
	    // shows it.
	    mBuyBtn.setEnabled(false);
	    mBuyBtn.setOnClickListener(this);

        loadPrice();
	}

	@Override
	public void onGetPriceError(String iabId) {
		
	}

	@Override
	public void onGetPrice(String iabId, String localPrice) {
		// The label resource is chosen by whether VIP is available for the activity rather than by
		// mPremiumType, and the local price is passed as its format argument.
		String title = getString(PremiumAccountUtils.isVipAvailable(getActivity()) ? 
				R.string.premium_card_button_text_premium_type_vip : R.string.premium_card_button_text_premium_type_normal, localPrice);
		mBuyBtn.setText(title);
	    mBuyBtn.setEnabled(true);
	    mBuyProgress.setVisibility(View.GONE);
	}

}
