/*
 * Holds a static feed row built from its own layout; it keeps no view references and has no bind
 * step, so nothing changes when it is recycled.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentania.mpuzzle.android.R;

public class HolderPublishPhotos extends RecyclerView.ViewHolder
{
	public static HolderPublishPhotos create(Context context, ViewGroup parent)
	{
		// Inflates without attaching, because RecyclerView adds the view itself.
		View v = LayoutInflater.from(context).inflate(R.layout.item_feed_publish_photos, parent, false);
		return new HolderPublishPhotos(v);
	}

	public HolderPublishPhotos(View view)
	{
		super(view);
	}
}
