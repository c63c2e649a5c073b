/*
 * Drives a RecyclerView over a list of mixed ListItem objects. getItemViewType maps each item
 * class to an integer view type, onCreateViewHolder inflates the matching binding and holder and
 * wires click handling, and onBindViewHolder hands the item at the position to the holder. Clicks
 * resolve the holder's current adapter position to an item and forward it to the registered
 * listeners. submitItems replaces the list through a DiffUtil pass, and timer holders are started
 * and stopped as they enter and leave the window.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import app.atlas.Item;

public class ContentAdapter extends RecyclerView.Adapter<BaseViewHolder<?>> {

    /**
     * Given to puzzle and event holders when they are created, so a holder keeps the theme it was
     * built with.
     */
    private boolean darkTheme;
    /**
     * View type constants: the names do not follow the numbers (viewTypeBase is 0, viewTypeSecond
     * 1, up to viewTypeFifteenth 14), and viewTypeSixteenth is 16, leaving 15 unassigned. The
     * values must stay distinct or the switch cases will not compile.
     */
    private final int viewTypeTenth = 9;
    private final int viewTypeTwelfth = 11;
    private final int viewTypeThirteenth = 12;
    private final int viewTypeFifteenth = 14;
    private final int viewTypeEighth = 7;
    private final int viewTypeFourteenth = 13;
    private final int viewTypeFifth = 4;
    private final int viewTypeSecond = 1;
    private final int viewTypeBase = 0;
    private final int viewTypeEleventh = 10;
    private final int viewTypeThird = 2;
    private final int viewTypeNinth = 8;
    private final int viewTypeSixteenth = 16;
    private final int viewTypeFourth = 3;
    private final int viewTypeSixth = 5;
    private final int viewTypeSeventh = 6;
    /**
     * The adapter's own list; submitItems refills it in place and getItems hands out this same
     * instance.
     */
    private List<ListItem> items;
    /**
     * Reused across submitItems calls; each call loads it with the old and new lists before
     * diffing.
     */
    private ListDiffCallback diffHelper;
    private ItemClickListener itemClickListener = null;
    private ItemLongClickListener itemLongClickListener = null;
    /**
     * Read only when grid holders are created, so a change affects grid rows built afterwards, not
     * ones already on screen.
     */
    private boolean compactMode = false;

    public ContentAdapter(boolean darkTheme) {
        this.darkTheme = darkTheme;
        items = new ArrayList<>();
        diffHelper = new ListDiffCallback();
    }

    /**
     * Returns true when a listener handled the long click, so no normal click follows it.
     */
    private boolean dispatchLongClick(View v, int position, ListItem item){

        // Reads the field once so the null check and the call use the same listener.
        ItemLongClickListener tempListener = itemLongClickListener;
        if(tempListener != null){
            tempListener.onItemLongClick(v, position, item);
            return true;
        }

        return false;
    }

    private View.OnClickListener createClickListener(final RecyclerView.ViewHolder c) {
        // The holder is captured rather than a position, so the position is read when the click
        // happens and reflects moves since binding.
        return view -> ContentAdapter.this.onItemClick(c, view);
    }

    private View.OnLongClickListener createLongClickListener(final RecyclerView.ViewHolder c) {
        return view -> ContentAdapter.this.onItemLongClick(c, view);
    }

    private void onItemClick(RecyclerView.ViewHolder c, View itemView) {
        // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder has no
        // position; getItemAt then clamps it to 0, so the click reports the first item.
        final int pos = c.getAdapterPosition();
        notifyItemClick(pos, getItemAt(pos), itemView);
    }

    private boolean onItemLongClick(RecyclerView.ViewHolder c, View itemView) {
        final int pos = c.getAdapterPosition();
        ListItem item = getItemAt(pos);
        return dispatchLongClick(itemView, pos, item);
    }

    private void notifyItemClick(int position, ListItem item, View itemView) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(itemView, item);
        }

        // Checked again, so afterItemClick is skipped if onItemClick cleared the listener.
        if (itemClickListener != null) {
            itemClickListener.afterItemClick(itemView, item);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final BaseViewHolder viewHolder;
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Types 0 and 14 share the package selector holder; they differ only in how
        // onBindViewHolder binds them.
        switch (viewType) {
            case viewTypeBase:
            case viewTypeFifteenth:
                viewHolder = new PackageSelectorViewHolder(ItemPackageSelectorBinding.inflate(inflater, viewGroup,  false), this::createClickListener);
                break;
            case viewTypeSecond:
                // Here the adapter sets the root click listener itself; holders given
                // this::createClickListener attach their own, and types 5, 9, 10 and 12 get no
                // click listener in this method.
                ItemTimerBinding timerBinding = ItemTimerBinding.inflate(inflater, viewGroup,  false);
                TimerViewHolder timerViewHolder = new TimerViewHolder(timerBinding);
                timerBinding.getRoot().setOnClickListener(this.createClickListener(timerViewHolder));
                viewHolder = timerViewHolder;
                break;
            case viewTypeThird:
                ItemSubscriptionOfferBinding binding = ItemSubscriptionOfferBinding.inflate(inflater, viewGroup, false);
                SubscriptionOfferViewHolder offerViewHolder = new SubscriptionOfferViewHolder(binding);
                binding.getRoot().setOnClickListener(this.createClickListener(offerViewHolder));
                viewHolder = offerViewHolder;
                break;
            case viewTypeFourth:
            case viewTypeFourteenth:
                PuzzleItemViewHolder puzzleItemViewHolder = new PuzzleItemViewHolder(darkTheme, ItemPuzzleBinding.inflate(inflater, viewGroup, false), this::createClickListener, this::createLongClickListener);
                viewHolder = puzzleItemViewHolder;
                break;
            case viewTypeFifth:
                ItemEventBinding eventBinding = ItemEventBinding.inflate(inflater, viewGroup, false);
                EventItemViewHolder eventItemViewHolder = new EventItemViewHolder(darkTheme, eventBinding);
                eventBinding.getRoot().setOnClickListener(this.createClickListener(eventItemViewHolder));
                viewHolder = eventItemViewHolder;
                break;
            case viewTypeSixth:
                PuzzleOfferViewHolder puzzleOfferViewHolder = new PuzzleOfferViewHolder(ItemPuzzleOfferBinding.inflate(inflater, viewGroup, false));
                viewHolder = puzzleOfferViewHolder;
                break;
            case viewTypeSeventh:
                ItemLanviTecBinding lanviTecBinding = ItemLanviTecBinding.inflate(inflater, viewGroup, false);
                LanviTecViewHolder lanviTecViewHolder = new LanviTecViewHolder(lanviTecBinding);
                lanviTecBinding.getRoot().setOnClickListener(this.createClickListener(lanviTecViewHolder));
                viewHolder = lanviTecViewHolder;
                break;
            case viewTypeEighth:
                viewHolder = new PuzzleItemHolder(ItemPuzzleHolderBinding.inflate(inflater, viewGroup, false), this::createClickListener, this::createLongClickListener);
                break;
            case viewTypeNinth:
                viewHolder = new CardViewHolder(ItemCardBinding.inflate(inflater, viewGroup, false), this::createClickListener);
                break;
            case viewTypeTenth:
                viewHolder = new GridItemViewHolder(ItemGridBinding.inflate(inflater, viewGroup, false), compactMode);
                break;
            case viewTypeEleventh:
                viewHolder = new RecipeViewHolder(ItemRecipeBinding.inflate(inflater, viewGroup, false));
                break;
            case viewTypeTwelfth:
                ItemFeedRecipesBinding feedRecipesBinding = ItemFeedRecipesBinding.inflate(inflater, viewGroup, false);
                FeedRecipesViewHolder categoryViewHolder = new FeedRecipesViewHolder(feedRecipesBinding);
                feedRecipesBinding.getRoot().setOnClickListener(this.createClickListener(categoryViewHolder));
                viewHolder = categoryViewHolder;
                break;
            case viewTypeThirteenth:
                viewHolder = new PackViewHolder(ItemPackBinding.inflate(inflater, viewGroup, false));
                break;
            case viewTypeSixteenth:
                viewHolder = new PromoViewHolder(ItemPromoBinding.inflate(inflater, viewGroup,  false), this::createClickListener);
                break;
            default:
                // Unknown types yield null; for items in the list, getItemViewType throws before
                // such a type can reach here.
                viewHolder = null;
        }
        return viewHolder;
    }

    public void refreshItem(final ListItem item) {
        // The position comes from indexOf, so only the first element equal to item is refreshed.
        notifyItemChanged(items.indexOf(item));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull final BaseViewHolder<?> holder) {
        super.onViewAttachedToWindow(holder);
        // Starting on attach and unbinding on detach ties the timer holder's work to its time in
        // the window.
        if (holder instanceof LanviTecViewHolder) {
            ((LanviTecViewHolder) holder).startTimer();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull final BaseViewHolder<?> holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof LanviTecViewHolder) {
            ((LanviTecViewHolder) holder).unbind();
        }
    }

    public void submitItems(final List<ListItem> newItems) {
        List<ListItem> oldItems = items;
        // The diff reads the current list, which is the same object as items, so it must run
        // before the clear below.
        diffHelper.setLists(oldItems, newItems);
        // Moves are not detected (false), so reordered items are reported as removals and
        // insertions.
        DiffUtil.calculateDiff(diffHelper, false).dispatchUpdatesTo(this);

        // Copies into the existing list instead of keeping newItems, so later changes to the
        // caller's list do not reach the adapter.
        items.clear();
        items.addAll(newItems);
    }

    public void setCompactMode(final boolean value) {
        this.compactMode = value;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(final ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(final int pos) {
        // Checks run in order and the first match wins; a ListItem class not listed here throws.
        ListItem item = getItemAt(pos);
        if (item instanceof AppReviewElement) {
            return viewTypeEleventh;

        } else if (item instanceof FeedDetailListElement) {
            // The literal 0 equals viewTypeBase.
            return 0;

        } else if (item instanceof SubscribeItem) {
            return viewTypeSecond;

        } else if (item instanceof SubscriptionOfferElement) {
            return viewTypeThird;

        } else if (item instanceof ShopTab2PuzzleOffer) {
            return viewTypeSixth;

        } else if (item instanceof FeedDetailTabsElement) {
            return viewTypeEighth;

        } else if (item instanceof FooterPackElement) {
            return viewTypeSeventh;

        } else if (item instanceof ContentItem) {
            return viewTypeFifth;

        } else if (item instanceof CardItem) {
            return viewTypeNinth;

        } else if (item instanceof GridItem) {
            return viewTypeTenth;

        } else if (item instanceof FeedRecipesElement) {
            return viewTypeTwelfth;

        } else if (item instanceof ShopTab1PackElement) {
            return viewTypeThirteenth;

        } else if (item instanceof ShopTab2PuzzlesElement || item instanceof PuzzlePreviewElement) {
            return viewTypeFourth;

        } else if (item instanceof CollectionItem) {
            return viewTypeFourteenth;

        } else if (item instanceof SinglePuzzleElement) {
            return viewTypeFifteenth;

        } else if (item instanceof PromoItem) {
            return viewTypeSixteenth;

        } else {
            throw new RuntimeException("Item type not found for : " + item);
        }
    }

    public List<ListItem> getItems() {
        // Returns the live list, not a copy; editing it bypasses the diff and change
        // notifications.
        return items;
    }

    // Out-of-range positions are clamped to the first or last item.
    public ListItem getItemAt(final int index) {
        ListItem item;
        // Example: with 3 items, index 5 gives item 2 and index -1 gives item 0. An empty list
        // fails here, as items.get(-1) throws IndexOutOfBoundsException.
        if (index >= items.size()) {
            item = items.get(items.size() - 1);
        } else if (index < 0) {
            item = items.get(0);
        } else {
            return items.get(index);
        }
        return item;
    }

    public boolean isInternalPuzzleAt(final int index) {
        ListItem item = getItemAt(index);
        // True only for a ShopTab2PuzzlesElement whose puzzle source is INTERNAL; the index is
        // clamped as in getItemAt.
        return item instanceof ShopTab2PuzzlesElement && ((ShopTab2PuzzlesElement) item).getPuzzle().getSource() == PuzzleSource.INTERNAL;
    }

    public boolean isAdAt(final int index) {
        // Type 10 comes only from AppReviewElement, so this is true exactly when the clamped item
        // is one.
        return getItemViewType(index) == viewTypeEleventh;
    }

    @Override
    public void onBindViewHolder(@NotNull final BaseViewHolder<?> holder, final int position) {
        ListItem item = getItemAt(position);
        // Switches on the holder's view type, which RecyclerView matches to this position's
        // getItemViewType, so the casts below fit the item class.
        switch (holder.getItemViewType()) {
            case 0:
                FeedDetailListElement listElement = (FeedDetailListElement) item;
                PackageSelectorViewHolder hostViewHolder = ((PackageSelectorViewHolder) holder);
                hostViewHolder.bindPackage(
                        listElement.getPackage(),
                        listElement.getNeedGallery(),
                        listElement.getNeedPhoto(),
                        listElement.getPuzzles()
                );
                break;
            case viewTypeFifteenth:
                SinglePuzzleElement puzzleItem = (SinglePuzzleElement) item;
                PackageSelectorViewHolder viewHolder = (PackageSelectorViewHolder) holder;
                // Single puzzle elements carry no gallery or photo flags, so both are passed as
                // false.
                viewHolder.bindPackage(
                        puzzleItem.getPackage(),
                        false,
                        false,
                        puzzleItem.getPuzzles()
                );
                break;
            default:
                // Every other type uses the holder's generic bind with the raw item.
                BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
                baseViewHolder.bind(item);
                break;
        }
    }
}
