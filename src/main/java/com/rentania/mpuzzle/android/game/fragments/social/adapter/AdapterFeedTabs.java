/*
 * Adapts a horizontal row of feed tabs backed by an ordered list of Tab values. The list starts as
 * BEST, MY_PUZZLES and FRIENDS, and setDownloadsVisibility appends or removes DOWNLOADS. One tab
 * is held as selected, and binding marks its item view selected so the selector drawables show the
 * state. A click runs through an ActionGuard built on the activity's navigation before
 * onViewHolderClick changes the selection, redraws the old and new rows and notifies the listener.
 * setSelectedTab changes the selection without calling the listener.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.confirm.ActionGuard;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AdapterFeedTabs extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface TabListener {
        void onTabSelected(Tab tab);
    }

    /**
     * Each tab pairs its title string resource with a selector drawable for its icon.
     */
    public enum Tab {
        BEST(R.string.feed_tab_best, R.drawable.selector_tab_feed_best),
        MY_PUZZLES(R.string.feed_tab_my_puzzles_new, R.drawable.selector_tab_feed_my),
        DOWNLOADS(R.string.feed_tab_downloads_new, R.drawable.selector_tab_feed_download),
        FRIENDS(R.string.feed_tab_friends, R.drawable.selector_tab_feed_friends);
        @StringRes
        int title;

        @DrawableRes
        int image;

        Tab(@StringRes int  title, @DrawableRes int image) {
            this.title = title;
            this.image = image;
        }
    }

    private FragmentLikeActivity mActivity;
    private List<Tab> mData;
    /**
     * Null until a tab is selected, in which case no row is drawn as selected.
     */
    private Tab mSelectedTab;
    private TabListener mListener;

    public AdapterFeedTabs(FragmentLikeActivity activity) {
        mActivity = activity;
        mData = new ArrayList<>();
        mData.add(Tab.BEST);
        mData.add(Tab.MY_PUZZLES);
        mData.add(Tab.FRIENDS);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_tab, parent, false);
        final TabViewHolder holder = new TabViewHolder(view);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the click happens and captured by the guarded action,
            // which later uses that index.
            int position = holder.getAdapterPosition();
            new ActionGuard(mActivity.getNavigation()).execute(() -> onViewHolderClick(position));
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Tab item = getItem(position);
        boolean isItemSelected = mSelectedTab == item;
        TabViewHolder viewHolder = (TabViewHolder) holder;
        viewHolder.itemView.setSelected(isItemSelected);
        viewHolder.titleView.setText(item.title);
        viewHolder.iconView.setImageResource(item.image);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    private Tab getItem(int position) {
        return mData.get(position);
    }

    public void setListener(TabListener listener) {
        mListener = listener;
    }

    public void setSelectedTab(Tab tab) {
        mSelectedTab = tab;
        notifyItemChanged(mData.indexOf(tab));
    }

    private void onViewHolderClick(int position) {
        Tab item = getItem(position);
        if (mSelectedTab != item) {
            // The old index is taken before mSelectedTab is replaced so both the previously and
            // newly selected rows are redrawn.
            int lastSelection = mData.indexOf(mSelectedTab);
            mSelectedTab = item;
            notifyItemChanged(position);
            notifyItemChanged(lastSelection);
            // The listener is only told about real changes; clicking the already selected tab does
            // nothing.
            if (mListener != null) {
                mListener.onTabSelected(item);
            }
        }
    }

    public void setDownloadsVisibility(boolean visible) {
        //		    Добавляем или удаляем таб загрузки
        if (visible) {
            // Adding is idempotent: if DOWNLOADS is already present nothing changes.
            for (Tab t : mData) {
                if (t == Tab.DOWNLOADS) {
                    return;
                }
            }

            // DOWNLOADS always goes to the end; with three tabs it lands at index 3, row 2 (the
            // old last tab) is refreshed and row 3 is announced as inserted.
            mData.add(Tab.DOWNLOADS);
            notifyItemChanged(mData.size() - 2);
            notifyItemInserted(mData.size() - 1);
        } else {
            // Removing goes through the iterator so the list can be changed during the loop
            // without ConcurrentModificationException; the index is read before removal so the
            // notification names the right row.
            Iterator<Tab> iterator = mData.iterator();
            while (iterator.hasNext()) {
                Tab t = iterator.next();
                if (t == Tab.DOWNLOADS) {
                    int position = mData.indexOf(t);
                    iterator.remove();
                    notifyItemRemoved(position);
                }
            }
        }
    }

    /**
     * Caches the tab's text and image views looked up once per inflated item.
     */
    static class TabViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView titleView;
        private ImageView iconView;

        public TabViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleView = itemView.findViewById(R.id.text);
            iconView = itemView.findViewById(R.id.image);
        }
    }
}
