/*
 * Lays out a flat run of purchasable packs as a list of rows, each row holding one pack view per
 * column. The constructor derives the column count and side padding from the screen width and
 * builds the inner AccountPacksAdapter that owns the packs. getView asks that inner adapter for
 * the view of each pack in the row's slice, so row count and slot visibility both follow its
 * getCount. Intents and clear requests are passed straight through to it.
 */
package com.rentania.mpuzzle.android.game.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.api.model.legacy.Product;
import com.rentania.mpuzzle.android.billing.IBillingSystem;

import java.util.Collection;
import java.util.List;

public class AccountListAdapter extends BaseAdapter {
	
	private int mNumColumns;
	private LayoutInflater mInflater;
	private Activity mActivity;
	
	private int mPadding;
	private AccountPacksAdapter mPacksAdapter;

	public AccountListAdapter(Activity p_activity, IBillingSystem billingSystem, int screenWidth, List<Product> fastCoinsProducts, Collection<String> purchasedProducts) {
		mActivity = p_activity;
		mInflater = LayoutInflater.from(p_activity);
		
		Resources res = p_activity.getResources();
		int itemWidth = 	res.getDimensionPixelSize(R.dimen.puzzle_market_icon_picture_width) +
				res.getDimensionPixelSize(R.dimen.account_pack_padding_h) * 2;
		// Rounds down after subtracting half an item width, e.g. screen 1000 and item 300 give
		// (1000 - 150) / 300 = 2.83, so 2 columns.
		mNumColumns = (int) ((screenWidth - itemWidth * 0.5) / itemWidth);
		// Centres the columns: with the numbers above, (1000 - 2 * 300) / 2 = 200 pixels on each
		// side.
		mPadding = (screenWidth - mNumColumns * itemWidth) / 2;
		
		mPacksAdapter = new AccountPacksAdapter(p_activity, billingSystem, fastCoinsProducts, purchasedProducts);
	}


	
	public void onReceive(Intent p_intent) {
		mPacksAdapter.onReceive(p_intent);
	}

	public void clear() {
		mPacksAdapter.clear();
	}

	@Override
	public int getCount() {
	    int numPacks = mPacksAdapter.getCount();
		// Rows needed, rounding up, e.g. 7 packs in 3 columns give 3 rows, the last holding a
		// single pack.
		return (int) Math.ceil((double)numPacks / mNumColumns);
	}

	@Override
	public Object getItem(int p_position) {
		return null;
	}

	@Override
	public long getItemId(int p_position) {
		return p_position;
	}

	@Override
	public View getView(int p_position, View convertView, ViewGroup parent) {
		ViewGroup row;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.account_list_item, parent, false);
			// Padding is applied only when the row is inflated; recycled rows keep the padding
			// they got then.
			convertView.setPadding(mPadding, 0, mPadding, 0);
		}
		row = (ViewGroup)convertView;

		int firstIndex = p_position * mNumColumns;
		int numPacks = mPacksAdapter.getCount();
		// Child i of the row shows pack firstIndex + i. Slots past the last pack are made
		// invisible rather than removed, so they keep their space and can be reused. A missing
		// child is created by the inner adapter on first use, while an existing one is made
		// visible again and rebound.
		for (int i = 0; i < mNumColumns; i++) {
			int currPackIndex = firstIndex + i;
			View currentChild = row.getChildAt(i);
			if(currPackIndex >= numPacks){
				if(currentChild != null){
					currentChild.setVisibility(View.INVISIBLE);
				}
			}else{
				if(currentChild == null){
					row.addView(mPacksAdapter.getView(currPackIndex, null, row));
				}else{
					currentChild.setVisibility(View.VISIBLE);
					mPacksAdapter.getView(currPackIndex, currentChild, row);
				}
			}
		}

		return convertView;
	}
}
