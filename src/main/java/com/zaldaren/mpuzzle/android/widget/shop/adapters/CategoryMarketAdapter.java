/*
 * Builds the shop's category screen as a fixed list of row views. The list is built lazily on the
 * first getView: a carousel of features at row 0, then one layout per Category or Banner in
 * mCategories, all held in mCategoryLayerList. Each stored layout is returned as its row's view,
 * so rows are never recycled. Every later getView re-reads the premium account state and, when it
 * changes, removes or reinserts the premium-account banner row. updateSearchCategory swaps row 0
 * between the carousel and a search row, and clear recycles every layout and empties the screen.
 */
package com.zaldaren.mpuzzle.android.widget.shop.adapters;

import android.support.v4.app.r;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.zaldaren.mpuzzle.android.market.api.data.Banner;
import com.zaldaren.mpuzzle.android.market.api.data.Category;
import com.zaldaren.mpuzzle.android.market.api.data.Feature;
import com.zaldaren.mpuzzle.android.market.api.filters.ProductFilter;
import com.zaldaren.mpuzzle.android.market.premiumaccount.PremiumAccountStorage;
import com.zaldaren.mpuzzle.android.market.premiumaccount.PremiumAccountUtils;
import com.zaldaren.mpuzzle.android.widget.fragments.IShopFragmentListener;
import com.zaldaren.mpuzzle.android.widget.shop.interfaces.IResetGridViewInterface;
import com.zaldaren.mpuzzle.android.widget.shop.views.CaruselLayout;
import com.zaldaren.mpuzzle.android.widget.shop.views.CategoryAdLayout;
import com.zaldaren.mpuzzle.android.widget.shop.views.CategoryLayout;
import com.zaldaren.mpuzzle.android.widget.shop.views.CategoryTextLayout;
import com.zaldaren.utils.CollectionUtils;
import com.zaldaren.utils.image.ImageManager;
import com.zaldaren.utils.json.AbsJsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CategoryMarketAdapter extends BaseAdapter {
    private r mContext = null;
    private List<AbsJsonObject> mCategories = null;
    private List<Feature> mFeatures = null;

    /**
     * Row shown in place of the carousel while a search is active; null otherwise.
     */
    private IResetGridViewInterface mSearchCategory = null;
    /**
     * Row views in display order; null until initAllViews runs, which is how getView knows whether
     * to build them.
     */
    ArrayList<IResetGridViewInterface> mCategoryLayerList = null;

    private ProductFilter mDefaultFilter;
    private IShopFragmentListener mShopListener = null;
    ImageManager mImageManager = null;

    private final PremiumAccountStorage premiumAccountStorage;
    /**
     * Premium state last acted on, compared against storage to detect a change.
     */
    private boolean userHasPremiumAccount;
    private IResetGridViewInterface premiumAccountBannerView;
    /**
     * Index at which the premium banner is reinserted; -1 until a premium banner is built.
     */
    private int positionOfPremiumAccountBannerView;

    private CaruselLayout mCaruselLayout = null;

    public CategoryMarketAdapter(r context,
            List<AbsJsonObject> categories,
            List<Feature> features,
            ImageManager imageManager,
            ProductFilter defaultFilter,
            IShopFragmentListener listener) {
        mContext = context;
        mCategories = categories;
        mFeatures = features;
        mImageManager = imageManager;
        mShopListener = listener;
        mDefaultFilter = defaultFilter;

        premiumAccountStorage = new PremiumAccountStorage(context);
        userHasPremiumAccount = premiumAccountStorage.hasPremiumAccount();
        premiumAccountBannerView = null;
        positionOfPremiumAccountBannerView = -1;
    }

    /**
     * Records the banner's current index before removing it, so showPremiumAccount can put it back
     * in the same place.
     */
    private void hidePremiumAccount() {
        if (isPremiumAccountBannerDisplayed()) {
            positionOfPremiumAccountBannerView = CollectionUtils.indexOfReference(
                    mCategoryLayerList, premiumAccountBannerView);
            mCategoryLayerList.remove(positionOfPremiumAccountBannerView);
        }
    }

    /**
     * True only when a premium banner was built and that banner object is currently in the row
     * list.
     */
    private boolean isPremiumAccountBannerDisplayed() {
        return (mCategoryLayerList != null)
                && (positionOfPremiumAccountBannerView != -1)
                && (premiumAccountBannerView != null)
                && CollectionUtils.containsReference(mCategoryLayerList,
                        premiumAccountBannerView);
    }

    /**
     * bannerPosition is the adapter row from initAllViews, which counts the carousel as row 0. The
     * banner is appended in build order, and only when the user has no premium account. Otherwise
     * it is remembered but left out of the list.
     */
    private void onPremiumAccountBannerViewCreated(int bannerPosition,
            IResetGridViewInterface bannerView) {
        premiumAccountBannerView = bannerView;
        positionOfPremiumAccountBannerView = bannerPosition;

        userHasPremiumAccount = premiumAccountStorage.hasPremiumAccount();
        if (!userHasPremiumAccount) {
            mCategoryLayerList.add(bannerView);
        }
    }

    /**
     * If the banner is still listed, only its stored index is refreshed. Otherwise it is
     * reinserted at the remembered index, which needs a banner to have been recorded by
     * onPremiumAccountBannerViewCreated.
     */
    private void showPremiumAccount() {
        if (isPremiumAccountBannerDisplayed()) {
            positionOfPremiumAccountBannerView = CollectionUtils.indexOfReference(
                    mCategoryLayerList, premiumAccountBannerView);
        } else {
            mCategoryLayerList.add(positionOfPremiumAccountBannerView,
                    premiumAccountBannerView);
        }
    }

    /**
     * Acts only on a change of state. For example, a user who buys premium flips the flag from
     * false to true, the banner row is removed and the list is notified.
     */
    private void updatePremiumAccountBanner() {
        boolean userHasPremiumAccountNow = premiumAccountStorage
                .hasPremiumAccount();
        if (userHasPremiumAccount != userHasPremiumAccountNow) {
            userHasPremiumAccount = !userHasPremiumAccount;

            if (userHasPremiumAccount) {
                hidePremiumAccount();
            } else {
                showPremiumAccount();
            }

            notifyDataSetChanged();
        }
    }

    /**
     * Setting mCategories to null makes getCount return 0. The row list is left empty rather than
     * null, so the next getView does not rebuild it and only checks the premium state.
     */
    public void clear() {
        mCategories = null;

        if (mCategoryLayerList != null) {
            Iterator<IResetGridViewInterface> iterator = mCategoryLayerList
                    .iterator();
            while (iterator.hasNext()) {
                IResetGridViewInterface view = iterator.next();
                // Each layout is reset and recycled before the list drops it.
                view.resetList();
                view.recycleList();
            }
            mCategoryLayerList.clear();
        }
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One row for the carousel, or for the search row that replaces it. For example, 5
        // categories give 6 rows.
        int nLen = 1;
        return mCategories != null ? nLen + mCategories.size() : 0;
    }

    /**
     * Rows are addressed only by position, so no item object is exposed.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (mCategoryLayerList == null) {
            initAllViews();
        } else {
            updatePremiumAccountBanner();
        }
        // getCount counts every category plus one, but the list can be shorter: a hidden premium
        // banner or an entry that is neither Category nor Banner adds no row. Positions past the
        // end get an empty placeholder.
        if (position >= mCategoryLayerList.size()) {// error
            return new RelativeLayout(mContext);
        }
        // The convert view is ignored and the stored layout is returned. Every stored row must
        // therefore be a ViewGroup for this cast.
        return (ViewGroup) mCategoryLayerList.get(position);
    }

    /**
     * Calling this again replaces the list and drops the old layouts without the resetList and
     * recycleList calls that clear makes.
     */
    public void initAllViews() {
        mCategoryLayerList = new ArrayList<IResetGridViewInterface>();
        // With mCategories null, getCount is 0 and the list stays empty.
        for (int position = 0; position < getCount(); ++position) {
            if (position == 0) {
                mCaruselLayout = new CaruselLayout(mContext, mFeatures,
                        mImageManager, mShopListener);
                mCategoryLayerList.add(mCaruselLayout);
            } else {
                // minus one: position 0 is the carousel
                AbsJsonObject actualCategory = mCategories.get(position - 1);
                if (actualCategory instanceof Category) {
                    Category cmc = (Category) actualCategory;
                    CategoryLayout categoryLayout = new CategoryLayout(
                            mContext, cmc, mImageManager, mDefaultFilter,
                            mShopListener);
                    mCategoryLayerList.add(categoryLayout);
                } else if (actualCategory instanceof Banner) {
                    Banner banner = (Banner) actualCategory;
                    CategoryAdLayout categoryAdLayout = new CategoryAdLayout(
                            mContext, banner, mImageManager, mDefaultFilter,
                            mShopListener);

                    // The premium-account banner goes through its own path, which may keep it out
                    // of the list.
                    if (PremiumAccountUtils.isBannerOfPremiumAccount(banner))
                        onPremiumAccountBannerViewCreated(position,
                                categoryAdLayout);
                    else
                        mCategoryLayerList.add(categoryAdLayout);
                }
            }
        }

    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Needs the row list to exist, which means getView must already have run. It does not notify
     * the adapter, so callers must call notifyDataSetChanged themselves. Row 0 always holds
     * exactly one row, carousel or search, so the extra row in getCount stays correct.
     */
    public void updateSearchCategory(Category hitCategory, String strText) {

        // First case: the hit category has products under the default filter, so it is shown as a
        // product row.
        if (hitCategory != null
                && hitCategory.getProducts(mDefaultFilter).size() > 0) {

            // Any earlier search row is dropped first, so at most one is ever listed.
            if (mSearchCategory != null) {
                mCategoryLayerList.remove(mSearchCategory);
                mSearchCategory = null;
            }
            hitCategory.setName("SEARH RESULTS");
            mSearchCategory = new CategoryLayout(mContext, hitCategory,
                    mImageManager, mDefaultFilter, mShopListener);

            // Removing the carousel a second time changes nothing, so repeated searches keep a
            // single row 0.
            mCategoryLayerList.remove(mCaruselLayout);
            mCategoryLayerList.add(0, mSearchCategory);

        } else if (hitCategory != null && strText.length() != 0) {

            if (mSearchCategory != null) {
                mCategoryLayerList.remove(mSearchCategory);
                mSearchCategory = null;
            }
            mSearchCategory = new CategoryTextLayout(mContext);

            mCategoryLayerList.remove(mCaruselLayout);
            mCategoryLayerList.add(0, mSearchCategory);

        } else if (mSearchCategory != null) {

            mCategoryLayerList.remove(mSearchCategory);

            mCategoryLayerList.add(0, mCaruselLayout);

            mSearchCategory = null;
        }
    }
}
