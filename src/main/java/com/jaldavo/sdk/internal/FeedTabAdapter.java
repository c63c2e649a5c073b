/*
 * Backs a RecyclerView of feed tabs that starts with BEST, MY_PUZZLES and FRIENDS and can append
 * or drop DOWNLOADS at the end. Each row binds a title and icon chosen by its tab and marks itself
 * selected when that tab equals the single selectedTab field. A tap reads the row's adapter
 * position and posts the switch through the activity's navigation. When the switch runs, selectTab
 * rebinds the new and old rows and then tells the listener. setSelectedTab changes the selection
 * from outside without calling the listener.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FeedTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnTabSelectedListener {
        void onTabSelected(FeedTab tab);
    }

    private FragmentLikeActivity activity;
    /**
     * Ordered tab list whose index is the adapter position, so every insert or removal here must
     * be paired with a matching notify call.
     */
    private List<FeedTab> tabs;
    private OnTabSelectedListener listener;

    /**
     * Currently highlighted tab; null until setSelectedTab or a tap sets it.
     */
    private FeedTab selectedTab;

    public FeedTabAdapter(FragmentLikeActivity activity) {
        this.activity = activity;
        tabs = new ArrayList<>();
        tabs.add(FeedTab.BEST);
        tabs.add(FeedTab.MY_PUZZLES);
        tabs.add(FeedTab.FRIENDS);
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    /**
     * Appends DOWNLOADS as the last tab or removes it; adding is skipped when it is already
     * present, so repeated calls add it only once.
     */
    public void setDownloadsVisible(boolean visible) {
        if (visible) {
            for (FeedTab tab : tabs) {
                if (tab == FeedTab.DOWNLOADS) {
                    return;
                }
            }
            tabs.add(FeedTab.DOWNLOADS);
            // Example: with the three starting tabs the list grows to four, row 2 (FRIENDS) is
            // rebound and row 3 is reported as inserted.
            notifyItemChanged(tabs.size() - 2); // Refresh the tab that was last before.
            notifyItemInserted(tabs.size() - 1);
        } else {
            for (Iterator<FeedTab> iterator = tabs.iterator(); iterator.hasNext(); ) {
                FeedTab tab = iterator.next();
                if (tab == FeedTab.DOWNLOADS) {
                    // The index is taken before removal because it is the position the
                    // RecyclerView still shows for this row; removing through the iterator keeps
                    // the loop valid while the list shrinks.
                    int index = tabs.indexOf(tab);
                    iterator.remove();
                    notifyItemRemoved(index);
                }
            }
        }
    }

    public void setListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeedTab tab = getTab(position);
        // Tabs are enum constants, so an identity comparison decides the highlight.
        boolean selected = selectedTab == tab;

        TabViewHolder vh = (TabViewHolder) holder;
        TabViewHolder.getRoot(vh).setSelected(selected);

        int titleRes = getTitle(tab);
        int iconRes = getIcon(tab);
        TabViewHolder.getTitle(vh).setText(titleRes);
        TabViewHolder.getIcon(vh).setImageResource(iconRes);

    }

    private int getIcon(FeedTab tab) {
        switch (tab) {
            case BEST:
                return DrawableIds.selector_tab_feed_best;
            case MY_PUZZLES:
                return DrawableIds.selector_tab_feed_my;
            case DOWNLOADS:
                return DrawableIds.selector_tab_feed_download;
            case FRIENDS:
                return DrawableIds.selector_tab_feed_friends;
            default:
                // Reached only for a FeedTab constant that is not listed above.
                throw new IncompatibleClassChangeError();
        }
    }

    private int getTitle(FeedTab tab) {
        switch (tab) {
            case BEST:
                return StringIds.feed_tab_best;
            case MY_PUZZLES:
                return StringIds.feed_tab_my_puzzles_new;
            case DOWNLOADS:
                return StringIds.feed_tab_downloads_new;
            case FRIENDS:
                return StringIds.feed_tab_friends;
            default:
                throw new IncompatibleClassChangeError();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(LayoutIds.item_feed_tab, parent, false);

        TabViewHolder holder = new TabViewHolder(view);
        // The listener is set once per created holder and looks up the position at click time, so
        // a recycled holder reports its current row.
        TabViewHolder.getRoot(holder).setOnClickListener(v -> onItemClick(holder, v));
        return holder;
    }

    public void setSelectedTab(FeedTab selectedTab) {
        this.selectedTab = selectedTab;
        // Only the new tab's row is rebound here, and the listener is not called.
        notifyItemChanged(tabs.indexOf(selectedTab));
    }

    private void selectTab(int position) {
        FeedTab tab = getTab(position);

        // Tapping the tab that is already selected does nothing, so the listener is not called.
        if (selectedTab != tab) {
            int oldPosition = tabs.indexOf(selectedTab);
            selectedTab = tab;
            // Both rows are rebound so the highlight moves from the old tab to the new one.
            notifyItemChanged(position);
            notifyItemChanged(oldPosition);
            if (listener != null) {
                listener.onTabSelected(tab);
            }
        }
    }

    private FeedTab getTab(int position) {
        return tabs.get(position);
    }

    private void onItemClick(TabViewHolder holder, View v) {
        // The position is captured at tap time, before the posted action runs.
        int position = holder.getAdapterPosition();
        // The tab switch is handed to the activity's navigation to run.
        new DelayedAction2(activity.getNavigation()).post(() -> onTabClick(position));
    }

    private void onTabClick(int position) {
        selectTab(position);
    }

    /**
     * Caches the row's root, title and icon views, which the adapter reaches through the static
     * getters.
     */
    static class TabViewHolder extends RecyclerView.ViewHolder {

        private View root;
        private TextView title;
        private ImageView icon;

        public TabViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            title = itemView.findViewById(ViewIds.text);
            icon = itemView.findViewById(ViewIds.image);
        }

        static View getRoot(TabViewHolder holder) {
            return holder.root;
        }

        static TextView getTitle(TabViewHolder holder) {
            return holder.title;
        }

        static ImageView getIcon(TabViewHolder holder) {
            return holder.icon;
        }
    }
}
