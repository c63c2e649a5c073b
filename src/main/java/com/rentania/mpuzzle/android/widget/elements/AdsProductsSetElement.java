/*
 * Wraps an ad products set as a non-selectable element at the ads sort level. Its name comes from
 * the set, while the icon is null and both resource ids are 0.
 */
package com.rentania.mpuzzle.android.widget.elements;

import android.graphics.drawable.Drawable;

import com.rentania.mpuzzle.android.entities.AdProductsSet;

/** Элемент из сета из нескольких рекламных пазлов пакета */
public class AdsProductsSetElement extends BaseResourceElement {

    private AdProductsSet mProductsSet = null;

	public AdsProductsSetElement(AdProductsSet productsSet) {
		mProductsSet = productsSet;
	}

	public AdProductsSet getProductsSet(){
		return mProductsSet;
	}

	/**
	 * Overrides the base resource lookup, so the zero name id is never resolved here.
	 */
	@Override
	public String getName() { return mProductsSet.getName(); }

	@Override
	public Drawable getDrawable() { return null; }

	@Override
	protected int getIdDrawable() {
		return 0;
	}

	@Override
	protected int getIdName() {
		return 0;
	}

	@Override
    protected int getSortLevel() {
		return SORT_LEVEL_ADS;
    }

	@Override
	public boolean isSelectable() {
		return false;
	}
}
