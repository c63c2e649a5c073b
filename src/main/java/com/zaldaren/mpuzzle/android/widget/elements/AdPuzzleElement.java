/*
 * Selector entry for an advertised product. Its name and icon come from the AdProduct rather than
 * from resources, so these overrides never resolve the zero resource ids. getPuzzleList builds the
 * icon row shown for it on first use, and a click on the ad icon passes the product code to the
 * caller's buy listener. It sorts at level 4.
 */
package com.zaldaren.mpuzzle.android.widget.elements;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.zaldaren.mpuzzle.android.market.api.data.AdProduct;
import com.zaldaren.mpuzzle.android.opengl.carousel.GLPuzzleIcon;
import com.zaldaren.mpuzzle.android.opengl.carousel.views.IconAd;
import com.zaldaren.mpuzzle.android.opengl.carousel.views.IconDummy;

import java.util.ArrayList;
import java.util.List;

public class AdPuzzleElement extends AbsResourceElement {

	public interface OnBuyPackListener {
		void onClickBuyMore(String code);
	}
	
	List<GLPuzzleIcon> mAdIcons = null;
	AdProduct mProduct = null;

	public AdPuzzleElement(Context context, AdProduct product) {
		super(context);
		mProduct = product;
	}

	@Override
	public Drawable getDrawable() {
		// Builds a new BitmapDrawable from the product icon on every call.
		Drawable drawable = new BitmapDrawable(getContext().getResources(),mProduct.getAdProductPackIcon());
		return drawable;
	}

	@Override
	protected int getIdDrawable() {
		return 0;
	}

	@Override
	protected int getIdName() {
		return 0;
	}

	@Override
	public String getName() {
		return mProduct.getName();
	}

	@Override
	protected int getSortLevel() {
		return SORT_LEVEL_ADS;
	}

	@Override
	public boolean isSelected() {
		return true;
	}

	public AdProduct getProduct(){
		return mProduct;
	}
	
	public List<GLPuzzleIcon> getPuzzleList(final OnBuyPackListener listener)
	{
		// The row is built once and cached. The click handler captures the listener from the first
		// call, so listeners passed on later calls are ignored.
		if (mAdIcons == null)
		{
			List<GLPuzzleIcon> list = new ArrayList<GLPuzzleIcon>();

			// Adds three icons in order (placeholder, ad, placeholder), which places the ad
			// between two dummies.
			IconDummy dummy1 = new IconDummy(getContext());
			list.add(new GLPuzzleIcon(dummy1));

			IconAd    icon   = new IconAd(mProduct, getContext());
			GLPuzzleIcon adIcon = new GLPuzzleIcon(icon);
			adIcon.setClickListener(new GLPuzzleIcon.OnClickListener()
			{
				@Override
				public void onClick(GLPuzzleIcon view) 
				{
					listener.onClickBuyMore(mProduct.getCode());
				}
			});
			list.add(adIcon);

			IconDummy dummy2 = new IconDummy(getContext());
			list.add(new GLPuzzleIcon(dummy2));
			
			mAdIcons = list;
		}

		return mAdIcons;
	}
}
