/*
 * Asks its listener for more data on each scroll event that leaves the last item visible, with
 * visibleThreshold positions of lead that default to none.
 */
package com.rentania.mpuzzle.android.game.fragments.social.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class OnLoadMoreScrollListener extends RecyclerView.OnScrollListener {


    private LinearLayoutManager mLayoutManager;

    private OnLoadMoreListener mOnLoadMoreListener;

    int visibleThreshold = 0;
    int lastVisibleItem, totalItemCount;

    public OnLoadMoreScrollListener(LinearLayoutManager layoutManager, OnLoadMoreListener onLoadMoreListener) {
        super();
        this.mLayoutManager = layoutManager;
        mOnLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        totalItemCount = mLayoutManager.getItemCount();
        lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
        // With threshold 0 and 10 items, last visible position 9 gives 10 <= 10 and fires, while
        // position 8 does not. An empty list reports position -1, so 0 <= 0 also fires.
        if (totalItemCount <= (lastVisibleItem + 1 + visibleThreshold)) {
            if (mOnLoadMoreListener != null)
                mOnLoadMoreListener.onLoadMore();

        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
