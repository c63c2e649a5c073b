package com.rentania.mpuzzle.android.game.fragments.shop;

/**
 * Passes repository categories to the view and menu clicks to the router.
 */
public class ShopMenuPresenterImpl implements ShopMenuPresenter {

    private ShopMenuView mView;
    private ShopMenuRepository mRepository;
    private ShopMenuRouter mRouter;
    private boolean mSubscribed;
    private Runnable mShowLatest;

    public ShopMenuPresenterImpl(ShopMenuRepository repository, ShopMenuRouter router) {
        mRepository = repository;
        mRouter = router;
    }

    @Override
    public void attachView(ShopMenuView menuView) {
        mView = menuView;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void onViewRestored() {
        updateData();
    }

    private void updateData() {
        if (mSubscribed) {
            // Starts a fresh load; the observer added on the first call shows its result.
            mRepository.getCategories();
            if (mShowLatest != null) {
                mShowLatest.run();
            }
            return;
        }
        mSubscribed = true;
        mRepository.getCategories().observeForever((categories) -> {
            // Updates that arrive while no view is attached are dropped. The next onViewRestored
            // shows the latest categories received.
            mShowLatest = () -> {
                if(mView != null) {
                    mView.setMenuItems(categories);
                }
            };
            mShowLatest.run();
        });
    }

    @Override
    public void showCategory(ShopMenuModel menuModel) {
        mRouter.showCategory(menuModel);
    }
}
