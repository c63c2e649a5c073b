/*
 * Connects the menu repository and the view. The constructor subscribes to the repository's group
 * LiveData, and each emission is cached and pushed to the view if one is attached.
 * requestCategoriesFromCache replays the last non-empty result without reloading.
 * requestCategories starts a fresh load whose result arrives through the same observer.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.menu;

import com.rentania.mpuzzle.android.game.fragments.BasePresenterImpl;

import java.util.List;

public class ShopMenuPresenterImpl extends BasePresenterImpl<ShopMenuView> implements ShopMenuPresenter{
    private List<ShopMenuCategoryGroup> mCategoryGroupsCache;

    private ShopMenuRepository mRepository;
    private ShopMenuRouter mRouter;

    public ShopMenuPresenterImpl(ShopMenuRepository categoryListRepository, ShopMenuRouter categoryListRouter) {
        mRepository = categoryListRepository;
        mRouter = categoryListRouter;
        // observeForever is not tied to a lifecycle, so emissions arrive even when no view is
        // attached; processCategoryGroups checks for that.
        mRepository.getCategoriesGroupsLiveData().observeForever(this::processCategoryGroups);
    }

    @Override
    public void requestCategoriesFromCache() {
        if(mCategoryGroupsCache != null && !mCategoryGroupsCache.isEmpty()) {
            mView.initNavigation(mCategoryGroupsCache);
        }
    }

    @Override
    public void requestCategories() {
        mRepository.loadCategories();
    }

    private void processCategoryGroups(List<ShopMenuCategoryGroup> categoryGroups) {
        mCategoryGroupsCache = categoryGroups;
        if (mView != null) {
            mView.initNavigation(categoryGroups);
        }
    }

    @Override
    public void showCategory(ShopMenuNavigationModel viewModel) {
        mRouter.showCategory(viewModel);
    }
}
