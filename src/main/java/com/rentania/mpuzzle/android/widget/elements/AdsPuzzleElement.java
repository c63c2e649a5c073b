/*
 * Represents a single advertised product as a non-selectable element at the ads sort level. On its
 * first call, getPuzzleList builds three GL icons, the ad icon between two dummy icons. Later
 * calls return that same list. The name comes from the product, while the drawable is null and
 * both resource ids are 0.
 */
package com.rentania.mpuzzle.android.widget.elements;

import android.graphics.drawable.Drawable;

import com.rentania.mpuzzle.android.entities.AdProduct;
import com.rentania.mpuzzle.android.opengl.carousel.GLPuzzleIcon;
import com.rentania.mpuzzle.android.opengl.carousel.views.IconAd;
import com.rentania.mpuzzle.android.opengl.carousel.views.IconDummy;

import java.util.ArrayList;
import java.util.List;

/** Элемент для рекламного пазла пакета */
public class AdsPuzzleElement extends BaseResourceElement {

	private List<GLPuzzleIcon> mAdIcons = null;
	private AdProduct mProduct = null;

	public AdsPuzzleElement(AdProduct product){
		mProduct = product;
	}

	public List<GLPuzzleIcon> getPuzzleList(){
		// Built on the first request and cached, so every caller shares one mutable list.
		if(mAdIcons == null){
			List<GLPuzzleIcon> adIcons = new ArrayList<GLPuzzleIcon>();

			IconDummy dummyOne = new IconDummy();
			adIcons.add(new GLPuzzleIcon(dummyOne));

			IconAd glowAd = new IconAd(mProduct);
			adIcons.add(new GLPuzzleIcon(glowAd));

			IconDummy dummyTwo = new IconDummy();
			adIcons.add(new GLPuzzleIcon(dummyTwo));

			mAdIcons = adIcons;
		}

		return mAdIcons;
	}

	public AdProduct getProduct(){
		return mProduct;
	}

	/**
	 * Overriding getName keeps the base class from looking up resource id 0.
	 */
	@Override
	public String getName() {
		return mProduct.getName();
	}

	@Override
	public Drawable getDrawable() {
		return null;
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
	protected int getSortLevel() {
		return SORT_LEVEL_ADS;
	}

	@Override
	public boolean isSelectable() {
		return false;
	}
}
