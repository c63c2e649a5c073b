/*
 * Shows the shop as a grid-backed recycler list and forwards user actions to an injected
 * ShopListPresenter2, which drives the view through the ShopView callbacks. The presenter and
 * adapter are created in onCreate and outlive view recreation. onViewCreated wires the layout
 * manager, the decorator and the scroll listeners, and then attaches the presenter. Scrolling
 * moves a bitmap background by the same distance and switches the gradient colours in fixed-height
 * bands. onDestroyView undoes the view-bound setup and records whether the side menu was open, so
 * the next view can reopen it.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.di.core.AppInjector;
import app.di.core.modules.shop.ShopModule;

import com.rentania.mpuzzle.android.entities.BraneDorData;
import com.rentania.mpuzzle.android.entities.offers.BraneDor;
import com.rentania.mpuzzle.android.game.fragments.LoadableFragment;
import com.rentania.mpuzzle.android.game.fragments.branedor.navigation.BraneDorNavigationTab;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItemListener;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopRecyclerAdapter;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopSpanSizeLookup;
import com.rentania.mpuzzle.android.game.fragments.shop.menu.ShopMenuFragment;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragment;
import com.rentania.mpuzzle.android.music.AmbientMusic;
import com.rentania.mpuzzle.android.widget.LinearGradientView;
import com.rentania.mpuzzle.android.widget.ScrollableBitmapView;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.AppContext;
import com.rentania.utils.display.DeviceUtils2;

import java.util.List;

import javax.inject.Inject;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class ShopListFragment extends LoadableFragment
        implements ShopView, ShopItemListener, TopBarFragment.SearchListener {

    private static final String FRAGMENT_NAME = "PuzzleStore";
    public static final String MENU_TAG = "shop_menu";
    public static final String SHOP_BACK_STATE = "shop";

    @Inject
    ShopListPresenter2 mListPresenter;

    @BindView(R.id.recyclerView)
    RecyclerView recycler;
    @BindView(R.id.linear_gradient_bg)
    LinearGradientView mLinearGradientBg;
    @BindView(R.id.scrollable_bg)
    ScrollableBitmapView mScrollableBg;
    @BindView(R.id.navigation_tab_conversion_offer)
    BraneDorNavigationTab mNavigationTabBraneDor;

    /**
     * Captured in onDestroyView and read in onViewCreated to reopen the menu for the new view.
     */
    private boolean menuOpened;

    /**
     * Index of the gradient band for the current scroll position. It starts at 0.
     */
    private int mBgGradientCounter;
    private GradientAnimationHelper mAnimationHelper;
    private float mScrollOffsetForChangeGradient;
    private ShopRecyclerAdapter mShopAdapter;

    /**
     * Total vertical scroll of the list. It is a field, so it survives view recreation and
     * restores the background position in onViewCreated.
     */
    private int mScrollY;

    @Override
    public String getFragmentName() {
        return FRAGMENT_NAME;
    }

    @Override
    protected void updateTopBar(TopBarFragment fragment) {
        super.updateTopBar(fragment);
        fragment.setSearchListener(this);
        fragment.hideNotifications();
        fragment.hideSettings();
    }

    @Override
    public void onSubscribeClick(ShopItem item) {
        mListPresenter.onSubscribeClick(item);
    }

    @Override
    public void onDownloadClick(ShopItem item) {
        mListPresenter.onDownloadClick(item);
    }

    @Override
    public void updateLoadIndicator(boolean isLoading) {
        if (isLoading)
            showIndicator();
        else
            showContent();
    }

    @Override
    public void updatePack(final String packId) {
        mShopAdapter.notifyProductChanged(packId);
    }

    @Override
    public void playAmbientMusic(AmbientMusic ambientMusic) {
        ambientMusic.playShopMusic();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market;
    }

    @Override
    protected int getBackgroundResource() {
        return R.color.wood_bg_color;
    }

    @Override
    protected void cancelLoadData() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must finish here, before any lifecycle method below calls mListPresenter.
        AppInjector.getInstance().getAppComponent()
                .createShopComponent(new ShopModule(this, getItemsInRow()))
                .inject(this);

        mActivity.addMenuFragment(new ShopMenuFragment(), MENU_TAG);
        // The adapter is created once per fragment and reattached to each new recycler in
        // onViewCreated.
        mShopAdapter = new ShopRecyclerAdapter(mActivity, this);
    }

    private int getItemsInRow() {
        // This is the row count passed to ShopModule, which is a separate resource from the grid's
        // span count.
        return AppContext.getInstance().getInteger(requireContext(), R.integer.shop_rows);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mScrollOffsetForChangeGradient = AppContext.getInstance()
                .getDimension(requireContext(), R.dimen.shop_scroll_offset_for_change_gradient);
        int columnsCount = AppContext.getInstance()
                .getInteger(requireContext(), R.integer.shop_span_count);
        GridLayoutManager mLayoutManager = new GridLayoutManager(mActivity, columnsCount);
        // The span lookup reads the same adapter, so each item type can take a different number of
        // columns.
        mLayoutManager.setSpanSizeLookup(new ShopSpanSizeLookup(requireContext(), mShopAdapter));
        recycler.setLayoutManager(mLayoutManager);
        recycler.setAdapter(mShopAdapter);
        // A null item animator turns off the default item change animations.
        recycler.setItemAnimator(null);
        recycler.addItemDecoration(new ShopListDecorator(getContext(), DeviceUtils2.isPortrait(requireActivity())));
        initBgGradientColor();
        // Restores the background to the accumulated scroll after the view is recreated.
        mScrollableBg.scrollTo(0, mScrollY);
        // The background follows the list while it is overscrolled.
        OverScrollDecoratorHelper.setUpOverScroll(recycler, 0).setOverScrollUpdateListener((decor, state, offset) -> {
            // The listener can fire after the view is gone, so both checks guard the background
            // access.
            if (!isViewNotExist() && mScrollableBg != null) {
                mScrollableBg.setScrollOffset(0, (int) offset);
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (isViewNotExist())
                    return;
                // The gradient band depends on the running total, not on each single dy step.
                mScrollY += dy;
                mScrollableBg.scrollBy(dx, dy);
                updateBgGradientColor(mScrollY);
            }
        });
        // Centers a list of width shop_list_width inside the recycler's measured width.
        ShopListDecorator.initPaddings(getContext(), recycler, R.dimen.shop_list_width);
        // The presenter is attached only after the views and adapter are in place.
        mListPresenter.attachView(this);
        mActivity.enableMenu();
        mActivity.attachMenuFragment(MENU_TAG);
        // The menu state saved by the previous onDestroyView is used here to reopen the menu.
        if (menuOpened)
            mActivity.showMenu(false);
        mAnimationHelper = new GradientAnimationHelper(mLinearGradientBg);

        mNavigationTabBraneDor.setOnClickListener(v -> mListPresenter.onBraneDorClick());
    }

    private void initBgGradientColor() {
        GradientColors colors = GradientColors.forIndex(mBgGradientCounter);
        mLinearGradientBg.setColorsRes(colors.getStartColorRes(), colors.getEndColorRes());
    }

    private void updateBgGradientColor(int scrollY) {
        // With a 600 px offset, a scroll of 1500 gives band 2, and 500 gives band 0. Integer
        // truncation maps -300 to 0 as well.
        int counter = (int) (scrollY / mScrollOffsetForChangeGradient);
        // The animation starts only when the band changes, not on every scroll event.
        if (counter != mBgGradientCounter) {
            mBgGradientCounter = counter;
            mAnimationHelper.animateTo(GradientColors.forIndex(counter));
        }
    }


    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        mListPresenter.onViewStateRestored(mFirstStart);
    }

    @Override
    public void onStart() {
        super.onStart();
        mListPresenter.onStart();
    }

    @Override
    public void onDestroyView() {
        // Clearing the adapter before the view goes away means the long-lived adapter is no longer
        // attached to this recycler.
        recycler.setAdapter(null);
        super.onDestroyView();

        mListPresenter.detachView();
        mAnimationHelper.release();
        // The menu state must be read before the menu fragment is detached.
        menuOpened = mActivity.isMenuOpened();
        mActivity.detachMenuFragment(MENU_TAG);
        mActivity.disableMenu();
    }

    @Override
    public void onDetach() {
        // Pairs with addMenuFragment in onCreate. Detach and attach happen once per view, while
        // add and remove happen once per fragment attachment.
        mActivity.removeMenuFragment(MENU_TAG);
        super.onDetach();
    }

    @OnClick(R.id.menu_button)
    public void onOpenNavigationButtonClick() {
        mActivity.showMenu();
    }

    @Override
    public void setListData(List<ShopItem> data) {
        mShopAdapter.setData(data);
    }

    @Override
    public void onClick(ShopItem item) {
        mListPresenter.onItemClick(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Search stays visible only while the shop is resumed.
        getTopBar().hideSearch();
    }

    @Override
    public void onResume() {
        super.onResume();
        getTopBar().showSearch();
    }

    @Override
    public void onSearch(String text) {
        mListPresenter.onSearch(text);
    }

    @Override
    public void updateBraneDorTab(@Nullable BraneDorData.OfferType offerType,
                                         BraneDor offer) {
        mNavigationTabBraneDor.setOfferType(offerType, offer);
    }

    @Override
    public void updateBraneDorTimer(long time) {
        mNavigationTabBraneDor.setTimer(time);
    }
}
