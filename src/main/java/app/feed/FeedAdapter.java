/*
 * Supplies a RecyclerView with FeedItem rows, switching between the real item list and a separate
 * list of loading placeholders through loadPlaceholders. View types are ItemType ordinals; only
 * PUZZLE and LOAD_PLACEHOLDER rows get holders here, and only PUZZLE rows are bound, with click
 * handlers that either toggle delete selection or forward to the FeedClickListener. insertData
 * places new puzzles after the last PUZZLE or BUTTON_ADD row, filling BUTTON_EMPTY slots first and
 * then inserting the rest. Deletion state lives on each FeedItem and is read back by
 * getSelectedPuzzles and deleteSelectedPuzzles.
 */
package app.feed;

import app.social.feed.PlaceholderHolder;
import app.social.feed.PuzzleItemHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.social.objects.SoPuzzle;

import Xi.Ids;

import java.util.ArrayList;
import java.util.List;

public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public enum MaskMode {
        HIDDEN,
        OPENED,
        OPENED_CONSIDER_DOWNLOADS
    }

    public interface FeedClickListener {
        void onClickPuzzle(List<View> sharedElements, SoPuzzle puzzle);

        void onClickUserAvatar(SoPuzzle puzzle);

        void onClickBtnFilter(View view);

        void onClickBtnFacebook();

        void onClickInviteFbFriend();

        void onLongClickPuzzle(SoPuzzle puzzle);

        void onClickBtnAdd();
    }

    /**
     * getData hands out this same list, so edits made through it skip the notify calls.
     */
    protected List<FeedItem> items;
    /**
     * Filled by initLoadPlaceholders and shown instead of items while loadPlaceholders is true.
     */
    protected List<FeedItem> placeholderItems;
    protected Context context;
    protected boolean showAvatar = true;
    protected int page;
    protected MaskMode maskMode = MaskMode.OPENED;
    private LayoutInflater inflater;
    private boolean deleteMode;

    protected FeedClickListener listener;
    private boolean loadPlaceholders;
    protected int emptyButtonsCount;

    public FeedAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        placeholderItems = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Looks the item up with equals; an item not in the list is ignored and nothing is notified.
     */
    protected void removeItem(FeedItem item) {
        int pos = items.indexOf(item);
        if (pos >= 0) {
            items.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    public List<FeedItem> getData() {
        return items;
    }

    /**
     * Counts, view types, binding and click handling all read rows through here, so they all
     * follow whichever list is active.
     */
    public FeedItem getItem(int position) {
        if (loadPlaceholders) {
            return placeholderItems.get(position);
        }
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The enum ordinal is the view type, and onCreateViewHolder turns it back into the enum.
        return getItem(position).getType().ordinal();
    }

    public void setOnFeedClickListener(FeedClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FeedItem.ItemType type = FeedItem.ItemType.values()[viewType];
        switch (type) {

            case PUZZLE:
                return PuzzleItemHolder.create(inflater, parent);
            case LOAD_PLACEHOLDER:
                return PlaceholderHolder.create(inflater, parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only PUZZLE rows are bound; placeholder holders stay as created.
        FeedItem item = getItem(position);

        switch (item.getType()) {
            case PUZZLE:
                final PuzzleItemHolder puzzleHolder = (PuzzleItemHolder) holder;
                puzzleHolder.bind(item, showAvatar, deleteMode, maskMode, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than captured at bind time, so
                        // it stays correct after inserts and removals; NO_POSITION means the row
                        // is no longer in the adapter.
                        int pos = puzzleHolder.getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        FeedItem feedItem = getItem(pos);
                        SoPuzzle puzzle = feedItem.getPuzzle();
                        // In delete mode a tap only flips the row's selection and rebinds it,
                        // without calling the listener.
                        if (deleteMode) {
                            feedItem.setSelectedToDelete(!feedItem.isSelectedToDelete());
                            notifyItemChanged(pos);
                        } else if (listener != null) {
                            // One click listener serves both the avatar view and the rest of the
                            // card, and the view id tells them apart.
                            if (v.getId() == Ids.user) {
                                listener.onClickUserAvatar(puzzle);
                            } else {
                                listener.onClickPuzzle(puzzleHolder.getSharedElement(), puzzle);
                            }
                        }
                    }
                }, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int pos = puzzleHolder.getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) {
                            return false;
                        }
                        FeedItem feedItem = getItem(pos);
                        SoPuzzle puzzle = feedItem.getPuzzle();

                        // A long press outside delete mode pre-selects the pressed puzzle before
                        // the listener hears of it; in delete mode the selection is left
                        // unchanged.
                        if (!deleteMode) {
                            feedItem.setSelectedToDelete(true);
                        }
                        listener.onLongClickPuzzle(puzzle);
                        return true;
                    }
                });
                break;
        }
    }

    /**
     * DATE and footer rows take the full width and every other row takes one column, e.g. with 3
     * columns a FOOTER_FACEBOOK row returns 3 and a PUZZLE row 1.
     */
    public int getSpanSize(int position, int columnCount) {
        FeedItem item = getItem(position);
        switch (item.getType()) {
            case DATE:
            case FOOTER_FACEBOOK:
            case FOOTER_INVITE_FRIENDS_FACEBOOK:
            case FOOTER_PUBLISH_PHOTOS:
                return columnCount;
        }
        return 1;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof PuzzleItemHolder) {
            PuzzleItemHolder pHolder = (PuzzleItemHolder) holder;
            pHolder.stopLoad();
        }
    }

    @Override
    public int getItemCount() {
        if (loadPlaceholders) {
            return placeholderItems.size();
        }
        return items.size();
    }

    /**
     * Clears the rows but issues no notify call.
     */
    public void initAdapter() {
        page = 0;
        items.clear();
    }

    public boolean isLoadPlaceholdersVisible() {
        return loadPlaceholders;
    }

    /**
     * Notifies a full refresh, because the visible list swaps wholesale between items and
     * placeholderItems.
     */
    public void showLoadPlaceholders(boolean shown) {
        loadPlaceholders = shown;
        notifyDataSetChanged();
    }

    /**
     * Appends 20 placeholders on each call, so two calls give 40.
     */
    public void initLoadPlaceholders() {
        for (int i = 0; i < 20; i++) {
            placeholderItems.add(new FeedItem(FeedItem.ItemType.LOAD_PLACEHOLDER));
        }
    }

    /**
     * Example: with rows [PUZZLE, BUTTON_EMPTY, BUTTON_EMPTY, FOOTER_FACEBOOK] and 3 new puzzles,
     * the backward scan stops at index 0, so pos is 1. The rows at 1 and 2 become the first two
     * puzzles, giving insertedItems 2. insertStart is then 3, and the third puzzle is added at
     * index 3, which pushes the footer to index 4.
     */
    public void insertData(List<SoPuzzle> items) {
        int pos = this.items.size() - 1;

        // Find last PUZZLE or BUTTON_ADD, new puzzles go after it
        while (pos >= 0) {
            FeedItem.ItemType type = this.items.get(pos).getType();
            if (type == FeedItem.ItemType.PUZZLE || type == FeedItem.ItemType.BUTTON_ADD) {
                break;
            }
            pos--;
        }
        // With no PUZZLE or BUTTON_ADD row the scan ends at -1, so pos becomes 0 and the puzzles
        // start at the top.
        pos++;

        // replace for BUTTON_EMPTY
        int insertedItems = 0;
        for (int itemIndex = pos; itemIndex < this.items.size(); itemIndex++) {
            FeedItem.ItemType type = this.items.get(itemIndex).getType();
            // Replacing keeps the list size, so these rows are reported as changed rather than
            // inserted.
            if (insertedItems < items.size() && type == FeedItem.ItemType.BUTTON_EMPTY) {
                FeedItem oldItem = this.items.get(itemIndex);
                this.items.set(itemIndex, new FeedItem(FeedItem.ItemType.PUZZLE, items.get(insertedItems)));
                insertedItems++;
            }
        }
        notifyItemRangeChanged(pos, insertedItems);

        // insert other items
        int insertStart = insertedItems + pos;
        int addedItems = 0;
        // The remaining puzzles go in one after another from pos + insertedItems, keeping their
        // arrival order.
        for (; insertedItems < items.size(); insertedItems++) {
            SoPuzzle puzzle = items.get(insertedItems);
            this.items.add(pos + insertedItems, new FeedItem(FeedItem.ItemType.PUZZLE, puzzle));
            addedItems++;
        }
        if (addedItems > 0) {
            notifyItemRangeInserted(insertStart, addedItems);
        }
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }

    /**
     * Every row is rebound so that the holders pick up the new deleteMode flag.
     */
    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        notifyItemRangeChanged(0, getItemCount());
    }

    public void deleteSelectedPuzzles() {
        List<SoPuzzle> selectedPuzzles = new ArrayList<>();
        // Walks backwards so that removing index i doesn't shift the rows still to be checked;
        // each removal is notified on its own.
        for (int i = items.size() - 1; i >= 0; i--) {
            FeedItem item = items.get(i);
            if (item.isSelectedToDelete()) {
                selectedPuzzles.add(item.getPuzzle());
                items.remove(i);
                notifyItemRemoved(i);
            }
        }

    }

    /**
     * Collected from the end, so the result is in reverse feed order.
     */
    public List<SoPuzzle> getSelectedPuzzles() {
        List<SoPuzzle> selectedPuzzles = new ArrayList<>();
        for (int i = items.size() - 1; i >= 0; i--) {
            FeedItem item = items.get(i);
            if (item.isSelectedToDelete()) {
                selectedPuzzles.add(item.getPuzzle());
            }
        }
        return selectedPuzzles;
    }

    public void setShowAvatar(boolean showAvatar) {
        this.showAvatar = showAvatar;
    }

    /**
     * Only the flags change; there is no notify call, so visible rows keep their old look until
     * they are rebound.
     */
    public void unselectAllPuzzles() {
        for (FeedItem item : this.items) {
            item.setSelectedToDelete(false);
        }
    }

    public void setEmptyButtonsCount(int count) {
        this.emptyButtonsCount = count;
    }

    /**
     * No notify call here; the mode takes effect as rows are next bound.
     */
    public void setMaskMode(MaskMode mode) {
        this.maskMode = mode;
    }
}
