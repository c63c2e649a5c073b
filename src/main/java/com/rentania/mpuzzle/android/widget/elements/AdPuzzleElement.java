/*
 * Selector element for an advertised product. Its name comes from the product, it has no drawable,
 * it is always selected and it sorts at the ads level. It lazily builds a three-icon list for the
 * carousel, with the product's icon between two dummy icons.
 */
package com.rentania.mpuzzle.android.widget.elements;

import android.graphics.drawable.Drawable;

import com.rentania.mpuzzle.android.entities.AdProduct;
import com.rentania.mpuzzle.android.opengl.carousel.GLPuzzleIcon;
import com.rentania.mpuzzle.android.opengl.carousel.interfaces.IIconView;
import com.rentania.mpuzzle.android.opengl.carousel.views.IconAd;
import com.rentania.mpuzzle.android.opengl.carousel.views.IconDummy;

import java.util.ArrayList;
import java.util.List;

public class AdPuzzleElement extends AbsResourceElement
{
	private List<GLPuzzleIcon> mAdIcons = null;
	private AdProduct mProduct = null;
	
	public AdPuzzleElement(AdProduct pProduct){
		mProduct = pProduct; 
	}
	
	public List<GLPuzzleIcon> getPuzzleList()
	{
		// The list is built on the first call and cached, so every later call returns the same
		// list object. The order is dummy, ad, dummy, which puts the ad icon at index 1.
		if(mAdIcons == null){
			List<GLPuzzleIcon> list = new ArrayList<GLPuzzleIcon>();
			IIconView iconView = null;
			GLPuzzleIcon puzzleIcon = null;
			iconView = new IconDummy();
			puzzleIcon = new GLPuzzleIcon(iconView);
			list.add(puzzleIcon);
			iconView = new IconAd(mProduct);
			puzzleIcon = new GLPuzzleIcon(iconView);
			list.add(puzzleIcon);
			iconView = new IconDummy();
			puzzleIcon = new GLPuzzleIcon(iconView);
			list.add(puzzleIcon);
			mAdIcons = list; 
		}
		return mAdIcons;
	}
	
	public AdProduct getProduct(){
		return mProduct;
	}
	
	@Override
	public Drawable getDrawable()
	{
		// Overridden to return null, so the resource lookup in the parent never runs here.
		return null;
	}
	
	@Override
	protected int getSortLevel()
	{
		return SORT_LEVEL_ADS;
	}
	
	@Override
	protected int getIdDrawable(){return 0;}
	
	@Override
	protected int getIdName(){return 0;}

	
	public String getName(){
		return mProduct.getName();
	}
	
	@Override
	public boolean isSelected(){
		return true;
	}
	
	
}
