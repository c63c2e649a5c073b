/*
 * Adapter for an endless carousel of features. getCount reports Integer.MAX_VALUE, and each
 * position maps onto the feature list modulo its size, so the list repeats. Views are created or
 * reused as FeaturePackageView and filled according to whether the feature is a Product, a Banner
 * or a plain Feature. Filling is gated by a flag that setStartFill sets once. Before that, new
 * views are built without a feature and recycled views are returned unchanged.
 */
package com.rentania.mpuzzle.android.widget.shop.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rentania.mpuzzle.android.entities.Banner;
import com.rentania.mpuzzle.android.entities.Feature;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.game.fragments.IShopFragmentListener;
import com.rentania.mpuzzle.android.widget.shop.views.FeaturePackageView;
import com.rentania.utils.image.ImageManager;

import java.util.HashMap;
import java.util.List;

public class FeatureCaruselAdapter extends BaseAdapter
{
    /**
     * Its size drives the modulo mapping in getView, and setFeatureList replaces it.
     */
    List<Feature> mFeatureList = null;
	private ImageManager mImageManager = null;
	private IShopFragmentListener mShopListener = null;
	
	/**
	 * Held by reference and handed to every view the adapter constructs.
	 */
	HashMap<String, Drawable> mBluredImages = null;
	
	/**
	 * One-way switch: setStartFill sets it and nothing here resets it.
	 */
	private boolean mStartFillData = false;
    
    public FeatureCaruselAdapter(List<Feature> featureList,
    		ImageManager imageManager,
    		IShopFragmentListener pShopListener, 
    		HashMap<String, Drawable> bluredImages)
    {
    	mFeatureList = featureList;
    	mImageManager = imageManager;
    	mShopListener = pShopListener;
    	mBluredImages = bluredImages;
    }
    
    public void setFeatureList(List<Feature> featureList)
    {
    	mFeatureList = featureList;
    	// Notifying makes attached views re-request items, so they pick up the new list and its
    	// size.
    	notifyDataSetChanged();
    }
    
    public void setStartFill(){
    	mStartFillData = true;
    }
    
    public boolean getStartFill(){
    	return mStartFillData;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		FeaturePackageView featureView = null;
		int banners_count = mFeatureList.size();
    	
    	// без баннеров создаём пустую view без фичи
    	if(banners_count == 0){
    		// Returning before the modulo below avoids dividing by zero. Each call with an empty
    		// list builds a new view even when convertView could be reused.
    		return new FeaturePackageView(parent.getContext(),null,  position, mImageManager, mShopListener, mBluredImages);
    	}else if(convertView != null && convertView instanceof FeaturePackageView){
			// Worked example: with 3 features, position 7 gives 7 % 3 = 1, so positions 1, 4 and 7
			// show the same feature.
			int real_position = position % banners_count;
    		Feature feature = mFeatureList.get(real_position);
    		featureView = (FeaturePackageView)convertView;
    		// Before setStartFill, a recycled view is returned as is and keeps whatever it showed
    		// before.
    		if(mStartFillData){
    			// Product is tested first, then Banner. Any other Feature falls through to
    			// setFeature.
    			if(feature instanceof Product) // запихиваем инфу о товаре в view  			
    				featureView.setProduct((Product)feature, real_position, mImageManager, mShopListener);
    			else if(feature instanceof Banner)
    				featureView.setBanner(((Banner)feature), mImageManager, mShopListener);
    			else
    				featureView.setFeature(feature, real_position, mImageManager, mShopListener);
    		}
		}else{
	    	int real_position = position % banners_count;
	    	Feature feature = mFeatureList.get(real_position);
			// Before filling starts, a new view gets a null feature but still the wrapped
			// position.
			if(!mStartFillData){
				featureView = new FeaturePackageView(parent.getContext(),null,  real_position, mImageManager, mShopListener, mBluredImages);
			}else{
				// After filling starts, the feature goes both to the constructor and to the
				// matching setter below.
				featureView = new FeaturePackageView(parent.getContext(), feature, real_position, mImageManager, mShopListener, mBluredImages);
				if(feature instanceof Product) // запихиваем инфу о товаре в view  			
    				featureView.setProduct((Product)feature, real_position, mImageManager, mShopListener);
    			else if(feature instanceof Banner)
    				featureView.setBanner(((Banner)feature), mImageManager, mShopListener);
    			else
    				featureView.setFeature(feature, real_position, mImageManager, mShopListener);
			}				
		}
		return featureView;
	}
	
	public int getRealCount(){
		// The actual list size, for callers that need it instead of the endless getCount.
		return mFeatureList.size();
	}

	@Override
	public int getCount()
	{
		// Reports the largest int so scrolling practically never reaches an end. Real indices come
		// from the modulo in getView.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position)
	{
		// Item and id are just the raw position; no feature lookup happens here.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}	
}
