/*
 * RecyclerView adapter for a grid of puzzle list items. It keeps a full item list and a separate
 * visible list, and filter mode decides which one backs the item count, positions and binding.
 * View types are item type ordinals; only PUZZLE and LOAD_PLACEHOLDER items get holders, and
 * puzzle holders receive click and long-click listeners that either toggle selection or forward to
 * the PuzzleActionListener. Removals and additions on the full list use fine-grained notify calls,
 * while switching filter or selection mode rebinds everything.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PuzzleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Footer state handed to every puzzle holder when it binds.
	 */
	public static enum FooterVisibility {
		HIDDEN,
		OPENED,
		OPENED_CONSIDER_DOWNLOADS
	}

	/**
	 * The click handlers in this adapter call onPuzzleClick, onUserClick and onPuzzleLongClick.
	 */
	public interface PuzzleActionListener {
		void onPuzzleClick(List<View> maskViews, Puzzle puzzle);
		void onUserClick(Puzzle puzzle);
		void onFooterClick();
		void onInviteClick();
		void onPublishPhotosClick();
		void onPuzzleLongClick(Puzzle puzzle);
	}

	protected Context context;
	private LayoutInflater inflater;
	protected PuzzleActionListener listener;

	/**
	 * Full list; removal, selection and addPuzzles all work on this list.
	 */
	protected List<ListItem2> items;
	/**
	 * Backs the adapter instead of items while filterMode is on; addLoadPlaceholders appends here.
	 */
	protected List<ListItem2> visibleItems;

	/**
	 * Stored by setSpanCount; getSpanSize takes its count as an argument instead.
	 */
	protected int spanCount;
	protected boolean itemsEnabled = true;
	protected FooterVisibility state = FooterVisibility.OPENED;

	/**
	 * Reset to 0 by clearItems.
	 */
	protected int loadedCount;
	private boolean selecting = false;
	private boolean filterMode = false;

	public PuzzleListAdapter(Context context) {
		this.context = context;
		items = new ArrayList<ListItem2>();
		visibleItems = new ArrayList<ListItem2>();
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getItemCount() {
		// Must use the same list as getItem so every RecyclerView position maps into it.
		if (filterMode)
			return visibleItems.size();
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// onCreateViewHolder turns the ordinal back into a type, so both rely on the same enum
		// order.
		return getItem(position).getType().ordinal();
	}

	public void removeSelected() {
		List<Puzzle> list = new ArrayList<Puzzle>();
		// Walks backwards so removing an item never shifts indices still to be visited, and each
		// notifyItemRemoved gets the index as it stands at that moment.
		for (int i = items.size() - 1; i >= 0; i--) {
			ListItem2 item = items.get(i);
			if (item.isSelected()) {
				list.add(item.getPuzzle());
				items.remove(i);
				notifyItemRemoved(i);
			}
		}
	}

	public List<ListItem2> getItems(){
		return items;
	}

	public ListItem2 getItem(int position) {
		if (filterMode)
			return visibleItems.get(position);
		return items.get(position);
	}

	public List<Puzzle> getSelectedItems(){
		List<Puzzle> list = new ArrayList<Puzzle>();
		// Walks from last to first, so the result is in reverse list order.
		for (int i = items.size() - 1; i >= 0; i--){
			ListItem2 item = items.get(i);
			if (item.isSelected())
				list.add(item.getPuzzle());
		}
		return list;
	}

	/**
	 * Date and footer types span the whole row and everything else takes one column; with
	 * spanCount 3 a DATE item returns 3 and a PUZZLE item 1.
	 */
	public int getSpanSize(int position, int spanCount) {
		ListItem2 item = getItem(position);
		switch (item.getType()) {
		case DATE:
		case FOOTER_FACEBOOK:
		case FOOTER_INVITE_FRIENDS_FACEBOOK:
		case FOOTER_PUBLISH_PHOTOS:
			return spanCount;
		default:
			return 1;
		}
	}

	public void clearItems() {
		// Only the full list is cleared; visibleItems stays as it is and the RecyclerView is not
		// notified here.
		loadedCount = 0;
		items.clear();
	}

	public void addLoadPlaceholders() {
		// Appends 20 placeholders to the visible list without a notify call.
		for (int i = 0; i < 20; i++)
			visibleItems.add(new ListItem2(ListItem2.Type.LOAD_PLACEHOLDER));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ListItem2 listItem = getItem(position);
		// Only PUZZLE items are bound; other types are left as created.
		switch (listItem.getType()) {
		case PUZZLE: {
			final ItemViewHolder2 puzzleHolder = (ItemViewHolder2)holder;
			// Enabled, selection and footer state are read at bind time, so changing them takes
			// effect on the next bind.
			puzzleHolder.bind(listItem, itemsEnabled, selecting, state, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The position is read at click time, not captured at bind time, so it stays
					// right after inserts or removals; NO_POSITION means the holder is no longer
					// attached to an item.
					int position = puzzleHolder.getAdapterPosition();
					if (position == RecyclerView.NO_POSITION)
						return;

					ListItem2 listItem = getItem(position);
					Puzzle puzzle = listItem.getPuzzle();
					// In selection mode a click only toggles the item and rebinds that one
					// position.
					if (selecting) {
						listItem.setSelected(!listItem.isSelected());
						notifyItemChanged(position);
					} else {
						if (listener != null) {
                            // A click on the user view goes to onUserClick; any other view opens
                            // the puzzle with the holder's mask views.
                            int id = v.getId();
                            if (id == CommonViewIds.user) {
                                listener.onUserClick(puzzle);
                            } else {
                                listener.onPuzzleClick(puzzleHolder.getMaskViews(), puzzle);
                            }
						}
					}
				}
			}, new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					// Same late position lookup as the click handler; returning false leaves the
					// event unconsumed.
					int position = puzzleHolder.getAdapterPosition();
					if (position == RecyclerView.NO_POSITION)
						return false;

					ListItem2 listItem = getItem(position);
					Puzzle puzzle = listItem.getPuzzle();
					// Outside selection mode the item is marked selected without a rebind; the
					// listener is told in both modes, and returning true consumes the event.
					if (!selecting) {
						listItem.setSelected(true);
					}
					if (listener != null)
						listener.onPuzzleLongClick(puzzle);
					return true;
				}
			});
			break;
		}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		// Reverses the ordinal produced by getItemViewType.
		ListItem2.Type type = ListItem2.Type.values()[viewType];
		switch (type) {
		case PUZZLE:
			return ItemViewHolder2.inflate3(inflater, parent);
		case LOAD_PLACEHOLDER:
			return PlaceholderViewHolder.create(inflater, parent);
		}
		// Types other than PUZZLE and LOAD_PLACEHOLDER get no holder.
		return null;
	}

	@Override
	public void onViewRecycled(RecyclerView.ViewHolder holder) {
		super.onViewRecycled(holder);
		// Puzzle holders release their images when recycled.
		if (holder instanceof ItemViewHolder2)
			((ItemViewHolder2) holder).clearImages();
	}

	public void addPuzzles(List<Puzzle> puzzles) {
		int startWritePos = 0;
		// Writing starts just after the last PUZZLE or BUTTON_ADD item, or at 0 if there is none.
		for (int i = items.size() - 1; i >= 0; i--) {
		    ListItem2.Type type = items.get(i).getType();
		    if (type == ListItem2.Type.PUZZLE || type == ListItem2.Type.BUTTON_ADD) {
		        startWritePos = i + 1;
		        break;
		    }
		}
		int writePos = startWritePos;
		int puzzleCounter = 0;
		// Fill empty slots first, then append the remaining puzzles
		for (int i = startWritePos; i < items.size(); i++) {
		    ListItem2.Type type = items.get(i).getType();
            // BUTTON_EMPTY items from that point on are replaced in order until the puzzles run
            // out.
            if (puzzleCounter < puzzles.size() && type == ListItem2.Type.BUTTON_EMPTY) {
                ListItem2 old = items.get(i);
                items.set(i, new ListItem2(ListItem2.Type.PUZZLE, puzzles.get(puzzleCounter)));
                puzzleCounter++;
            }
		}
		// With PUZZLE items at 0 to 4, BUTTON_EMPTY at 5 and 6 and three new puzzles, positions 5
		// and 6 are marked changed.
		notifyItemRangeChanged(writePos, puzzleCounter);
		writePos += puzzleCounter;
		int insertedCount = 0;
		// Leftover puzzles are inserted right after the filled slots; in that example the third
		// goes in at index 7.
		for(int i = puzzleCounter; i < puzzles.size(); i++) {
            Puzzle puzzle = puzzles.get(i);
		    items.add(writePos + insertedCount, new ListItem2(ListItem2.Type.PUZZLE, puzzle));
		    insertedCount++;
		}
		// Skips the insert notification when every puzzle filled an empty slot.
		if (insertedCount > 0)
		    notifyItemRangeInserted(writePos, insertedCount);
	}

	public boolean isSelectionOn() {
		return selecting;
	}

	public boolean isFiltered() {
		return filterMode;
	}

	protected void removeItem(ListItem2 item) {
		int i = items.indexOf(item);
		if (i >= 0) {
			items.remove(i);
			notifyItemRemoved(i);
		}
	}

	public void setSelecting(boolean selecting) {
		this.selecting = selecting;
		// Rebinds every item so each holder picks up the new mode.
		notifyItemRangeChanged(0, getItemCount());
	}

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

	public void setState(FooterVisibility state) {
		// Takes effect only when holders are next bound.
		this.state = state;
	}

	public void setListener(PuzzleActionListener listener) {
		this.listener = listener;
	}

	public void setItemsEnabled(boolean enabled) {
		// Takes effect only when holders are next bound.
		itemsEnabled = enabled;
	}

	public void setFiltered(boolean filtered){
		filterMode = filtered;
		// Switching the backing list changes every position, so the whole data set is reported
		// changed.
		notifyDataSetChanged();
	}

	public void deselectAll() {
		// Clears flags on the full list only and notifies nothing.
		for (ListItem2 listItem : items)
			listItem.setSelected(false);
	}


}
