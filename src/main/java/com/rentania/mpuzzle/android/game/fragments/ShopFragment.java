/*
 * Runs the in-app store screen: a list view with a carousel header of features, and an adapter of
 * categories and banners fed by MarketController. loadData registers this fragment for updates and
 * may start a server update. Whether that update succeeds or fails, shop data is then requested,
 * and it arrives in onUpdateData, which builds the list and refreshes the UI. Search text from the
 * top bar fetches products into a SearchCategory, which replaces the carousel header until the
 * search is cleared. Taps are handled by URI scheme, and download broadcasts are recorded and
 * passed to the registered product views and features. The receiver and event bus registrations
 * last from onAttach to onDetach.
 */
package com.rentania.mpuzzle.android.game.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.rentania.mpuzzle.android.IBuildDecorator;
import com.rentania.mpuzzle.android.MusicManager;
import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.entities.Banner;
import com.rentania.mpuzzle.android.entities.Category;
import com.rentania.mpuzzle.android.entities.Feature;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.SearchCategory;
import com.rentania.mpuzzle.android.entities.ShopObject;
import com.rentania.mpuzzle.android.game.fragments.puzzleselector.PopupProvider;
import com.rentania.mpuzzle.android.market.api.MarketController;
import com.rentania.mpuzzle.android.market.api.filters.products.ProductFilter;
import com.rentania.mpuzzle.android.market.api.responses.ShopSearchProductsResponse;
import com.rentania.mpuzzle.android.widget.shop.adapters.VerticalShopAdapter;
import com.rentania.mpuzzle.android.widget.shop.views.CarouselLayout;
import com.rentania.mpuzzle.android.widget.shop.views.CategoryLayout;
import com.rentania.mpuzzle.android.widget.shop.views.ShopCategoryProductView;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.utils.SimpleBroadcastReceiver;
import com.jaldavo.sdk.internal.AppEventBus;
import com.rentania.utils.event.FacebookLikeNeedUpdate;
import com.rentania.utils.image.ImageManager;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopFragment extends LoadableFragment implements TopBarFragment.SearchListener, 
																MarketController.OnServerUpdateListener, 
																MarketController.OnUpdateDataListener, 
																IShopFragmentListener,
																SimpleBroadcastReceiver.OnReceiveListener{

	/**
	 * This argument key names a category to scroll to once data loads; a missing key or a value of
	 * 0 or less means no scroll.
	 */
	private static final String CATEGORY_ID_KEY = "category_id_key";
	
	protected MainActivity mActivity;
	private CarouselLayout mCarouselLayout;
	private VerticalShopAdapter mAdapter;
	private List<Feature> mFeatures = new ArrayList<>();
	private List<ShopObject> mCategories = new ArrayList<>();
	private ListView mListView;
	private HashMap<String, Drawable> mBlurredImages;
	private ImageManager mImageManager;
	private SearchCategory mSearchCategory;
	/**
	 * It is a CopyOnWriteArrayList, created in onAttach, so onReceive iterates over a snapshot
	 * while views register or the list is cleared.
	 */
	private List<ShopCategoryProductView> mCategoryViews = null;
	/**
	 * Keys and values are both the downloaded id, filled from DOWNLOAD_FINISH broadcasts and
	 * handed to views through getDownloadCodes.
	 */
	private HashMap<String, String> mDownloadedCodes = new HashMap<String, String>();
	private BroadcastReceiver mBroadcastReceiver = null;
	/**
	 * This is the search request in flight, cancelled when a new search starts or loading is
	 * cancelled.
	 */
	private Call mSearchCall;
	/**
	 * It is true only until the first product tap, so only that first product navigation may offer
	 * the Facebook login.
	 */
	private boolean allowShowFbLogin = true;
	
	public static Bundle createBundle(int categoryId) {
        Bundle args = new Bundle();
        args.putInt(CATEGORY_ID_KEY, categoryId);
        return args;
    }
	
	public ShopFragment() {
		// The receiver is created once per instance, registered in onAttach and unregistered in
		// onDetach.
		mBroadcastReceiver = new SimpleBroadcastReceiver(this);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = (MainActivity) activity;
		mBlurredImages = new HashMap<String, Drawable>();
		mCategoryViews = new CopyOnWriteArrayList<ShopCategoryProductView>();
		mImageManager = new ImageManager(mActivity, "market");

		if(mBroadcastReceiver != null) {
			mActivity.registerReceiver(mBroadcastReceiver, SimpleBroadcastReceiver.prepareIntentFilter());
		}
		
		// Registering on the event bus lets shopNeedUpdate receive FacebookLikeNeedUpdate events.
		AppEventBus.getInstance().register(this);
	}

	@Override
	public void onDetach() {
		
		if(mBroadcastReceiver != null) {
			mActivity.unregisterReceiver(mBroadcastReceiver);
		}
		
		// The receiver is unregistered first because that needs the activity that is nulled here.
		mActivity = null;
		
		mBlurredImages.clear();
        mCategoryViews.clear();
        
		mBlurredImages = null;
		mImageManager = null;
        
		AppEventBus.getInstance().unregister(this);
        
		super.onDetach();
	}

    @Override
    protected int getLayoutId() {
        return R.layout.native_market_main;
    }

    @Override
	protected void updateTopBar(TopBarFragment topBar) {
		super.updateTopBar(topBar);
		// Search is offered only while the list has an adapter, that is between onViewCreated and
		// onDestroyView; otherwise the listener is cleared.
		topBar.setSearchListener((mListView == null || mListView.getAdapter() == null) ? null : this);
        topBar.hideEnergy();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mCarouselLayout = new CarouselLayout(mActivity, mFeatures, mImageManager, this, mBlurredImages);
		MarketController controller = mActivity.getMarketController();
		// The exclude filter is refreshed before it is read, so the adapter filters against the
		// current downloads.
		controller.updateExcludeFilter();
		ProductFilter filter = controller.getExcludeDownloadedFilter();
		// mLayouts lets category rows restore the scroll state that onDestroyView saved.
		mAdapter =  new VerticalShopAdapter(mActivity, mCategories, mLayouts, mImageManager, filter, this);
		mAdapter.setSearchCategory(mSearchCategory);
		
		mListView = (ListView) view.findViewById(R.id.list_view);
		mListView.addHeaderView(mCarouselLayout);
		mListView.setAdapter(mAdapter);
        PopupProvider.showPremiumOffer(mActivity);
	}

    @Override
    public String getFragmentName() {
        return "PuzzleStore";
    }

    @Override
    public boolean needGlobalCornerDecorations() {
        return true;
    }

    @Override
    public void initGlobalCornerDecorations(final IBuildDecorator buildDecorator, final ImageView cornerDecorLeft, final ImageView cornerDecorRight) {
        buildDecorator.decorateShopCorners(cornerDecorLeft, cornerDecorRight);
    }

    /**
     * Maps a category row index to the saved state of its layout; it outlives view recreation
     * because only onDestroyView writes it.
     */
    HashMap<Integer, Parcelable> mLayouts = new HashMap<Integer, Parcelable>();

	@Override
	public void onDestroyView() {
		// Only the rows currently on screen are children here, so only their state is saved.
		for(int i = 0; i < mListView.getChildCount(); i++) {
			View view = mListView.getChildAt(i);
			if(view instanceof CategoryLayout) {
				CategoryLayout layout = (CategoryLayout) view;
				mLayouts.put(layout.getIndex(), layout.getParcelableState());
			}
			
		}
		
		mListView.setAdapter(null);
		mListView.removeHeaderView(mCarouselLayout);
		
		mAdapter = null;
		mCategoryViews.clear();
		
		mCarouselLayout.stopOpenGL();
		mCarouselLayout = null;
		
		mListView = null;
				
		super.onDestroyView();
	}

	@Subscribe
	public void shopNeedUpdate(FacebookLikeNeedUpdate event){
		 mActivity.getMarketController().updateShopData();
	}

	@Override
	protected void loadData() {
		mActivity.getMarketController().registerServerUpdateListener(this);
		mActivity.getMarketController().registerDataListener(this);
		// The indicator is shown only if a server update actually started.
		boolean serverUpdateRun = mActivity.getMarketController().updateFromServerIfNeed();
		
		if(serverUpdateRun){
			showIndicator();
		}
	}

	@Override
	protected void cancelLoadData() {
		mActivity.getMarketController().unregisterServerUpdateListener(this);
		mActivity.getMarketController().unregisterDataListener(this);
		if(mSearchCall != null){
			mSearchCall.cancel();
			mSearchCall = null;
		}
	}

	@Override
	public void onServerUpdateComplete(MarketController pMarketController) {
		// Both success and failure request shop data, so the list is rebuilt from whatever the
		// controller holds.
		mActivity.getMarketController().updateShopData();
	}

	@Override
	public void onServerUpdateFail(MarketController pMarketController) {
		mActivity.getMarketController().updateShopData();		
	}
	
	@Override
	public void onSearch(String searchText) {
		// A null adapter means there is no view yet, or it has been destroyed.
		if(mAdapter == null){
			return;
		}
		
		// The older request is cancelled so that its late results cannot replace newer ones.
		if(mSearchCall != null){
			mSearchCall.cancel();
			mSearchCall = null;
		}
		if(searchText != null && searchText.length() != 0){
			mSearchCall = mActivity.getMarketController().findProducts(searchText, new Callback<ShopSearchProductsResponse>() {
				@Override
				public void onResponse(Call<ShopSearchProductsResponse> call, Response<ShopSearchProductsResponse> response) {
					// The cancellation check drops responses from searches that were superseded;
					// the new category gets type -1.
					if(!call.isCanceled() && response.isSuccessful() && response.body() != null){
						SearchCategory searchCategory = new SearchCategory(mActivity.getMarketController().getDataController().getDaoSession());
						searchCategory.setType(-1);
						searchCategory.setLocalizedName(getString(R.string.shop_search_category));
						searchCategory.setProducts(response.body().getProducts());
						updateWithSearchCategory(searchCategory);
					}
				}

				@Override
				public void onFailure(Call<ShopSearchProductsResponse> call, Throwable t) {
				}
			});
		}else{
			// Empty or null text clears the search and brings back the normal list.
			updateWithSearchCategory(null);
		}
	}

	private void updateWithSearchCategory(SearchCategory searchCategory){
		if(mListView != null && mCarouselLayout != null){
			// The carousel is the only header view, so a header count of 0 or 1 tells whether it
			// is attached; search results hide it and clearing the search restores it.
			if(searchCategory == null){
				if(mListView.getHeaderViewsCount() == 0){
					mListView.addHeaderView(mCarouselLayout);
				}
			}else if(mListView.getHeaderViewsCount() == 1){
				mListView.removeHeaderView(mCarouselLayout);
			}
		}

		mSearchCategory = searchCategory;
		mAdapter.setSearchCategory(searchCategory);
		mAdapter.notifyDataSetChanged();
		mListView.setSelection(0);
	}

	@Override
	public void onUpdateData(List<Feature> features, List<Category> categories, List<Banner> banners) {
		List<ShopObject> categoriesAndBanners = new ArrayList<ShopObject>();
		
		Category dailyCategory = null;
		// Only the first daily category is found, and it is left out of the list.
		for (Category category : categories) {
			if (category.isDaily()){
				dailyCategory = category;
				break;
			}
		}
		
		categoriesAndBanners.addAll(categories);
		if (dailyCategory != null){
			categoriesAndBanners.remove(dailyCategory);
		}

		// Each banner's position value is parsed as a category id, and the banner is inserted just
		// before that category. For example, with categories [5, 7] and a banner "7", the list
		// becomes [5, banner, 7]. A banner whose id matches no category is left out.
		for (Banner b : banners) {
			String afterCatId = b.getPositionValue();
			Integer catId = Integer.parseInt(afterCatId);

			for (int i = 0; i < categoriesAndBanners.size(); i++) {
				ShopObject c = categoriesAndBanners.get(i);

				if (c instanceof Category) {
					Category c2 = (Category) c;
                    long id = c2.getId();
					if (id == catId) {
						categoriesAndBanners.add(i, b);
						break;
					}
				}
			}
		}
		
		// These fields are replaced with new lists, and updateUi pushes them to the carousel and
		// the adapter.
		mFeatures = features;
		 mCategories = categoriesAndBanners;
		updateUi();
		mCarouselLayout.setFeatureList(mFeatures);
		showContent();
	}


	@Override
	protected void updateUi() {
		mCarouselLayout.setFeatureList(mFeatures);
		mAdapter.setData(mCategories);
		scrollToCategoryIfNeed();
		updateTopBar();
	}

	public void scrollToCategoryIfNeed(){
		Bundle arguments = getArguments();
		if(arguments != null) {
			// getInt returns 0 when the key is absent, which the check below treats as no scroll.
			final int categoryId = arguments.getInt(CATEGORY_ID_KEY);
			if (categoryId > 0) {
				scrollToCategoryId(categoryId);
			}
		}
	}
	
	public void scrollToCategoryId(int categoryId) {

		for (int i = 0; i < mCategories.size(); i++) {
			ShopObject o = mCategories.get(i);

			if (o instanceof Category) {
				Category c = (Category) o;
                long id = c.getId();
				if (id == categoryId) {
					final int position = i;
					// The scroll is posted so it runs after the list has laid out the new data.
					mListView.post(new Runnable() {
						@Override
						public void run() {
							// The +1 skips the carousel header, so category index 2 becomes list
							// position 3.
							mListView.smoothScrollToPosition(position + 1);
						}
					});
					break;
				}
			}
		}
	}

	@Override
	public void onViewPressed(String uriStr, int categoryId, int productPositionId) {
		MusicManager.playClick();
		if(uriStr == null || uriStr.equals("url://")){
			return;
		}
		Uri uri = Uri.parse(uriStr);

		Log.v("ShopFragment", "onViewPressed " + uri.toString());
		switch(uri.getScheme()){
			case "product":{
				String packageId = uri.getHost();
				// The category id goes on plus one, and the Facebook login is allowed only on this
				// first product tap.
				mNavigation.moveProduct(packageId, true, allowShowFbLogin, "Category", categoryId + 1, productPositionId);
				allowShowFbLogin = false;
				break;
			}
			case "category":{
				// The value "category:/12" becomes the id 12 and scrolls to that category.
				String data = uriStr.replace("category:/","");
				Integer categiryId = Integer.valueOf(data);
				scrollToCategoryId(categiryId);
				break;
			}
			case "open":{
				String path = uriStr.replace("open:/","file://");
				if(path != null && path.length() != 0) {
					long packageInfoId = DBPackageInfo.getInstance().getPackIdbyPath(path);
					if(packageInfoId != -1){
						Bundle bundle = PuzzleSelectorFragment.createBundle(false, packageInfoId);
						mNavigation.movePuzzleSelector(bundle);
					}
				}
			}break;
			default:
			{
				String url = uriStr.replace("url://","");
				mNavigation.openUrl(url);
			}
		}
	}

	@Override
	public void onRegisterView(ShopCategoryProductView shopView) {
		// Each view is kept once, and views are dropped when onDestroyView or onDetach clears the list.
		if(!mCategoryViews.contains(shopView)){
			mCategoryViews.add(shopView);
		}
	}
	
	@Override
	public void onReceive(Context pContext, Intent pIntent) {
		// The id is read from the intent extras; a DOWNLOAD_FINISH action also records it in
		// mDownloadedCodes.
		String id = (String) pIntent.getExtras().get("com.zaldaren.mpuzzle.extra.ID");
		Log.e("ShopFragment", "Receive " + id + " Action " + pIntent.getAction());
		
		switch(pIntent.getAction()){
		case "com.zaldaren.mpuzzle.action.DOWNLOAD_FINISH":{
			mDownloadedCodes.put(id, id);
			break;
		}
		default:
			break;
		}
		
		// Every broadcast, of any action, is passed to each registered view whose product id
		// matches.
		for(ShopCategoryProductView iconView : mCategoryViews) {
			if(iconView.getProductId().equals(id)){
				iconView.onReceive(pIntent);
			}
		}
		
		// Only on DOWNLOAD_FINISH are product features with a matching code marked as no longer
		// actionable.
		for(Feature feature : mFeatures) {
			if(feature instanceof Product){
				Product product = (Product)feature;
				if("com.zaldaren.mpuzzle.action.DOWNLOAD_FINISH".equals(pIntent.getAction()) && product.getCode().equals(id)){
					product.setActionAllowed(false);
				}
			}
		}
		
	}

	@Override
	public HashMap<String, String> getDownloadCodes() {
		return mDownloadedCodes;
	}
}
