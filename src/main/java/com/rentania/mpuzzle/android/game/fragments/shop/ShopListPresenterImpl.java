/*
 * Loads the main shop list from the repository and turns each result into cells with
 * ShopListManager. updateData records the first-start flag, then asks the repository for data when
 * a forced update is due or no list is held. Results and errors come back through LiveData
 * observers registered in the constructor. The first-start flag decides whether featured rows are
 * shuffled.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

import java.util.ArrayList;
import java.util.List;

public class ShopListPresenterImpl extends ShopListPresenterBaseImpl implements ShopListPresenter {

    private ShopListRepository mRepository;
    private ShopForceUpdateProvider mForceUpdateProvider;
    private boolean mFirstStart;
    private int mItemsInRow;

    public ShopListPresenterImpl(int itemsInRow, ShopListRepository repository, ShopListRouter router,
                                 ShopListProductLoader downloader, ShopForceUpdateProvider provider) {
        super(downloader, router);
        mRepository = repository;
        mItemsInRow = itemsInRow;
        mForceUpdateProvider = provider;
        mRepository.getData().observeForever(this::processData);
        mRepository.getExceptionData().observeForever(this::processError);
    }

    @Override
    public void updateData(boolean firstStart) {
        mFirstStart = firstStart;
        boolean needForceUpdate = mForceUpdateProvider.needForceUpdate();
        boolean needNewData = mListData == null || mListData.isEmpty();
        if (needForceUpdate || needNewData) {
            // mView is used without a check, so a view must be attached before onViewRestored.
            mView.updateLoadIndicator(true);
            mRepository.loadData(needForceUpdate);
        }
        // Refreshes download states on the list already held, even while a new load runs.
        initDownloadProgress(mListData);
    }

    final void processData(ShopListRepositoryModel model) {
        // Results that arrive with no view are dropped and mListData keeps its old value, so the
        // next updateData reloads if it was empty.
        if (mView == null){
            return;
        }

        List<ShopModel> list = new ArrayList<>();
        // A null result shows an empty list and does not mark the forced update as done.
        if (model != null) {
            list = ShopListManager.createShopModels(mItemsInRow, model.toppackProducts,
                    model.freeProducts, model.featureds, mFirstStart, model.toppackFirst);
            initDownloadProgress(list);
            mForceUpdateProvider.setUpdated();
        }
        mView.setListData(list);
        mView.updateLoadIndicator(false);
        mListData = list;
    }


    @Override
    public void onSearch(String search) {
        mRouter.onSearch(search);
    }
}
