/*
 * Holds the add-button row of the feed, inflated from its own layout, and wires the button to the
 * feed click listener's onClickBtnAdd.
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

public class HolderAddButton extends RecyclerView.ViewHolder
{
	public static HolderAddButton create(Context context, ViewGroup parent)
	{
		View v = LayoutInflater.from(context).inflate(R.layout.item_feed_btn_add, parent, false);
		return new HolderAddButton(v);
	}

	public View root;
	public View btnAdd;

	public HolderAddButton(View root)
	{
		super(root);
		this.root = root;
		btnAdd = root.findViewById(R.id.btn_add);
	}

	/**
	 * The item and position are not used. A null listener leaves the button inert; the click
	 * handler is replaced on every bind, so a recycled holder calls the latest listener.
	 */
	public void bind(final AdapterPuzzles.OnFeedClickListener onFeedClickListener, PuzzleItem item, int position)
	{
		btnAdd.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if(onFeedClickListener != null)
				{
					onFeedClickListener.onClickBtnAdd();
				}
			}
		});
	}
}
