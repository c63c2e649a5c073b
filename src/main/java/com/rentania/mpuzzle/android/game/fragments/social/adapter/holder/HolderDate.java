/*
 * Holds a date header row of the feed and shows the item's date label in upper case.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.PuzzleItem;

public class HolderDate extends RecyclerView.ViewHolder
{
	public static HolderDate create(Context context, ViewGroup parent)
	{
		View v = LayoutInflater.from(context).inflate(R.layout.item_feed_date_header, parent, false);
		return new HolderDate(v);
	}

	protected View root;
	protected TextView dateTitle;

	public HolderDate(View root)
	{
		super(root);
		this.root = root;
		dateTitle = (TextView) root.findViewById(R.id.date_title);
	}

	public void bind(PuzzleItem item, int position)
	{
		// toUpperCase without a locale uses the device's default locale; requestLayout then asks
		// for a new measure pass so the header fits the new text. The position is not used.
		dateTitle.setText(item.getDateLabel().toUpperCase());
		dateTitle.requestLayout();
	}
}
