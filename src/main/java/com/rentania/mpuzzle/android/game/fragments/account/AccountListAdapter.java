/*
 * Shows a flat list of packs as a grid: each row of this outer list holds up to mNumColumns pack
 * views made by an inner AccountPacksAdapter, which owns the pack data. The constructor works out
 * the column count and side padding from the cell width and the pack size. getCount and getView
 * then map a row position to the range of pack indices it shows, while onReceive and clear go
 * straight to the inner adapter.
 */
package com.rentania.mpuzzle.android.game.fragments.account;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.api.model.legacy.shop.Product;
import com.rentania.mpuzzle.android.billing.IBillingSystem;

import java.util.Collection;
import java.util.List;

public class AccountListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Activity mActivity;
    private AccountPacksAdapter mPacksAdapter;
    private int mNumColumns;
    private int mPadding;

    public AccountListAdapter(FragmentLikeActivity activity, IBillingSystem billingSystem, int cellWidth, List<Product> codes, Collection<String> buyedCodes){
        mActivity = activity;
        mInflater = LayoutInflater.from(activity);
        Resources resources = activity.getResources();
        int iconWidth = resources.getDimensionPixelSize(R.dimen.puzzle_market_icon_picture_width);
        int packPadding = resources.getDimensionPixelSize(R.dimen.account_pack_padding_h);
        int packWidth = iconWidth + packPadding * 2;

        double packWidthD = packWidth;
        // A column counts only if half a pack of room is left beyond it: packWidth 100 and
        // cellWidth 460 give (460 - 50) / 100 = 4.1, truncated to 4.
        mNumColumns = (int) ((cellWidth - 0.5 * packWidthD) / packWidthD);
        // Centers the row by splitting the leftover width evenly, e.g. (460 - 400) / 2 = 30 pixels
        // per side.
        mPadding = (cellWidth - (mNumColumns * packWidth)) / 2;

        mPacksAdapter = new AccountPacksAdapter(activity, billingSystem, codes, buyedCodes);
    }

    public void onReceive(Intent intent){
        mPacksAdapter.onReceive(intent);
    }

    public void clear() {
        mPacksAdapter.clear();
    }

    @Override
    public int getCount() {
        // Rounds up so a partial last row is still shown: 10 packs in 4 columns give ceil(2.5) = 3
        // rows.
        return (int) Math.ceil(mPacksAdapter.getCount() / (double) mNumColumns);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.account_list_item, parent, false);
            // Padding is set only when a row is first inflated; recycled rows keep it.
            convertView.setPadding(mPadding, 0, mPadding, 0);
        }

        final ViewGroup line = (ViewGroup) convertView;

        int start = position * mNumColumns;
        final int itemCount = mPacksAdapter.getCount();

        for (int i = 0; i < mNumColumns; ++i) {
            final int currentChild = start + i;
            View v = line.getChildAt(i);
            if (currentChild >= itemCount) {
                if (v != null) {
                    // INVISIBLE rather than GONE keeps the empty slot's space, so packs in the
                    // last row stay aligned under the columns above.
                    v.setVisibility(View.INVISIBLE);
                }
            } else {
                if (v == null) {
                    // The first time a slot is filled, the inner adapter creates the view and it
                    // is appended, so child index i stays column i.
                    v = mPacksAdapter.getView(currentChild, null, line);
                    line.addView(v);
                } else {
                    v.setVisibility(View.VISIBLE);
                    // A reused slot is rebound in place by passing it as convertView; the returned
                    // view is ignored, so the existing child is what shows.
                    mPacksAdapter.getView(currentChild, v, line);
                }
            }
        }

        return convertView;
    }
}
