/*
 * Supplies the rows of a vertical shop list, where each row is a CategoryLayout showing either a
 * Category as a horizontally scrolling strip backed by HorizontalShopAdapter or a Banner image. An
 * optional SearchCategory, when set, takes position 0 and shifts every list entry down by one. The
 * adapter keeps its own copy of the entries and drops the premium-account banner whenever
 * PremiumAccountStorage reports a premium account, both on construction and on each setData. When
 * a row view is recycled, the horizontal scroll state of the row it last showed is stored in a
 * position map shared with the caller, and the state saved for the new position is then restored.
 */
package com.rentania.mpuzzle.android.widget.shop.adapters;

import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.billing.premiumaccount.PremiumAccountUtils;
import com.rentania.mpuzzle.android.entities.Banner;
import com.rentania.mpuzzle.android.entities.Category;
import com.rentania.mpuzzle.android.entities.SearchCategory;
import com.rentania.mpuzzle.android.entities.ShopObject;
import com.rentania.mpuzzle.android.game.fragments.IShopFragmentListener;
import com.rentania.mpuzzle.android.market.api.filters.products.ProductFilter;
import com.rentania.mpuzzle.android.widget.shop.components.listView.widget.AbsHListView;
import com.rentania.mpuzzle.android.widget.shop.views.CategoryLayout;
import com.rentania.mpuzzle.billing.PremiumAccountStorage;
import com.rentania.utils.image.ImageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VerticalShopAdapter extends BaseAdapter {

	private final FragmentLikeActivity mFragmentContext;

	/**
	 * Private copy of the caller's list, so removing the premium banner or calling setData never
	 * changes the list that was passed in.
	 */
	private List<ShopObject> mCategories;
	private SearchCategory mSearchCategory = null;
	private IShopFragmentListener mShopListener = null;
	ImageManager mImageManager = null;
	/**
	 * Last drawable delivered for each banner URL, used to show a banner at once while
	 * ImageManager loads it again.
	 */
	private HashMap<String, Drawable> mBannerImageMap = new HashMap<>();
	private ProductFilter mDefaultFilter;
	private final PremiumAccountStorage premiumAccountStorage;

	/**
	 * Saved horizontal scroll state keyed by row index; the caller's map is stored as is, so the
	 * caller sees every update made in getView.
	 */
	HashMap<Integer, Parcelable> mLayoutPositions = null;

	public VerticalShopAdapter(FragmentLikeActivity pFragment,
							   List<ShopObject> pCategories,
							   HashMap<Integer, Parcelable> pLaythisLayoutPositions,
							   ImageManager pImageManager,
							   ProductFilter pFilter,
							   IShopFragmentListener pListener) {

		mFragmentContext = pFragment;
		mCategories = new ArrayList<>(pCategories);
		mImageManager = pImageManager;
		mShopListener = pListener;
		mDefaultFilter = pFilter;
		mLayoutPositions = pLaythisLayoutPositions;
		premiumAccountStorage = new PremiumAccountStorage(pFragment);
		updatePremiumAccountBanner();
	}

	private void updatePremiumAccountBanner() {
		boolean userHasPremiumAccount = premiumAccountStorage.hasPremiumAccount();
		if (userHasPremiumAccount) {
			hidePremiumAccount();
		}
	}

	/**
	 * Removes only the first Banner that PremiumAccountUtils identifies as the premium-account
	 * one; the other entries keep their order.
	 */
	private void hidePremiumAccount() {
		Banner bannerOfPremiumAccount = null;
		for (ShopObject category : mCategories) {
			if (category instanceof Banner) {
				Banner banner = (Banner) category;
				boolean bannerIsPremiumAccount = PremiumAccountUtils.isBannerOfPremiumAccount(banner);
				if (bannerIsPremiumAccount) {
					bannerOfPremiumAccount = banner;
					break;
				}
			}
		}
		if (bannerOfPremiumAccount != null) {
			mCategories.remove(bannerOfPremiumAccount);
		}
	}

	public void setData(List<ShopObject> categories) {
		mCategories.clear();
		mCategories.addAll(categories);
		updatePremiumAccountBanner();
		notifyDataSetChanged();
	}

	public void setSearchCategory(SearchCategory cat) {
		mSearchCategory = cat;
	}

	@Override
	public int getCount() {
		int offset = (mSearchCategory != null ? 1 : 0);
		return mCategories.size() + offset;
	}

	@Override
	public ShopObject getItem(int position) {
		// Example with a search category set: position 0 returns it and position 2 returns
		// mCategories.get(1).
		return (mSearchCategory == null ? mCategories.get(position) :
				(position == 0 ? mSearchCategory : mCategories.get(position - 1)));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View oldView, ViewGroup parent) {
		View returnView = oldView;
		ShopObject obj = getItem(position);

		if(null == returnView)
		{
			returnView = createNewCategoryLayout(obj, mLayoutPositions.get(position), position);
			((CategoryLayout) returnView).setIndex(position);
		}
		else
		{

			// Before rebinding, the state of the strip this view last showed is stored under its
			// old index; banner rows have no strip state to keep.
			if(!((CategoryLayout)returnView).isBannerCategory()){
				Parcelable pos = ((CategoryLayout)returnView).getParcelableState();
				if(pos instanceof AbsHListView.SavedState){
					AbsHListView.SavedState state = (AbsHListView.SavedState) pos;

					int categorySize = ((CategoryLayout)returnView).getCategorySize();

					// A saved position inside the old strip's item count is kept; otherwise any
					// stored entry for that index is dropped, so a later rebind of that index
					// starts from the reset position.
					if(state.getSavedPosition() < categorySize ) {
						mLayoutPositions.put(((CategoryLayout) returnView).getIndex(), pos);
					}
					else if( mLayoutPositions.containsKey( ((CategoryLayout) returnView).getIndex() ) ) {
						mLayoutPositions.remove(((CategoryLayout) returnView).getIndex());
					}
				}
			}

			// Example: a view that showed index 3 and now shows position 10 saves its state under
			// key 3, then takes the state stored for 10, or is reset when there is none.
			setDataIntoCategoryLayout((CategoryLayout) returnView, obj, mLayoutPositions.get(position), position);
			((CategoryLayout) returnView).setIndex(position);
		}

		return returnView ;

	}
	
	private  CategoryLayout createNewCategoryLayout(ShopObject pObject, Parcelable pLayoutState, int position)
	{
		CategoryLayout catLayout = new CategoryLayout(mFragmentContext, mShopListener);
		// Non-Category rows still get a HorizontalShopAdapter, built on the first Category in the
		// list, or on null when there is none; no saved scroll state is applied to them.
		if(!(pObject instanceof Category))
		{
			Category cat = null;
			for (ShopObject item : mCategories) {
				if(item instanceof Category)
				{
					cat = (Category)item;
					break;
				}
			}
			HorizontalShopAdapter adapter = new HorizontalShopAdapter(cat, position, mImageManager, mDefaultFilter, mShopListener);
			catLayout.setAdapter(adapter);
			if(pObject instanceof Banner)
			{
				Banner banner = (Banner)pObject;
				catLayout.setBanner(banner);
				loadBannerImage(catLayout.getBanner(), mImageManager, banner.getLocalizedImageUrl());
			}
			return catLayout;
		}

		Category cat = (Category)pObject;
		HorizontalShopAdapter adapter = new HorizontalShopAdapter(cat, position, mImageManager, mDefaultFilter, mShopListener);
		catLayout.setCategoryName(cat.getLocalizedName());
		catLayout.setAdapter(adapter);
		if(pLayoutState != null)
		{
			catLayout.setParcelableState(pLayoutState);
		}
		return catLayout;
	}

	
	private void setDataIntoCategoryLayout(CategoryLayout pLayout, ShopObject pObject, Parcelable pLayoutState, int position)
	{
		// Category rows are rebound through setShopLine with the row position; without stored
		// state the strip is reset, so a recycled view does not keep the scroll offset of the row
		// it showed before.
		if(pObject instanceof Category)
		{
			Category cat = (Category)pObject;
			pLayout.setShopLine(cat, position);
			pLayout.setCategoryName(cat.getLocalizedName());
			if(pLayoutState != null)
			{
				pLayout.setParcelableState(pLayoutState);
			}
			else
			{
				pLayout.resetPosition();
			}
		}
		else if(pObject instanceof Banner)
		{
			Banner banner = (Banner)pObject;
			pLayout.setBanner(banner);
			loadBannerImage(pLayout.getBanner(), mImageManager, banner.getLocalizedImageUrl());
		}
	}

	private void loadBannerImage(final ImageView banner, ImageManager mImageManager, final String url){
		// A cached drawable is shown at once, but the image is still requested every time;
		// imageReady then refreshes both the cache and the view.
		if(mBannerImageMap.containsKey(url)){
			banner.setImageDrawable(mBannerImageMap.get(url));
		}
		mImageManager.getImage(banner, url, new ImageManager.Listener() {

			@Override
			public boolean needBluredImage() {
				return false;
			}

			@Override
			public void imageReady(Drawable d, Drawable db, String imageUrl) {
				mBannerImageMap.put(url, d);
				banner.setImageDrawable(d);
			}
		}, false);
	}
}
