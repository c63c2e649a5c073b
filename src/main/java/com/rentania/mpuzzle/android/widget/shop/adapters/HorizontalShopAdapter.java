/*
 * Adapter for a horizontal row of one shop category's products, filtered by the ProductFilter
 * given at construction. setCategory swaps the category and index and reloads products with the
 * same filter. getCount reports Integer.MAX_VALUE, but positions past the product list get an
 * invisible view. Only the first positions, up to the number of products, show anything.
 */
package com.rentania.mpuzzle.android.widget.shop.adapters;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rentania.mpuzzle.android.entities.Category;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.game.fragments.IShopFragmentListener;
import com.rentania.mpuzzle.android.market.api.filters.products.ProductFilter;
import com.rentania.mpuzzle.android.widget.shop.views.ShopCategoryProductView;
import com.rentania.utils.image.ImageManager;

import java.util.List;

public class HorizontalShopAdapter extends BaseAdapter
{
	private Category mCategory = null;
	/**
	 * Passed to each new view and to every setProduct call along with the position.
	 */
	private Integer mCategoryIndex = 0;
	private ImageManager mImageManager = null;
	private IShopFragmentListener mShopListener = null;
	
	private List<Product> mProducts = null;
	
	private boolean mFocused = true;
	private ProductFilter mProductFilter;

	public HorizontalShopAdapter(Category category, Integer categoryIndex, ImageManager imageManager, 
			ProductFilter pProductFilter,
			IShopFragmentListener pShopListener) {
		mCategory = category;
		mImageManager = imageManager;
		mProductFilter = pProductFilter;
		mShopListener = pShopListener;
		mCategoryIndex = categoryIndex;
		Log.v("setProduct", " categoryIndex " + categoryIndex);
		// getView and getRealCount read mProducts, so a non-null category must have been given
		// here or through setCategory first.
		if(mCategory != null)
			mProducts = mCategory.getProducts(pProductFilter);
	}
	
	public ProductFilter getFilter(){
		return mProductFilter;
	}
	
	public void setCategory(Category cat, Integer categoryIndex)
	{
		mCategory = cat;
		mCategoryIndex = categoryIndex;
		// A null category leaves the previous product list in place, even though the index has
		// already been updated.
		if(mCategory!= null)
			mProducts = mCategory.getProducts(mProductFilter);
	}
	
	public int getRealCount(){
		return mProducts.size();
	}
	
	@Override
	public int getCount()
	{
		// There is no wrap-around: positions are not reduced modulo the product count, unlike in
		// the carousel adapter.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position)
	{
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final ShopCategoryProductView productView;
		Product product = null;
		// Example: with 4 products, position 2 shows product 2, while position 5 finds none and
		// its view is hidden.
		if(mProducts.size() > position){
			product = mProducts.get(position);
		}
		if(convertView == null)
		{
			// Only a new view receives the index and position through its constructor. A recycled
			// view is refreshed by setProduct, or only hidden when there is no product.
			productView = new ShopCategoryProductView(parent.getContext(), mCategoryIndex, position, mImageManager, mShopListener);
		}
		else
		{
			productView = (ShopCategoryProductView)convertView;	
		}
		
		// запихиваем инфу о товаре в view
		if(product != null){
			productView.setProduct(product, mCategoryIndex, position);
			productView.setVisibility(View.VISIBLE);
		}
		else{
			// INVISIBLE rather than GONE keeps the slot's space in the row.
			productView.setVisibility(View.INVISIBLE);
		}	
		return productView;
	}
}
