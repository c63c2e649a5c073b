/*
 * Shared presenter logic for shop lists. It keeps the current model list, syncs each model's
 * download state with the download manager and the loader's update stream, and forwards clicks and
 * download requests. Subclasses supply the data by overriding updateData and assigning mListData.
 * onViewRestored decides whether a reload is needed and then reapplies download progress to
 * whatever list is held.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import com.rentania.mpuzzle.android.game.fragments.BasePresenterImpl;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopModel;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopPackState;
import com.rentania.mpuzzle.android.market.downloader.DownloadManager;
import com.rentania.utils.error.ErrorHandler;

import java.util.List;

public abstract class ShopListPresenterBaseImpl extends BasePresenterImpl<ShopListView> implements ShopListPresenterBase {
    public ShopForceUpdateProvider mForceUpdateProvider;
    public ShopListProductLoader mProductLoader;
    public ShopListRouter mRouter;
    public boolean mFirstStart;
    public List<ShopModel> mListData;
    private ErrorHandler mErrorHandler;

    public ShopListPresenterBaseImpl(ShopListProductLoader loader,
                                     ShopListRouter router,
                                     ShopForceUpdateProvider forceUpdateProvider,
                                     ErrorHandler errorHandler) {
        mProductLoader = loader;
        mRouter = router;
        mForceUpdateProvider = forceUpdateProvider;
        mErrorHandler = errorHandler;
        // The presenter subscribes at construction, so download events arrive even while no view
        // is attached. processPackLoadUpdate checks mView before using it.
        mProductLoader.getDownloadUpdate().observeForever(this::processPackLoadUpdate);
    }

    @Override
    public void onViewRestored(boolean firstStart) {
        mFirstStart = firstStart;

        boolean needForceUpdate = mForceUpdateProvider.needForceUpdate();
        boolean dataIsAbsent = mListData == null || mListData.isEmpty();
        // A reload happens when the provider demands one or nothing is loaded yet. Download states
        // are reapplied to the current list in either case.
        if (needForceUpdate || dataIsAbsent) {
            updateData(needForceUpdate);
        }
        initDownloadProgress(mListData);
    }

    /**
     * The base version shows the load indicator and refreshes progress on the existing list. The
     * reload flag is used only by overrides.
     */
    public void updateData(boolean reload) {
        initDownloadProgress(mListData);
        mView.updateLoadIndicator(true);
    }

    /**
     * Updates matching models in place by comparing product codes with packId. Models without a
     * product are skipped, and an unknown action leaves the state unchanged.
     */
    public void updateModels(PackDownloadInfo downloadInfo) {
        if (mListData == null || mListData.isEmpty()) {
            return;
        }

        for (int i = 0; i < mListData.size(); i++) {
            ShopModel model = mListData.get(i);
            if (model.product == null) {
                continue;
            }
            if (model.product.getCode().equals(downloadInfo.packId)) {
                switch (downloadInfo.action) {
                    case "com.zaldaren.mpuzzle.action.DOWNLOAD_UPDATE":
                        model.state = ShopPackState.DOWNLOAD;
                        model.downloadProgress = downloadInfo.progress;
                        break;
                    case "com.zaldaren.mpuzzle.action.DOWNLOAD_FINISH":
                        model.state = ShopPackState.DOWNLOAD_FINISHED;
                        break;
                    case "com.zaldaren.mpuzzle.action.FAIL_DOWNLOAD":
                        // A failed download puts the pack back to IDLE so it can be started again.
                        model.state = ShopPackState.IDLE;
                }
            }
        }
    }

    /**
     * Reads progress from DownloadManager for each product: 0 means WAITING_DOWNLOAD, a positive
     * value means DOWNLOAD with that progress, and a negative value leaves the state unchanged.
     */
    public void initDownloadProgress(List<ShopModel> models) {
        if (models == null) return;
        for (ShopModel model : models) {
            if (model.product == null) {
                continue;
            }
            final int downloadProgress = DownloadManager.getInstance().getDownloadProgressForItem(model.product.getCode());
            if (downloadProgress == 0) {
                model.state = ShopPackState.WAITING_DOWNLOAD;
            } else if (downloadProgress > 0) {
                model.state = ShopPackState.DOWNLOAD;
                model.downloadProgress = downloadProgress;
            }
        }
    }

    public void processPackLoadUpdate(PackDownloadInfo downloadInfo) {
        // The models are updated before the view is told to refresh the pack, so the view reads
        // the new state. A null or empty packId skips the view refresh.
        updateModels(downloadInfo);
        String packId = downloadInfo.packId;
        if (mView != null && packId != null && !packId.isEmpty()) {
            mView.updatePack(packId);
        }
    }

    @Override
    public void startDownload(ShopModel model) {
        // Asset products are restored through the loader instead of being downloaded.
        if (model.type == ShopModel.Type.ASSET_PRODUCT) {
            mProductLoader.restoreAssetProduct(model.assetProduct);
        } else {
            mProductLoader.startDownload(model.product);
        }
    }

    @Override
    public void onClickListItem(ShopModel model) {
        mRouter.onClickListItem(model);
    }

    public void processError(com.rentania.utils.error.Error error) {
        // If there is no error handler, the error is ignored.
        if (mErrorHandler != null) {
            mErrorHandler.onError(error);
        }
    }
}
