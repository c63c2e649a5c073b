/*
 * A RecyclerView adapter that shows a fixed strip of thirteen drawable thumbnails, one of which is
 * marked selected (the first, at creation). A tap on an item is passed to the listener with its
 * position, but the adapter does not move the selection by itself. The caller must call
 * setSelected, which moves the flag and rebinds only the old and new rows. Thumbnails load through
 * Picasso with a rounded-corners transform.
 */
package com.rentania.mpuzzle.android.widget;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.widget.interfaces.IChangeFilterViewListener;
import com.rentania.utils.transforms.RoundedCornersTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private List<Filter> mFilters = new ArrayList<Filter>();
	/**
	 * Index of the row currently flagged. It starts at 0 to match the first filter, which is built
	 * as selected, and setSelected uses it to refresh the row losing the highlight.
	 */
	private int mFilterSelected = 0;
	private IChangeFilterViewListener mSelectedView = null;

	public FilterAdapterNew(final IChangeFilterViewListener selectedView)
	{
		// The order of these adds fixes the positions given to the listener, and only this first
		// entry starts selected.
		mFilters.add(new Filter(R.drawable.filter_01, true));
		mFilters.add(new Filter(R.drawable.filter_02));
		mFilters.add(new Filter(R.drawable.filter_03));
		mFilters.add(new Filter(R.drawable.filter_04));
		mFilters.add(new Filter(R.drawable.filter_05));
		mFilters.add(new Filter(R.drawable.filter_06));
		mFilters.add(new Filter(R.drawable.filter_07));
		mFilters.add(new Filter(R.drawable.filter_08));
		mFilters.add(new Filter(R.drawable.filter_09));
		mFilters.add(new Filter(R.drawable.filter_10));
		mFilters.add(new Filter(R.drawable.filter_11));
		mFilters.add(new Filter(R.drawable.filter_12));
		mFilters.add(new Filter(R.drawable.filter_13));

		mSelectedView = selectedView;
	}

	@Override
	public int getItemViewType(int position) {
		// There is a single view type, so onCreateViewHolder ignores viewType.
		return 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// With a null root, the layout_ attributes on the item's root element are not applied;
		// RecyclerView supplies default layout params.
		View view = inflater.inflate(R.layout.filter_selector_item, null, false);

		return new FilterHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if (holder instanceof FilterHolder) {
			final FilterHolder filterHolder = (FilterHolder) holder;
			Filter filter = mFilters.get(position);
			// The filter's flag drives the root view's selected state, so drawables with a
			// selected state follow it on every bind.
			filterHolder.root.setSelected(filter.mSelected);
			filterHolder.root.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only the listener is told, with the position and a null view. The highlight
					// changes only when setSelected is called later.
					mSelectedView.onClick(position, null);
				}
			});

			// The same resource serves as the placeholder, so the plain image shows until the
			// transformed one is ready.
			Picasso.get()
					.load(filter.mResId)
					.placeholder(filter.mResId)
					.transform(new RoundedCornersTransform(6, true))
					.into(filterHolder.image);
		}
	}

	/**
	 * Clears every flag, sets the one at position, and notifies both the new and the previous row.
	 * For example, with 0 selected, setSelected(4) rebinds rows 4 and 0 and stores 4. Position
	 * must be 0 to 12, or get throws.
	 */
	public void setSelected(int position)
	{
		for (Filter filter : mFilters)
		{
			filter.mSelected = false;
		}

		mFilters.get(position).mSelected = true;
		notifyItemChanged(position);	
		notifyItemChanged(mFilterSelected);
		mFilterSelected = position;
	}

	@Override
	public int getItemCount() {
		return mFilters.size();
	}

	/**
	 * Pairs a drawable id with a selection flag; the adapter changes mSelected directly.
	 */
	private class Filter
	{
		public Filter(int resIdImage) {
			mResId = resIdImage;
		}

		public Filter(int resIdImage, boolean selected) {
			mResId = resIdImage;
			mSelected = selected;
		}

		public boolean mSelected = false;
		public int mResId = 0;
	}

	public class FilterHolder extends RecyclerView.ViewHolder {
		View root;
		ImageView selectorCover;
		ImageView image;

		public FilterHolder(View view) {
			super(view);
			root = view.findViewById(R.id.root);
			selectorCover = (ImageView) view.findViewById(R.id.selector_cover);
			image = (ImageView) view.findViewById(R.id.image);
		}
	}

}
