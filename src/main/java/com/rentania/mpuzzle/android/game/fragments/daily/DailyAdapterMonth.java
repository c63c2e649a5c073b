/*
 * Binds a list of MonthIconModel entries into square MonthView items of a fixed size. Each view
 * holder sets its view to mItemSize by mItemSize, sends clicks to onMonthClick and sends long
 * presses to the shared listener. Binding applies the model to the view, loads an optional image
 * through Picasso with a circle transform, and records the view under its position in mViews. A
 * click reports the item's position to the callback, then smooth-scrolls the list to that item
 * unless the month has type 1.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rentania.mpuzzle.android.game.fragments.daily.models.MonthIconModel;
import com.rentania.mpuzzle.android.game.fragments.daily.views.MonthView;
import com.rentania.utils.transforms.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DailyAdapterMonth extends RecyclerView.Adapter {

    private final Activity mActivity;
    private final List<MonthIconModel> mData;
    private final View.OnLongClickListener mLongListener;
    private final DailyFragment.IntCallback mClickCallback;
    private final float mItemSize;
    /**
     * Keeps the last view bound at each adapter position; entries are only overwritten, so a
     * recycled view can sit under several positions.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    DailyAdapterMonth(Activity activity, List<MonthIconModel> data, View.OnLongClickListener longListener,
                      DailyFragment.IntCallback clickCallback,
                      float mounthSize) {
        mActivity = activity;
        mData = data;
        mLongListener = longListener;
        mClickCallback = clickCallback;
        mItemSize = mounthSize;
    }

    private void onMonthClick(View v) {
        // The clicked view's direct parent must be the RecyclerView. Its layout position is used,
        // which can differ from the adapter position while a layout is pending.
        RecyclerView rv = (RecyclerView) v.getParent();
        int newPosition = rv.getChildLayoutPosition(v);
        // The callback runs before the type check, so type-1 months still report the click.
        mClickCallback.onAction(newPosition);
        MonthIconModel month = mData.get(newPosition);
        // months of type 1 are not scrolled to
        if (month.mType == 1) {
            return;
        }
        rv.smoothScrollToPosition(newPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MonthView view = new MonthView(mActivity);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VH vh = (VH) holder;
        MonthIconModel monthIcon = mData.get(position);
        MonthView monthView = (MonthView ) vh.itemView;
        monthView.apply(monthIcon);

        if (monthIcon.mImagePath != null) {
            // The cast requires MonthView to be an ImageView; items without an image path keep
            // whatever apply set.
            Picasso.get()
                    .load(monthIcon.mImagePath)
                    .transform(new CircleTransform())
                    .into((ImageView) vh.itemView);
        }
        mViews.put(position, vh.itemView);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class VH extends RecyclerView.ViewHolder {

        VH(View view) {
            super(view);
            // The float size is truncated to whole pixels, so 96.7 becomes 96.
            view.setLayoutParams(new RecyclerView.LayoutParams((int) mItemSize, (int) mItemSize));
            view.setOnClickListener(DailyAdapterMonth.this::onMonthClick);
            view.setOnLongClickListener(mLongListener);
        }

    }
}
