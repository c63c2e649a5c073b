/*
 * Shows the feed tabs as a list, starting with BEST, MY_PUZZLES and FRIENDS, with DOWNLOADS
 * appended or removed by setDownloadsVisibility. A tap runs through a NavigationRunner built from
 * the activity's navigation and then selects the tab, which rebinds the old and new rows and tells
 * the listener; setSelectedTab changes the selection without the listener. The selected row is
 * marked through setSelected on its view, and each tab's title and icon come from a fixed mapping.
 */
package app.feed;

import Xi.Drawables;
import Xi.Ids;
import Xi.Layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.StringResourceIds;
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedTab;

import navigation.NavigationRunner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface TabListener {
        void onTabSelected(SocialFeedTab tab);
    }

    private TabListener listener;
    private List<SocialFeedTab> tabs;
    private SocialFeedTab selectedTab;
    private FragmentLikeActivity activity;

    public TabAdapter(FragmentLikeActivity activity) {
        this.activity = activity;
        tabs = new ArrayList<>();
        tabs.add(SocialFeedTab.BEST);
        tabs.add(SocialFeedTab.MY_PUZZLES);
        tabs.add(SocialFeedTab.FRIENDS);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(Layouts.item_feed_tab, parent, false);
        TabViewHolder tabViewHolder = new TabViewHolder(v);
        // The click handler is attached once per holder and finds the position only later, so it
        // stays valid across rebinding.
        TabViewHolder.getItemView(tabViewHolder).setOnClickListener(view -> onTabViewClick(tabViewHolder, view));
        return tabViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SocialFeedTab tab = getTab(position);
        // Until a tab is selected, selectedTab is null and no row shows as selected.
        boolean selected = selectedTab == tab;
        final TabViewHolder viewHolder = (TabViewHolder) holder;
        TabViewHolder.getItemView(viewHolder).setSelected(selected);

        final int titleId;
        final int drawable;
        switch (tab) {
            case FRIENDS:
                titleId = StringResourceIds.feed_tab_friends;
                drawable = Drawables.selector_tab_feed_friends;
                break;
            case BEST:
                titleId = StringResourceIds.feed_tab_best;
                drawable = Drawables.selector_tab_feed_best;
                break;
            case DOWNLOADS:
                titleId = StringResourceIds.feed_tab_downloads_new;
                drawable = Drawables.selector_tab_feed_download;
                break;
            case MY_PUZZLES:
                titleId = StringResourceIds.feed_tab_my_puzzles_new;
                drawable = Drawables.selector_tab_feed_my;
                break;
            default:
                throw new IncompatibleClassChangeError();
        }

        TabViewHolder.getTitleView(viewHolder).setText(titleId);
        TabViewHolder.getIconView(viewHolder).setImageResource(drawable);
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    public void setListener(TabListener listener) {
        this.listener = listener;
    }

    private void onTabViewClick(final TabViewHolder viewHolder, View view) {
        // The position is read when the navigation runnable runs, so it matches the current adapter.
        new NavigationRunner(activity.getNavigation()).run(() -> {
            final int adapterPosition = viewHolder.getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onTabClick(adapterPosition);
            }
        });
    }

    private void onTabClick(int pos) {
        selectTab(pos);
    }

    private SocialFeedTab getTab(int position) {
        return tabs.get(position);
    }

    private void selectTab(int position) {
        final SocialFeedTab selected = getTab(position);
        // A tap on the tab that is already selected is ignored, so the listener only hears of real
        // changes.
        if (selectedTab == selected) {
            return;
        }

        // This is -1 when no tab was selected before.
        int lastSelected = tabs.indexOf(selectedTab);
        selectedTab = selected;

        notifyItemChanged(position);
        notifyItemChanged(lastSelected);

        if (listener != null) {
            listener.onTabSelected(selected);
        }
    }

    /**
     * Sets the selection without calling the listener. The rows of the old and new tab are refreshed.
     */
    public void setSelectedTab(SocialFeedTab tab) {
        // There is no early return for an unchanged tab: the new row is rebound either way, and
        // the old one only if it was in the list and differs.
        int lastSelected = tabs.indexOf(selectedTab);
        selectedTab = tab;
        int pos = tabs.indexOf(tab);
        notifyItemChanged(pos);
        if (lastSelected != -1 && lastSelected != pos) {
            notifyItemChanged(lastSelected);
        }
    }

    public void setDownloadsVisibility(boolean visible) {
        // Adding is skipped when DOWNLOADS is already present, so repeated calls add it only once.
        if (visible) {
            for (SocialFeedTab tab : tabs) {
                if (tab == SocialFeedTab.DOWNLOADS) {
                    return;
                }
            }
            tabs.add(SocialFeedTab.DOWNLOADS);
            // Rebinds the row that came before DOWNLOADS; e.g. with 3 tabs, DOWNLOADS lands at
            // index 3 and row 2 is refreshed.
            notifyItemChanged(tabs.size() - 2);
            notifyItemInserted(tabs.size() - 1);
        } else {
            Iterator<SocialFeedTab> iterator = tabs.iterator();
            while (iterator.hasNext()) {
                SocialFeedTab tab = iterator.next();
                if (tab == SocialFeedTab.DOWNLOADS) {
                    // The index is read before iterator.remove, while the row is still in the
                    // list, so the notification names its old position.
                    int pos = tabs.indexOf(tab);
                    iterator.remove();
                    notifyItemRemoved(pos);
                }
            }
        }
    }

    /**
     * Keeps its own itemView field holding the same view as the base class, and the views are
     * reached through static getters.
     */
    static class TabViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private TextView titleView;
        private ImageView iconView;

        public TabViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleView = (TextView) itemView.findViewById(Ids.text);
            iconView = (ImageView) itemView.findViewById(Ids.image);
        }

        public static View getItemView(TabViewHolder viewHolder) {
            return viewHolder.itemView;
        }

        public static TextView getTitleView(TabViewHolder viewHolder) {
            return viewHolder.titleView;
        }

        public static ImageView getIconView(TabViewHolder viewHolder) {
            return viewHolder.iconView;
        }
    }

}
