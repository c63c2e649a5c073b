/*
 * Main shop list presenter. It asks the repository for data and turns each delivered result into
 * grid models through ShopListManager, using its fixed items-per-row count. It applies download
 * progress to those models and hands them to the view. On a first start it can also route to the
 * subscribe popup once the provider allows it. Search queries are forwarded to the router.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import com.rentania.mpuzzle.android.game.fragments.shop.ShopModel;
import com.rentania.mpuzzle.android.providers.SubscribeProvider;
import com.rentania.utils.error.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

public class ShopListPresenterImpl extends ShopListPresenterBaseImpl implements ShopListPresenter {
    private ShopListRepository mRepository;
    private int mItemsInRow;
    private SubscribeProvider mProvider;

    public ShopListPresenterImpl(int itemsInRow,
                                 ShopListRepository repository,
                                 ShopListRouter router,
                                 ShopListProductLoader loader,
                                 ShopForceUpdateProvider forceUpdateProvider,
                                 ErrorHandler errorHandler,
                                 SubscribeProvider subscribeProvider) {
        super(loader, router, forceUpdateProvider, errorHandler);
        mRepository = repository;
        mItemsInRow = itemsInRow;
        // Repository data and errors are observed from construction onward. processData ignores
        // results that arrive while no view is attached.
        mRepository.getData().observeForever(this::processData);
        mRepository.getExceptionData().observeForever(this::processError);
        mProvider = subscribeProvider;
    }

    @Override
    public void onViewRestored(boolean b) {
        super.onViewRestored(b);

        // The popup is shown only on a first start and only when the provider is ready. It is then
        // marked as shown so the same check does not repeat it.
        if (b && mProvider.isReadyForSubscribePopup()) {
            mRouter.onSubscribe();
            mProvider.subscribePopupWasShowed();
        }
    }

    @Override
    public void updateData(boolean reload) {
        // The parent first shows the load indicator and reapplies progress, then the repository is
        // asked to load, forcing a reload when reload is true.
        super.updateData(reload);
        mRepository.loadData(reload);
    }

    private void processData(ShopListRepositoryModel repositoryModel) {
        // Without a view the result is dropped, and mListData keeps its old value.
        if (mView != null) {
            List<ShopModel> dataList = new ArrayList<>();
            if (repositoryModel != null) {
                // mFirstStart is passed as the shuffle flag, so featured rows are shuffled only on
                // a first start.
                dataList = ShopListManager.createShopModels(
                        mItemsInRow,
                        repositoryModel.toppackProducts,
                        repositoryModel.freeProducts,
                        repositoryModel.featureds,
                        mFirstStart,
                        repositoryModel.toppackFirst);

                initDownloadProgress(dataList);
                // The force-update need is cleared only after real data is built. A null result
                // shows an empty list and leaves the flag set.
                mForceUpdateProvider.setUpdated();
            }
            mView.setListData(dataList);
            mView.updateLoadIndicator(false);
            mListData = dataList;
        }
    }

    @Override
    public void onSearch(String query) {
        mRouter.onSearch(query);
    }
}
