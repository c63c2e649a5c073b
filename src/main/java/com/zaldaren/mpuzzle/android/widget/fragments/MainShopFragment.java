/*
 * Shows the shop's main grid from categories, banners and features that arrive through market
 * controller callbacks. These are kept in lists shared with a CategoryMarketAdapter, which is
 * notified whenever they change. Categories with no products under the default filter, which
 * excludes downloaded packages, are dropped, and each banner is spliced in before its target
 * category. Search queries from the search bar replace the adapter's search category. The host
 * activity must implement IShopFragmentListener, since search and controller requests are
 * forwarded to it; onDestroy detaches product listeners and tears down the list.
 */
package com.zaldaren.mpuzzle.android.widget.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.mpuzzle.android.market.QueueDownloadPackages;
import com.zaldaren.mpuzzle.android.market.api.MarketController;
import com.zaldaren.mpuzzle.android.market.api.MarketController$OnUpdateCategoryListener;
import com.zaldaren.mpuzzle.android.market.api.MarketController$OnUpdateFuturesListener;
import com.zaldaren.mpuzzle.android.market.api.data.Banner;
import com.zaldaren.mpuzzle.android.market.api.data.Category;
import com.zaldaren.mpuzzle.android.market.api.data.Feature;
import com.zaldaren.mpuzzle.android.market.api.data.Product;
import com.zaldaren.mpuzzle.android.market.api.filters.FilterFactory;
import com.zaldaren.mpuzzle.android.market.api.filters.ProductFilter;
import com.zaldaren.mpuzzle.android.widget.shop.adapters.CategoryMarketAdapter;
import com.zaldaren.mpuzzle.android.widget.shop.components.GridDynamicView;
import com.zaldaren.utils.image.ImageManager;
import com.zaldaren.utils.json.AbsJsonObject;

import java.util.ArrayList;
import java.util.List;

public class MainShopFragment extends Fragment
								implements MarketController$OnUpdateCategoryListener,
										   MarketController$OnUpdateFuturesListener,
										   IShopFragmentListener,
										   SearchFragment.OnSearchListener
{	
	private ProductFilter mDefaultFilter;
	
	private GridDynamicView mListView = null;
	private IShopFragmentListener mShopListener = null;
	
	/**
	 * Keeps only categories with at least one product left after mDefaultFilter, which is created
	 * in onCreateView.
	 */
	private List<Category> removeEmptyCategories(List<Category> categories)
	{
		List<Category> resultCategories = new ArrayList<Category>();
		for (Category category : categories)
		{
			if (category.getProducts(mDefaultFilter).size() > 0)
			{
				resultCategories.add(category);
			}
		}
		return resultCategories;
	}
	
	@Override
	public MarketController getMarketController() 
	{
		return mShopListener.getMarketController();
	}
	
	
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState) 
	{
        super.onActivityCreated(savedInstanceState);
    }
	
    @Override
    public void onAttach(Activity activity) 
    {
        super.onAttach(activity);
        try 
        {
        	// A host that doesn't implement the interface fails here, and the rethrown exception
        	// names the activity.
        	mShopListener =(IShopFragmentListener) activity;
        } 
        catch (ClassCastException e) 
        {
        	throw new ClassCastException(activity.toString() + " must implement OnArticleSelectedListener");
        }
        
        
    }
    
	View mRootView = null;
	
	ImageManager mImageManager = null;
	/**
	 * Mixed list of Category and Banner entries, handed to the adapter by reference, so it is
	 * changed in place rather than replaced.
	 */
	List<AbsJsonObject> mCategories = new ArrayList<AbsJsonObject>();
	List<Feature> mFeatures = new ArrayList<Feature>();
	CategoryMarketAdapter mAdapter = null;
	
	@Override
	public void onUpdateCategories(List<Category> categories, List<Banner> banners)
	{
		mCategories.clear();
		mCategories.addAll(removeEmptyCategories(categories));
		// each banner is inserted before the category whose id it names
		for (Banner banner : banners)
		{
			// The banner's position value is parsed as a category id, and a non-numeric value
			// throws NumberFormatException. For example, "7" puts the banner just before the
			// category with id 7; if no category has that id, the banner is not added.
			Integer position = Integer.parseInt(banner.getPositionValue());
			for (int itPos = 0; itPos<mCategories.size(); ++itPos)
			{
				final AbsJsonObject object = mCategories.get(itPos); 
				if ((object instanceof Category) && (((Category) object).getId() == position.intValue()))
				{
					// Inserting at itPos pushes the matched category to itPos+1. Without the
					// break, the scan would meet it again and keep inserting the same banner.
					mCategories.add(itPos, banner);
					break;
				}
			}
		}
		// The adapter is null until onCreateView runs, so the data is only stored and is picked up
		// once the adapter is built over these lists.
		if (mAdapter != null)
			mAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onUpdateFeatures(List<Feature> features) 
	{
		mFeatures.clear();
		mFeatures.addAll(features);
		if (mAdapter != null)
			mAdapter.notifyDataSetChanged();
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
    	mImageManager = new ImageManager(getActivity(), "market");    	
    	mRootView = inflater.inflate( R.layout.native_market_main, container, false);
    	    	
    	// The filter must exist before the adapter, which receives it, is constructed.
    	mDefaultFilter = FilterFactory.excludeDownloaded(getActivity());
    	
    	mListView = (GridDynamicView) mRootView.findViewById(R.id.list_view);
    	// An adapter kept from an earlier view is reused, and only the freshly inflated list view
    	// gets attached to it.
    	if (mAdapter == null)
    	{
    		mAdapter = new CategoryMarketAdapter(getActivity(), mCategories, mFeatures, mImageManager, mDefaultFilter, this);
    	}
    	mListView.setAdapter(mAdapter);
    	return mRootView;
    	
    }
    
    
    
    @Override
    public void onResume() 
    {
		super.onResume();
    	// Rebuilds the adapter if it was cleared while mListView still exists, and attaches it so
    	// the grid is not left empty.
    	if(mAdapter == null)
    	{
    		mAdapter = new CategoryMarketAdapter(getActivity(), mCategories, mFeatures, mImageManager, mDefaultFilter, this);
    		mListView.setAdapter(mAdapter);
    	}
    }
    
	 @Override
	public void onPause() 
	{
		super.onPause();
	}
	
    @Override
    public void onStop()
    {
    	super.onStop();
      	
    }
    
	public void onViewPressed(String id) 
	{
		mShopListener.onViewPressed(id);
	}

    @Override
    public void onDestroy()
    {    	
    	super.onDestroy();
    	// Clears the download queue's waiting listeners before this fragment's data is released.
    	QueueDownloadPackages mQueueDowload  = QueueDownloadPackages.newInstance();    
    	mQueueDowload.cleanAllAwaitWaitListeners();
    	// Passes a null listener to every product of every category, read with a null filter,
    	// before the lists are cleared and dropped.
    	for(AbsJsonObject object : mCategories)
    	{
    		if (object instanceof Category)
    		{
    			List<Product> items = ((Category)object).getProducts(null);
    			for(Product product : items)
    			{
    				product.addProductListener(null);
    			}
    		}
    	}
    	mCategories.clear();
    	mCategories = null;
    	if (mAdapter != null)
    		mAdapter.clear();
    	
    	mAdapter = null;
    	if (mListView != null)
    	{
    		mListView.setAdapter(null);
    		mListView.resetList();
    		mListView.destroyList();
    	}
    	mListView = null;
    }

	@Override
	public Category search(ProductFilter filter)
	{
		return mShopListener.search(filter);
	}

	@Override
	public void onSearch(String query) 
	{
		Category resultCategory = null;
		// An empty query leaves resultCategory null, and that null goes to the adapter as the
		// search result; otherwise the host runs the search.
		if (query.length() > 0)
		{
			ProductFilter filter = FilterFactory.seach(query);
			resultCategory = mShopListener.search(filter);
		}
		mAdapter.updateSearchCategory(resultCategory, query);
		// The list is reset before notifying, so the grid is rebuilt from the start around the new
		// search result.
		mListView.resetList();
		mAdapter.notifyDataSetChanged();
	}
	
	
}
