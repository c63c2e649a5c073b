package com.rentania.mpuzzle.android.game.fragments.shop;

/**
 * Passes repository categories to the view and menu clicks to the router.
 */
public class ShopMenuPresenterImpl implements ShopMenuPresenter {

    private ShopMenuView mView;
    private ShopMenuRepository mRepository;
    private ShopMenuRouter mRouter;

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
        mRepository.getCategories().observeForever((categories) -> {
            // Updates that arrive while no view is attached are dropped. The next onViewRestored
            // subscribes again and receives the current categories.
            if(mView != null) {
                mView.setMenuItems(categories);
            }
        });
    }

    @Override
    public void showCategory(ShopMenuModel menuModel) {
        mRouter.showCategory(menuModel);
    }
}
