/*
 * Feeds a fixed list of thirteen filter preview drawables to an adapter view, loading each into
 * its item's image through Picasso with a rounded-corners transform. Item and id are both just the
 * position. Freshly inflated item views are remembered in mElements, so setSelectable can select
 * one and clear the rest. Clicks are forwarded to the listener given to the constructor.
 */
package com.rentania.mpuzzle.android.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.widget.interfaces.IChangeFilterViewListener;
import com.rentania.mpuzzle.android.widget.interfaces.ISelectedAdapter;
import com.rentania.utils.transforms.RoundedCornersTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends BaseAdapter implements ISelectedAdapter{
    private IChangeFilterViewListener mListener;
    /**
     * Holds a view only when it was inflated new for a position; rebinding a recycled view does
     * not update this list.
     */
    private List<View> mElements = new ArrayList<View>();
    private List<Integer> mFilters = new ArrayList<>();


    public FilterAdapter(IChangeFilterViewListener listener, Context context) {
        mListener = listener;
        mFilters.add(R.drawable.filter_01);
        mFilters.add(R.drawable.filter_02);
        mFilters.add(R.drawable.filter_03);
        mFilters.add(R.drawable.filter_04);
        mFilters.add(R.drawable.filter_05);
        mFilters.add(R.drawable.filter_06);
        mFilters.add(R.drawable.filter_07);
        mFilters.add(R.drawable.filter_08);
        mFilters.add(R.drawable.filter_09);
        mFilters.add(R.drawable.filter_10);
        mFilters.add(R.drawable.filter_11);
        mFilters.add(R.drawable.filter_12);
        mFilters.add(R.drawable.filter_13);
    }

    public void remove(int position) {

    }

    @Override
    public int getCount() {
        return mFilters.size();
    }

    @Override
    public Integer getItem(int position) {
        // Both item and id are the position itself, not the drawable resource id.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.filter_selector_item, null);
            // List.add at an index needs position to be at most the current size, so views must
            // first be inflated in position order.
            mElements.add(position, v);
        }
        ImageView image = (ImageView) v.findViewById(R.id.image);
        setImage(image, position);
        return v;
    }

    public void setImage(ImageView image, int position) {
        // Loads asynchronously; Picasso drops any earlier pending request for the same ImageView,
        // so a recycled view does not receive a stale image.
        Picasso.get()
                .load(mFilters.get(position))
                .transform(new RoundedCornersTransform(6, true))
                .into(image);
    }

    public boolean isSelectable(int position) {
        return false;
    }

    /**
     * The position indexes mElements, so it must refer to a view recorded earlier. Every recorded
     * view is deselected before the chosen one is selected.
     */
    public void setSelectable(int position) {
        View v = mElements.get(position);
        for(View element : mElements){
            element.setSelected(false);
        }
        v.setSelected(true);
    }

    @Override
    public void onClick(int position, View convertView) {
        // Passes the click straight to the constructor's listener, which must be non-null.
        mListener.onClick(position, convertView);
    }
}
