/*
 * Shows one shop category: an uppercased title above a GridDynamicView fed by a
 * PuzzleMarketAdapter built from the category, image manager, filter and listener. A null category
 * leaves both the grid and the title empty. canInterapt delegates to the grid, and recycleList
 * removes the children and detaches the adapter.
 */
package com.zaldaren.mpuzzle.android.widget.shop.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.mpuzzle.android.market.api.data.Category;
import com.zaldaren.mpuzzle.android.market.api.filters.ProductFilter;
import com.zaldaren.mpuzzle.android.widget.fragments.IShopFragmentListener;
import com.zaldaren.mpuzzle.android.widget.shop.adapters.PuzzleMarketAdapter;
import com.zaldaren.mpuzzle.android.widget.shop.components.GridDynamicView;
import com.zaldaren.mpuzzle.android.widget.shop.interfaces.IResetGridViewInterface;
import com.zaldaren.mpuzzle.android.widget.shop.interfaces.InteraptListener;
import com.zaldaren.utils.image.ImageManager;

public class CategoryLayout extends LinearLayout  implements IResetGridViewInterface, InteraptListener {
	
	private GridDynamicView selector = null;
	private TextView categoryName = null;
	
	public CategoryLayout(Context context, Category cat, ImageManager bm, ProductFilter filter, IShopFragmentListener shopFragmentListener) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.category, this, true);
		selector = (GridDynamicView)findViewById(R.id.puzzle_selector_packages);
		categoryName = (TextView)findViewById(R.id.category_name);
		if (cat!=null) {
			selector.setAdapter(new PuzzleMarketAdapter(cat, bm, filter ,shopFragmentListener));
			String title = cat.getLocalizedName();
			// Falls back to the plain name when there is no localized one.
			if (title == null)
				title = cat.getName();
			// toUpperCase uses the default locale.
			categoryName.setText(title.toUpperCase());
		}
	}
	
	@Override
	public void resetList() {
	}

	@Override
	public void recycleList() {
		removeAllViews();
		// The selector field still points to the removed grid, so its adapter can be detached
		// after removeAllViews.
		selector.setAdapter(null);
	}
	
	@Override
	public boolean canInterapt() {
		// Delegates to the grid's own gesture check.
		return selector.canInterapt();
	}

	public void setCategoryName(String name) {
		// The text is set as given, without the uppercasing the constructor applies.
		categoryName.setText(name);
	}
}
