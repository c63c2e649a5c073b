/*
 * Bar shown on a product page. Its back button returns to the main market fragment only after an
 * internet check passes, and the check is given the no-connection string. It follows the same
 * getLayout and onCreateView(View) pattern as the main bar.
 */
package com.zaldaren.mpuzzle.android.widget.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.utils.network.InternetIsAvailableFlow;

public class ProductBarFragment extends Fragment {
	protected int getLayout() {
		return R.layout.shop_product_bar;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(getLayout(), container, false);
		onCreateView(view);
		return view;
	}

	protected void onCreateView(View view) {
		view.findViewById(R.id.button_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				returnToMainMarketFragmentIfInternetIsAvailable();
			}
		});
	}

	final void returnToMainMarketFragmentIfInternetIsAvailable(){
		// The anonymous flow's onInternetIsAvailable runs only when the connectivity check
		// succeeds.
		new InternetIsAvailableFlow(getActivity(), R.string.no_internet_connection) {
			@Override
			public void onInternetIsAvailable() {
				returnToMainMarketFragment();
			}
		}.run();
	}

	final void returnToMainMarketFragment() {
		getFragmentManager().c();
	}
}
