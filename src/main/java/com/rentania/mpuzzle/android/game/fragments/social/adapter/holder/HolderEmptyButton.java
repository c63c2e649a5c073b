/*
 * Holds an inert feed row: it inflates its layout and keeps the root view, with no binding or
 * click handling.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentania.mpuzzle.android.R;

public class HolderEmptyButton extends RecyclerView.ViewHolder
{
	public static HolderEmptyButton create(Context context, ViewGroup parent)
	{
		// Inflates without attaching, because RecyclerView adds the view itself.
		View v = LayoutInflater.from(context).inflate(R.layout.item_feed_btn_empty, parent, false);
		return new HolderEmptyButton(v);
	}

	public View root;

	public HolderEmptyButton(View root)
	{
		super(root);
		this.root = root;
	}

}
