/*
 * Drives one shop list screen, which can be a category, the purchased items, a search or the wish
 * list, chosen once by mType. updateData asks the repository for data. Results come back later
 * through the two LiveData streams that the constructor subscribes to. processData turns each
 * posted model into ShopModel rows and pushes them to the view. The same presenter can be reused
 * for a new query through search, which overwrites the stored texts and reloads.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.category;

import com.rentania.mpuzzle.android.game.fragments.shop.ShopModel;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopForceUpdateProvider;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListManager;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListPresenterBaseImpl;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListProductLoader;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListRouter;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListView;
import com.rentania.utils.error.ErrorHandler;

import java.util.List;

public class ShopCategoryPresenterImpl extends ShopListPresenterBaseImpl implements ShopCategoryPresenter{

    private ShopCategoryRepository mRepository;
    private ShopCategoryType mType;

    private String mCategoryName;
    private String mEmptyCategoryName;
    private String mSearchText;
    private int mCategoryId;

    public ShopCategoryPresenterImpl(String categoryName, String emptyCategoryName, String searchText,
                                     int categoryId, ShopCategoryType type, ShopCategoryRepository repository,
                                     ShopListRouter router, ShopListProductLoader mProductLoader, ShopForceUpdateProvider mForceUpdateProvider,
                                     ErrorHandler mErrorHandler) {
        super(mProductLoader, router, mForceUpdateProvider, mErrorHandler);
        mRepository = repository;
        mType = type;
        mCategoryName = categoryName;
        mEmptyCategoryName = emptyCategoryName;
        mSearchText = searchText;
        mCategoryId = categoryId;

        // observeForever is not bound to any lifecycle, so results can arrive while no view is
        // attached; processData guards against that.
        mRepository.getData().observeForever(shopCategoryModel -> processData(shopCategoryModel));
        mRepository.getExceptionData().observeForever(error -> processError(error));
    }

    @Override
    public void updateData(boolean firstTime) {
        super.updateData(firstTime);
        switch(mType) {
            case CATEGORY:
                mRepository.getCategoryProducts(mCategoryId);
                break;
            case PURCHASED:
                mRepository.getPurchasedProducts();
                break;
            case SEARCH:
                mRepository.findProducts(mSearchText);
                break;
            case WISH_LIST:
                mRepository.getWishProducts();
                break;
        }
    }

    private void processData(ShopCategoryModel model) {
        // A result that arrives with no view attached is dropped and not kept in mListData.
        if (mView == null) {
            return;
        }

        // Picks the title text. For example, an empty search result with mEmptyCategoryName
        // "Nothing found" shows "Nothing found". A non-empty CATEGORY result shows the name the
        // repository loaded. Every other non-empty case uses mCategoryName.
        String emptyText;
        if (model.products.isEmpty() && mEmptyCategoryName != null) {
            emptyText = mEmptyCategoryName;
        }
        else if (mType == ShopCategoryType.CATEGORY) {
            emptyText = model.categoryName;
        }
        else {
            emptyText = mCategoryName;
        }

        List<ShopModel> list;
        if (mType == ShopCategoryType.PURCHASED) {
            // The cast relies on the repository posting ShopCategoryModelPurchases for this type;
            // a plain ShopCategoryModel here would throw ClassCastException.
            ShopCategoryModelPurchases purchases = (ShopCategoryModelPurchases) model;
            list = ShopListManager.createPurchasedModels(
                    purchases.products,
                    purchases.mPurchaseProducts,
                    purchases.mRestoreProducts,
                    emptyText,
                    purchases.mAssetProducts
            );
        }
        else {
            list = ShopListManager.createCategoryModels(
                    model.products,
                    model.categoryImage,
                    emptyText,
                    mCategoryId
            );
        }
        // Download progress is set on the new rows before they replace mListData and reach the
        // view.
        initDownloadProgress(list);
        mListData = list;

        ((ShopListView) mView).setListData(mListData);
        // Clears the indicator that onClickListItem turns on for the purchases row, because the
        // restore chain ends by posting a fresh purchased list.
        mView.updateLoadIndicator(false);
    }

    @Override
    public void onClickListItem(ShopModel item) {
        // The purchases row starts a restore of purchased items before the base click handling
        // runs.
        if(item.type == ShopModel.Type.TYPE_PURCHASES) {
            mView.updateLoadIndicator(true);
            mRepository.requestPurchasedItems();
        }
        super.onClickListItem(item);
    }

    @Override
    public void search(String categoryName, String emptyCategoryName, String searchText) {
        mCategoryName = categoryName;
        mEmptyCategoryName = emptyCategoryName;
        mSearchText = searchText;
        // For SEARCH this reruns findProducts with the new text. For the other types the new texts
        // only change the titles chosen in processData.
        updateData(true);
    }
}
