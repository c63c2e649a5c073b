/*
 * Dialog advertising one product: it fills in the title, the product name and the preview icon,
 * and its button opens the market for the product code and closes the dialog. The product is
 * passed through setAdProduct(), not through the arguments bundle, which newInstance() leaves
 * empty. Closing logs an analytics "skip" event unless the button was pressed or no product was
 * set.
 */
package com.zaldaren.mpuzzle.android.widget.fragments.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.mpuzzle.android.MusicManager;
import com.zaldaren.mpuzzle.android.activities.BaseLogicActivity;
import com.zaldaren.mpuzzle.android.market.api.data.AdProduct;
import com.zaldaren.utils.FlurryUtils;

public class AdPackFragment extends BaseDialogFragment implements View.OnClickListener
{
	private AdProduct mProduct;
	/**
	 * Starts true so that a plain close counts as a skip; it is cleared once the skip is logged or
	 * when logging is not wanted.
	 */
	private boolean mLogSkip = true;

	public static AdPackFragment newInstance(AdProduct product)
	{
		Bundle bundle = new Bundle();
		AdPackFragment dealFragment = new AdPackFragment();
		dealFragment.setAdProduct(product);
		dealFragment.setArguments(bundle);
		return dealFragment;
	}

	public static String getFragmentTag()
	{
		return AdPackFragment.class.getName();
	}
	
	@Override
	protected int getContentLayoutId()
	{
		return R.layout.fragment_ad_full;
	}

	@Override
	protected boolean isFullScreen()
	{
		return isNormalDevice();
	}
	
	@Override
	public String getCurrentFragmentTag()
	{
		return AdPackFragment.getFragmentTag();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// An instance created without a setter call has no product; it closes at once, and because
		// mLogSkip is cleared first, nothing is logged.
		if (mProduct == null)
		{
			mLogSkip = false;
			dismiss();
		}
	}

	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// A second check, so the views below never read a null product.
		if (mProduct == null)
		{
			dismiss();
		}
		else 
		{
			final TextView title = (TextView) view.findViewById(R.id.ad_title);
			title.setText(String.format("%s %s", getString(R.string.popup_ad_pack_title), getString(R.string.popup_ad_pack_subtitle)));
			final TextView desc = (TextView) view.findViewById(R.id.ad_description);
			desc.setText(mProduct.getName());
			final ImageView icon = (ImageView) view.findViewById(R.id.ad_icon);
			icon.setImageBitmap(mProduct.getAdProductPreviewIcon());
			final View actionButton = view.findViewById(R.id.ad_button);
			actionButton.setOnClickListener(this);
		}
		
	}

	@Override
	public void onClick(final View view)
	{
		switch (view.getId())
		{
			case R.id.ad_button:
				MusicManager.playClick();
				FlurryUtils.logEvent("Ads popup", "pressed", "get_it");
				// The market opens only when the host is a BaseLogicActivity; the event is logged
				// and the dialog closed either way.
				if (mActivity instanceof BaseLogicActivity)
				{
					((BaseLogicActivity) mActivity).openMarket(mActivity, mProduct.getCode());
				}

				// Cleared before dismiss() so that the click is not also counted as a skip.
				mLogSkip = false;
				dismiss();
				break;
		}
	}

	@Override
	public void dismiss()
	{
		// A dismiss logs "skip" once, except after "get_it" or when there is no product.
		super.dismiss();
		if (mLogSkip)
		{
			mLogSkip = false;
			FlurryUtils.logEvent("Ads popup", "pressed", "skip");
		}
	}

	public void setAdProduct(final AdProduct product)
	{
		mProduct = product;
	}
}
