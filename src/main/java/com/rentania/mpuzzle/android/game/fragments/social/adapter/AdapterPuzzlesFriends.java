/*
 * Grid of friends' puzzles. It starts with mEmptyButtonsCount placeholders and optional invite and
 * Facebook footers, and fetched puzzles fill the placeholders first through the base insertData.
 * Each footer is a single instance kept in a field, so the same object can later be found and
 * removed. The invite footer goes once non-empty data arrives, and the Facebook footer goes when
 * it is switched off.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.rentania.mpuzzle.android.game.fragments.social.adapter.holder.HolderEmptyButton;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.holder.HolderFacebook;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.holder.HolderInviteFriends;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;

import java.util.List;

public class AdapterPuzzlesFriends extends AdapterPuzzles
{
	private boolean mShowFooterInviteFriends;
	private PuzzleItem mFooterInviteFriends = new PuzzleItem(PuzzleItem.Type.FOOTER_INVITE_FRIENDS);
	private boolean mShowFooterFacebook;
	private PuzzleItem mFooterFacebook = new PuzzleItem(PuzzleItem.Type.FOOTER_FACEBOOK);
	
	public AdapterPuzzlesFriends(Context context)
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
			case FOOTER_INVITE_FRIENDS:
				return HolderInviteFriends.create(context, parent);
			case BUTTON_EMPTY:
				return HolderEmptyButton.create(context, parent);
			case FOOTER_FACEBOOK:
				return HolderFacebook.create(context, parent);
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
			case FOOTER_INVITE_FRIENDS:
				// Invite footer and placeholder rows are only cast. Nothing is bound to them here.
				HolderInviteFriends inviteHolder = (HolderInviteFriends) holder;
				break;
			case BUTTON_EMPTY:
				HolderEmptyButton emptyHolder = (HolderEmptyButton) holder;
				break;
			case FOOTER_FACEBOOK:
				HolderFacebook facebookHolder = (HolderFacebook) holder;
				facebookHolder.bind(mOnFeedClickListener, item, position);
				break;
			default:
				super.onBindViewHolder(holder, position);
		}
	}
	
	@Override
	public void initAdapter()
	{
		super.initAdapter();
		// Order is placeholders, then the invite footer, then the Facebook footer, so puzzles
		// inserted later land before the footers. Example: 3 placeholders and 5 puzzles replace
		// all 3 and insert 2 at positions 3 and 4.
		for (int i = 0; i < mEmptyButtonsCount; i++)
			mData.add(new PuzzleItem(PuzzleItem.Type.BUTTON_EMPTY));
		
		if (mShowFooterInviteFriends)
			mData.add(mFooterInviteFriends);
		if (mShowFooterFacebook)
			mData.add(mFooterFacebook);

		notifyDataSetChanged();
	}

	@Override
	public void insertData(List<SoPuzzle> data)
	{
		// The base places the puzzles first. Removing the invite footer afterwards is a no-op if
		// it is already gone.
		super.insertData(data);

		// удалить футер
		if (mShowFooterInviteFriends && !data.isEmpty())
			removePuzzleItem(mFooterInviteFriends);
	}

	public void setShowFooterInviteFriends(boolean visible)
	{
		// Read only by initAdapter, so a change takes effect on the next reset.
		mShowFooterInviteFriends = visible;
	}
	
	public void setShowFooterFacebook(boolean visible)
	{
		mShowFooterFacebook = visible;
		// Hiding removes the footer at once. Showing waits for the next initAdapter.
		if (!mShowFooterFacebook)
			removePuzzleItem(mFooterFacebook);
	}

}
