/*
 * Grid of the user's own puzzles: an add button plus mEmptyButtonsCount minus one placeholders,
 * followed by a publish-photos footer. Fetched puzzles fill the placeholders through the base
 * insertData, and once none is left the footer is removed.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.rentania.mpuzzle.android.game.fragments.social.adapter.holder.HolderAddButton;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.holder.HolderEmptyButton;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.holder.HolderPublishPhotos;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;

import java.util.List;

public class AdapterPuzzlesMy extends AdapterPuzzles
{
	/**
	 * A single instance, so removePuzzleItem can find it by indexOf.
	 */
	private PuzzleItem mFooterPublish = new PuzzleItem(PuzzleItem.Type.FOOTER_PUBLISH_PHOTOS);
	
	public AdapterPuzzlesMy(Context context)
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
			case BUTTON_EMPTY:
				return HolderEmptyButton.create(context, parent);
			case FOOTER_PUBLISH_PHOTOS:
				return HolderPublishPhotos.create(context, parent);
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
			case BUTTON_EMPTY:
				// Placeholder and footer rows are only cast. Nothing is bound to them.
				HolderEmptyButton btnEmptyHolder = (HolderEmptyButton) holder;
				break;
			case FOOTER_PUBLISH_PHOTOS:
				HolderPublishPhotos pubHolder = (HolderPublishPhotos) holder;
				break;
			default:
				super.onBindViewHolder(holder, position);
		}
	}
	
	@Override
	public void initAdapter()
	{
		// The add button plus count-1 placeholders makes count slots before the footer. A count of
		// 0 or 1 gives no placeholders, so the first insertData removes the footer. No notify is
		// issued here.
		super.initAdapter();
		mData.add(new PuzzleItem(PuzzleItem.Type.BUTTON_ADD));
		for (int i = 0; i < mEmptyButtonsCount - 1; i++)
			mData.add(new PuzzleItem(PuzzleItem.Type.BUTTON_EMPTY));
		mData.add(mFooterPublish);
	}

	@Override
	public void insertData(List<SoPuzzle> data)
	{
		super.insertData(data);

		// скрыть блок публикации фото
		boolean emptyExists = false;
		// Example: a count of 4 gives 3 placeholders. 3 puzzles fill them all, none remains and
		// the footer is removed, while fewer puzzles leave it in place.
		for (int i = 0; i < mData.size(); i++)
		{
			PuzzleItem item = mData.get(i);
			if (item.getType() == PuzzleItem.Type.BUTTON_EMPTY)
			{
				emptyExists = true;
				break;
			}
		}
		
		if (!emptyExists)
			removePuzzleItem(mFooterPublish);
	}

}
