/*
 * Shows a dialog advertising one store product: a combined title, the product name, its large icon
 * loaded with Picasso, and a button that opens the product through the host activity. Analytics
 * record whether the user pressed the button or dismissed the dialog, and mLogSkip decides whether
 * a dismissal counts as a skip.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentania.mpuzzle.android.MusicManager;
import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.market.api.data.Product;
import com.rentania.utils.analytics.BaseAnalyticsManager;
import com.squareup.picasso.Picasso;

public class AdPackFragment extends ContentDialogFragment implements View.OnClickListener
{
	/**
	 * Kept in a field rather than in the arguments Bundle, so a fragment recreated by the system
	 * has no product and closes itself in onCreate.
	 */
	private Product mProduct;
	/**
	 * Starts true; each path that must not report a skip clears it before calling dismiss.
	 */
	private boolean mLogSkip = true;

	public static AdPackFragment newInstance(Product product)
	{
		final Bundle args = new Bundle();
		AdPackFragment fragment = new AdPackFragment();
		fragment.setAdProduct(product);
		fragment.setArguments(args);
		return fragment;
	}

	public void setAdProduct(Product product)
	{
		mProduct = product;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// With no product the dialog closes at once, and clearing mLogSkip first keeps that from
		// being reported as a skip.
		if(mProduct == null)
		{
			mLogSkip = false;
			dismiss();
		}
	}

	@Override
	protected boolean isFullScreen()
	{
		return isOriginalNormalDevice();
	}

	@Override
	protected int getContentLayoutId()
	{
		return R.layout.fragment_ad_content;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Checked again because onCreate may already have dismissed; the views are only filled
		// when a product exists.
		if(mProduct == null)
		{
			dismiss();
		} else
		{
			TextView titleTv = (TextView) view.findViewById(R.id.ad_title);
			// Title and subtitle strings are joined with a single space.
			String title = String.format("%s %s", getString(R.string.popup_ad_pack_title), getString(R.string.popup_ad_pack_subtitle));
			titleTv.setText(title);
			TextView descriptionTv = (TextView) view.findViewById(R.id.ad_description);
			descriptionTv.setText(mProduct.getName());

			ImageView iconIv = (ImageView) view.findViewById(R.id.ad_icon);
			Picasso.get()
					.load(mProduct.getBigIconUrl())
					.into(iconIv);

			view.findViewById(R.id.ad_button).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.ad_button:
				MusicManager.playClick();
				BaseAnalyticsManager.sendLogEvent("Ads popup", BaseAnalyticsManager.buildMapWithParams("pressed", "get_it"));
				BaseAnalyticsManager.sendLogEvent("StoreOpened", BaseAnalyticsManager.buildMapWithParams("Place", "New ad"));
				mActivity.moveProduct(mProduct.getCode());
				// Cleared before dismiss so that taking the offer is logged only as "get_it".
				mLogSkip = false;
				dismiss();
				break;
		}
	}

	@Override
	public void dismiss()
	{
		// The dialog closes first and the analytics event is sent afterwards.
		super.dismiss();
		// A dismissal is logged once as "skip", except after "get_it" or when no product is set.
		if(mLogSkip)
		{
			mLogSkip = false;
			BaseAnalyticsManager.sendLogEvent("Ads popup", BaseAnalyticsManager.buildMapWithParams("pressed", "skip"));
		}
	}


}
