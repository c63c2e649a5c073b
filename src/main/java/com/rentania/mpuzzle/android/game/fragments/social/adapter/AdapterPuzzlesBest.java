/*
 * Grid of best puzzles: an add button at the top, fetched puzzles after it and, when enabled, date
 * header rows wherever the time-ago label changes between consecutive items. Headers are
 * recomputed after initAdapter and after every insertData. Existing DATE rows set the running
 * label, so a repeat pass skips runs that already start with a matching header.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.rentania.mpuzzle.android.game.fragments.social.adapter.holder.HolderAddButton;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.holder.HolderDate;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;

import java.util.List;

public class AdapterPuzzlesBest extends AdapterPuzzles
{
	/**
	 * Off by default. It must be set before initAdapter or insertData for headers to appear.
	 */
	private boolean mNeedDateHeaders = false;

	public AdapterPuzzlesBest(Context context)
	{
		super(context);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		Context context = parent.getContext();
		PuzzleItem.Type type = PuzzleItem.Type.values()[viewType];
		switch (type)
		{
			case BUTTON_ADD:
				return HolderAddButton.create(context, parent);
			case DATE:
				return HolderDate.create(context, parent);
			default:
				return super.onCreateViewHolder(parent, viewType);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		final PuzzleItem item = getItem(position);

		switch (item.getType())
		{
			case BUTTON_ADD:
				HolderAddButton buttonAddHolder = (HolderAddButton) holder;
				buttonAddHolder.bind(mOnFeedClickListener, item, position);
				break;
			case DATE:
				HolderDate dateHolder = (HolderDate) holder;
				dateHolder.bind(item, position);
				break;
			default:
				super.onBindViewHolder(holder, position);
		}
	}

	@Override
	public void initAdapter()
	{
		super.initAdapter();
		// The add button goes in first, then the headers, then one full notify.
		mData.add(new PuzzleItem(PuzzleItem.Type.BUTTON_ADD));
		insertDateHeaders();
		notifyDataSetChanged();
	}

	@Override
	public void insertData(List<SoPuzzle> data)
	{
		super.insertData(data);
		insertDateHeaders();
	}
	
	private void insertDateHeaders()
	{
		if (mNeedDateHeaders == false)
			return;
		
		// разместить блоки с датами
		String lastTimeAgoLabel = "";
		// A header goes right before the first item whose label differs from the running one.
		for (int i = 0; i < mData.size(); i++)
		{
			PuzzleItem item = mData.get(i);
			String timeAgoLabel = item.getTimeAgoLabel();
			if (item.getType() == PuzzleItem.Type.DATE)
				lastTimeAgoLabel = item.getDateLabel();

			if (timeAgoLabel != null && !lastTimeAgoLabel.equalsIgnoreCase(timeAgoLabel))
			{
				// If the item follows the add button at index 0, the header goes at 0, above the
				// button. Either way the item shifts down one row and is met again on a later pass
				// with a matching label, so it gets no second header.
				int pos = i - 1;
				if (pos == 0 && mData.get(pos).getType() == PuzzleItem.Type.BUTTON_ADD)
					i = pos;
				insertDateHeader(i, timeAgoLabel);
				lastTimeAgoLabel = timeAgoLabel;
			}
		}
	}

	private void insertDateHeader(int position, String timeAgoLabel)
	{
		PuzzleItem dateItem = new PuzzleItem(PuzzleItem.Type.DATE);
		dateItem.setDateLabel(timeAgoLabel);
		// Each header is notified on its own, on top of the bulk notify in initAdapter.
		mData.add(position, dateItem);
		notifyItemInserted(position);
	}

	public void setNeedDateHeaders(boolean needDateHeaders)
	{
		mNeedDateHeaders = needDateHeaders;
	}

}
