/*
 * Asks its listener for more data once a linear list is scrolled deep enough, judged as a fraction
 * of the adapter's item count.
 */
package com.rentania.mpuzzle.android.game.fragments.social.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class OnLoadMoreDetailScrollListener extends RecyclerView.OnScrollListener {

    private OnLoadMoreDetailListener mOnLoadMoreListener;
    private LinearLayoutManager mLayoutManager;

    public OnLoadMoreDetailScrollListener(LinearLayoutManager layoutManager, OnLoadMoreDetailListener listener) {
        mLayoutManager = layoutManager;
        mOnLoadMoreListener = listener;
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int total = mLayoutManager.getItemCount();
        int lastVisiblePosition = mLayoutManager.findLastVisibleItemPosition();
        // The zero-based last position over the item count must exceed 0.8. With 10 items,
        // position 8 gives 0.8 and does not fire, but position 9 does. It fires again on every
        // further scroll callback past that point.
        if (((float)lastVisiblePosition / total) > 0.8) {
            if (mOnLoadMoreListener != null)
                mOnLoadMoreListener.onLoadMore();
        }
    }



    public interface OnLoadMoreDetailListener {
        void onLoadMore();
    }

}
