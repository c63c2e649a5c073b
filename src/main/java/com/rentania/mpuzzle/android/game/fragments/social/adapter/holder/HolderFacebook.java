/*
 * Holds the Facebook row of the feed, inflated from its own layout, and wires its button to the
 * feed click listener's onClickBtnFacebook.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterPuzzles;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.PuzzleItem;

public class HolderFacebook extends RecyclerView.ViewHolder
{
	public static HolderFacebook create(Context context, ViewGroup parent)
	{
		View v = LayoutInflater.from(context).inflate(R.layout.item_feed_facebook, parent, false);
		return new HolderFacebook(v);
	}

	private View btnFacebook;

	public HolderFacebook(View view)
	{
		super(view);
		btnFacebook = view.findViewById(R.id.btn_facebook);
	}


	/**
	 * The item and position are not used. A null listener leaves the button inert; the click
	 * handler is replaced on every bind, so a recycled holder calls the latest listener.
	 */
	public void bind(final AdapterPuzzles.OnFeedClickListener onFeedClickListener, PuzzleItem item, int position)
	{
		btnFacebook.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if(onFeedClickListener != null)
				{
					onFeedClickListener.onClickBtnFacebook();
				}
			}
		});
	}
}
