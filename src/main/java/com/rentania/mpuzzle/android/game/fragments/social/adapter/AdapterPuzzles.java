/*
 * Shared base adapter for puzzle grids. It holds a flat list of PuzzleItem rows whose type ordinal
 * doubles as the view type, and it creates and binds only PUZZLE rows itself, leaving buttons,
 * headers and footers to subclasses. Subclasses seed their fixed rows in initAdapter and call
 * insertData, which fills empty placeholders first and puts the rest after the last puzzle or add
 * button. Outside delete mode, taps go to OnFeedClickListener. In delete mode, taps toggle a
 * per-item delete flag that getSelectedPuzzles and deleteSelectedPuzzles read.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.holder.HolderPuzzle;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;

import java.util.ArrayList;
import java.util.List;

public class AdapterPuzzles extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	protected List<PuzzleItem> mData;
	protected int mItemWidth;
	/**
	 * Number of placeholder slots that subclasses create in initAdapter. It must be set before
	 * that call.
	 */
	protected int mEmptyButtonsCount;
	protected boolean mShowAvatar = true;
	protected Context mContext;
	protected EMaskMode mMaskMode = EMaskMode.OPENED;
	protected OnFeedClickListener mOnFeedClickListener;
	/**
	 * While true, taps select rows for deletion instead of opening them. It is also passed into
	 * each PUZZLE holder's bind.
	 */
	private boolean deleteMode;
	
	public interface OnFeedClickListener
	{
		void onClickPuzzle(View view, SoPuzzle puzzle);
		void onClickUserAvatar(SoPuzzle puzzle);
		void onClickBtnAdd();
		void onClickBtnFacebook();
		void onLongClickPuzzle(SoPuzzle puzzle);
	}

	public enum EMaskMode
	{
		HIDDEN, OPENED, OPENED_CONSIDER_DOWNLOADS
	}
	
	public AdapterPuzzles(Context context)
	{
		mContext = context;
		mData = new ArrayList<PuzzleItem>();
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		Context context = parent.getContext();
		// viewType is the ordinal from getItemViewType, mapped back to the enum. Only PUZZLE is
		// handled here and other types return null, so subclasses intercept their own types before
		// calling super.
		PuzzleItem.Type type = PuzzleItem.Type.values()[viewType];
		switch (type)
		{
			case PUZZLE:
				return HolderPuzzle.create(context, parent);
			default:
				return null;
		}
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position)
	{
		final PuzzleItem item = getItem(position);

		switch (item.getType())
		{
			case PUZZLE:
				final HolderPuzzle puzzleHolder = (HolderPuzzle) holder;
				puzzleHolder.bind(item, mShowAvatar, deleteMode, mMaskMode, new View.OnClickListener(){
					@Override
					public void onClick(View v)
					{
						// The position is read from the holder at click time, so it reflects
						// inserts and removals made since binding.
						int position = puzzleHolder.getAdapterPosition();
						PuzzleItem item = getItem(position);
						SoPuzzle puzzle = item.getPuzzle();

						if (deleteMode)
						{
							// In delete mode a tap only flips the delete flag and rebinds that
							// row.
							item.setSelectedToDelete(!item.isSelectedToDelete());
							notifyItemChanged(position);
							return;
						}
						
						if (mOnFeedClickListener != null)
						{
							// The view with id user opens the puzzle's author. Any other clicked
							// view opens the puzzle and passes the image view along.
							if (v.getId() != R.id.user)
								mOnFeedClickListener.onClickPuzzle(puzzleHolder.image, puzzle);
							else
								mOnFeedClickListener.onClickUserAvatar(puzzle);
						}
					}
				}, new View.OnLongClickListener(){
					@Override
					public boolean onLongClick(View view)
					{
						int position = puzzleHolder.getAdapterPosition();
						PuzzleItem item = getItem(position);
						SoPuzzle puzzle  = item.getPuzzle();

						// A long press outside delete mode marks this puzzle before the listener
						// is told, so it starts out selected.
						if (!deleteMode)
							item.setSelectedToDelete(true);
						
						mOnFeedClickListener.onLongClickPuzzle(puzzle);
						return true;
					}
				});
				break;
		}
	}

	@Override
	public void onViewRecycled(RecyclerView.ViewHolder holder)
	{
		super.onViewRecycled(holder);
		// Calls stopLoad on a recycled puzzle holder.
		if (holder instanceof HolderPuzzle)
			((HolderPuzzle)holder).stopLoad();
	}

	@Override
	public int getItemViewType(int position)
	{
		return getItem(position).getType().ordinal();
	}

	@Override
	public int getItemCount()
	{
		return mData.size();
	}
	
	/**
	 * For a grid with spanCount columns, date headers and footers take a full row and everything
	 * else takes one cell.
	 */
	public int getSpanSize(int position, int spanCount)
	{
		PuzzleItem item = getItem(position);
		switch (item.getType())
		{
			case DATE:
			case FOOTER_FACEBOOK:
			case FOOTER_INVITE_FRIENDS:
			case FOOTER_PUBLISH_PHOTOS:
			{
				return spanCount;
			}
			default:
			{
				return 1;
			}
		}
	}
	
	public PuzzleItem getItem(int position)
	{
		return mData.get(position);
	}

	public void setOnFeedClickListener(OnFeedClickListener listener)
	{
		mOnFeedClickListener = listener;
	}
	
	public void setShowAvatar(boolean showAvatar)
	{
		mShowAvatar = showAvatar;
	}
	
	public void setEmptyButtonsCount(int emptyButtonsCount)
	{
		mEmptyButtonsCount = emptyButtonsCount;
	}
	
	protected void removePuzzleItem(PuzzleItem puzzleItem)
	{
		// indexOf returns -1 when the item is absent, which makes the removal a no-op.
		int removePosition = mData.indexOf(puzzleItem);
		if (removePosition >= 0)
		{
			mData.remove(removePosition);
			notifyItemRemoved(removePosition);
		}
	}
	
	public List<PuzzleItem> getData()
	{
		return mData;
	}
	
	/**
	 * Clears rows without notifying. Subclasses re-add their fixed rows and decide on the notify.
	 */
	public void initAdapter()
	{
		mItemWidth = 0;
		mData.clear();
	}

	public void insertData(List<SoPuzzle> data)
	{
		// поиск позиции после последнего пазла или кнопки добавления
		int firstPosition = 0;
		// Scans backwards for the last PUZZLE or BUTTON_ADD. firstPosition stays 0 if there is
		// none.
		for (int i = 0 + mData.size() - 1; i >= firstPosition; i--)
		{
			PuzzleItem.Type type = mData.get(i).getType();
			if (type == PuzzleItem.Type.PUZZLE || type == PuzzleItem.Type.BUTTON_ADD)
			{
				firstPosition = i + 1;
				break;
			}
		}
		
		// заменить пустые кнопки после найденной позиции
		int emptyCount = firstPosition;
		int replacedCount = 0;
		// From firstPosition on, each BUTTON_EMPTY row is replaced by one puzzle until data runs
		// out. Other row types are skipped.
		for (int i = firstPosition; i < mData.size(); i++)
		{
			PuzzleItem.Type type = mData.get(i).getType();
			if (replacedCount < data.size() && type == PuzzleItem.Type.BUTTON_EMPTY)
			{
				// заменить
				PuzzleItem oldItem = mData.get(i);
				PuzzleItem newPuzzleItem = new PuzzleItem(PuzzleItem.Type.PUZZLE, data.get(replacedCount++));
				mData.set(i, newPuzzleItem);
			}
		}
		int positionStartEmpty = emptyCount;
		// The range assumes the replaced placeholders run consecutively from firstPosition.
		notifyItemRangeChanged(positionStartEmpty, replacedCount);

		int positionStartInsert = replacedCount + emptyCount;
		int insertCount = 0;
		// Puzzles left after the placeholders are filled go right after the replaced ones, ahead
		// of any footer. Example: [ADD, EMPTY, EMPTY, FOOTER] with 3 puzzles gives firstPosition
		// 1, replaces rows 1 and 2, and inserts the third at 3, giving [ADD, P, P, P, FOOTER].
		for (int i = replacedCount; i < data.size(); i++)
		{
			SoPuzzle puzzle = data.get(i);

			PuzzleItem puzzleItem = new PuzzleItem(PuzzleItem.Type.PUZZLE, puzzle);
			mData.add(firstPosition + i, puzzleItem);
			insertCount++;
		}
		
		if (insertCount > 0)
		{
			notifyItemRangeInserted(positionStartInsert, insertCount);
		}
	}

	public boolean isDeleteMode()
	{
		return deleteMode;
	}

	public void setDeleteMode(boolean deleteMode)
	{
		this.deleteMode = deleteMode;
		// Rebinds every row so the holders pick up the new mode.
		notifyItemRangeChanged(0, getItemCount());
	}
	
	public void setMaskMode(EMaskMode mode)
	{
		mMaskMode = mode;
	}

	public void unselectAllPuzzles()
	{
		// Only clears the flags. Nothing is notified here, so rows keep their look until they are
		// rebound.
		for (PuzzleItem item : mData)
		{
			item.setSelectedToDelete(false);
		}
	}

	public List<SoPuzzle> getSelectedPuzzles()
	{
		List<SoPuzzle> selected = new ArrayList<SoPuzzle>();
		// Walks from the end, so the result lists the selected puzzles last to first.
		for (int i = mData.size() - 1; i >= 0; i--)
		{
			PuzzleItem item = mData.get(i);
			if (item.isSelectedToDelete())
			{
				selected.add(item.getPuzzle());
			}
		}
		
		return selected;
	}

	public void deleteSelectedPuzzles()
	{
		List<SoPuzzle> selected = new ArrayList<SoPuzzle>();
		// Removing from the end keeps the indexes of unvisited rows valid, and each removal is
		// notified at its own index.
		for (int i = mData.size() - 1; i >= 0; i--)
		{
			PuzzleItem item = mData.get(i);
			if (item.isSelectedToDelete())
			{
				selected.add(item.getPuzzle());
				mData.remove(i);
				notifyItemRemoved(i);
			}
		}
	}
}
