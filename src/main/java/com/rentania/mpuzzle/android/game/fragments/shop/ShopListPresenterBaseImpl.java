/*
 * Holds presenter state shared by shop lists: the attached view, the router, the current models
 * and the product loader. Download broadcasts come in through the loader's LiveData. They update
 * the state and progress of each matching model in mListData, then ask an attached view to redraw
 * that pack. Subclasses fill mListData by overriding updateData, which onViewRestored calls.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

import com.rentania.mpuzzle.android.market.downloader.DownloadManager;

import java.util.List;

public abstract class ShopListPresenterBaseImpl implements ShopListPresenterBase {

    public ShopListView mView;
    public ShopListRouter mRouter;

    public List<ShopModel> mListData;
    public ShopListProductLoader mProductLoader;

    public ShopListPresenterBaseImpl(ShopListProductLoader downloader, ShopListRouter router) {
        mProductLoader = downloader;
        mRouter = router;
        // observeForever is not tied to a lifecycle, so updates also arrive while no view is
        // attached; processPackLoadUpdate checks mView for that reason.
        mProductLoader.getDownloadUpdate().observeForever(this::processPackLoadUpdate);
    }

    @Override
    public void attachView(ShopListView shopListView) {
        mView = shopListView;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void onViewRestored(boolean firstStart) {
        updateData(firstStart);
    }

    public void updateData(boolean firstStart) {
    }

    public void updateModels(PackDownloadInfo downloadInfo) {
        if (mListData == null){
            return;
        }

        if (mListData.isEmpty()) {
            return;
        }

        for (int i = 0; i < mListData.size(); i++) {
            ShopModel model = mListData.get(i);
            // Each model whose product code matches is updated; any action other than the three
            // below leaves its state unchanged.
            if (model.product != null && model.product.getCode().equals(downloadInfo.packId)) {
                switch (downloadInfo.action) {
                    case "com.zaldaren.mpuzzle.action.DOWNLOAD_UPDATE":
                        model.state = PackListItem.PackState.DOWNLOAD;
                        model.downloadProgress = downloadInfo.progress;
                        break;
                    case "com.zaldaren.mpuzzle.action.DOWNLOAD_FINISH":
                        model.state = PackListItem.PackState.DOWNLOAD_FINISHED;
                        break;
                    case "com.zaldaren.mpuzzle.action.FAIL_DOWNLOAD":
                        model.state = PackListItem.PackState.IDLE;
                        break;
                }
            }
        }
        return;
    }

    public void initDownloadProgress(List<ShopModel> itemList) {
        if (itemList == null) {
            return;
        }

        for (ShopModel item : itemList) {
            if (item.product != null) {
                int progress = DownloadManager.getInstance().getDownloadProgressForItem(item.product.getCode());
                // Progress 0 marks the item as queued and a positive value as running; a negative
                // value leaves its state as it was.
                if (progress == 0) {
                    item.state = PackListItem.PackState.WAITING_DOWNLOAD;
                } else if (progress > 0) {
                    item.state = PackListItem.PackState.DOWNLOAD;
                    item.downloadProgress = progress;
                }
            }
        }
    }


    public void processPackLoadUpdate(PackDownloadInfo downloadInfo) {
        // Models are updated even with no view, so their state is current when a view attaches.
        updateModels(downloadInfo);
        String packId = downloadInfo.packId;
        if (mView != null && packId != null && !packId.isEmpty()) {
            mView.updatePack(packId);
        }
    }

    @Override
    public void startDownload(ShopModel shopModel) {
        // Bundled asset packs are restored rather than downloaded.
        if (shopModel.type == ShopModel.Type.ASSET_PRODUCT) {
            mProductLoader.restoreAssetProduct(shopModel.assetProduct);
        } else {
            mProductLoader.startDownload(shopModel.product);
        }
    }

    @Override
    public void onClickListItem(ShopModel model) {
        mRouter.onClickListItem(model);
    }

    /**
     * Errors that arrive while no view is attached are dropped.
     */
    public void processError(Throwable throwable) {
        if (mView != null) {
            mView.onError(throwable);
        }
    }
}
