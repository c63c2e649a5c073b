/*
 * Shows one shop list in a three-column grid, chosen from the arguments bundle: a search when a
 * search string is present, otherwise the purchased list, the wish list or a plain category.
 * onCreate builds a ShopCategoryPresenterImpl from the hosting MainActivity's market controller
 * and billing system, the shared DataController, a router and a product loader. The presenter then
 * drives the fragment through the ShopListView callbacks setListData, updateLoadIndicator,
 * updatePack and onError. The presenter is attached in onViewCreated and detached in
 * onDestroyView, and list clicks, download taps and top-bar searches are all forwarded to it.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.billing.IBillingSystem;
import com.rentania.mpuzzle.android.game.fragments.LoadableFragment;
import com.rentania.mpuzzle.android.game.fragments.TopBarFragment;
import com.rentania.mpuzzle.android.game.fragments.shop.category.ShopCategoryPresenter;
import com.rentania.mpuzzle.android.game.fragments.shop.category.ShopCategoryPresenterImpl;
import com.rentania.mpuzzle.android.game.fragments.shop.category.ShopCategoryRepositoryImpl;
import com.rentania.mpuzzle.android.game.fragments.shop.category.ShopCategoryType;
import com.rentania.mpuzzle.android.market.api.DataController;
import com.rentania.mpuzzle.android.market.api.MarketController;

import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class CategoryFragment extends LoadableFragment
        implements ShopListView, PackListener, TopBarFragment.SearchListener {

    /**
     * Negative ids select the built-in lists in getType; CATEGORY_NO_ID is also the fallback when
     * the bundle has no id, and it is treated as a plain category.
     */
    public static final int CATEGORY_NO_ID = -1;
    public static final int CATEGORY_PURCHASED_ID = -2;
    public static final int CATEGORY_WISH_LIST_ID = -3;

    public static final String CATEGORY_ID_KEY = "category";
    public static final String SEARCH_STRING_KEY = "search_str";

    /**
     * Shared by the GridLayoutManager and ShopSpanSizeLookup so that both use the same column
     * count.
     */
    private static final int ITEMS_IN_ROW = 3;

    @BindView(R.id.recyclerView)
    RecyclerView recycler;

    private ShopRecyclerAdapter mShopAdapter;
    private ShopCategoryPresenter mListPresenter;
    private ShopCategoryType mType;
    private int categoryId;
    private String searchText;

    /**
     * Builds the arguments that onCreate reads. A null searchText keeps category mode, while any
     * non-null string, even an empty one, makes the fragment a search.
     */
    @NonNull
    public static Bundle getBundle(int id, String searchText) {
        Bundle args = new Bundle();
        args.putInt(CATEGORY_ID_KEY, id);
        args.putString(SEARCH_STRING_KEY, searchText);
        return args;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments must not be null, so the fragment needs arguments such as those from
        // getBundle; missing keys fall back to null and CATEGORY_NO_ID.
        searchText = getArguments().getString(SEARCH_STRING_KEY, null);
        categoryId = getArguments().getInt(CATEGORY_ID_KEY, CATEGORY_NO_ID);

        mType = getType(searchText, categoryId);
        String name = getCategoryName();
        String emptyMessage = getEmptyCategoryName();

        // These casts require the host activity to be a MainActivity; any other host throws
        // ClassCastException here.
        MarketController controller = ((MainActivity) mActivity).getMarketController();
        FragmentLikeActivity fragmentActivity = mActivity;
        DataController dc = DataController.getInstance();
        IBillingSystem billingSystem = ((MainActivity) mActivity).getBillingSystem();

        // Only the wish list id gets the "WishList" label; purchased, search and plain categories
        // all report "Category".
        String analyticsType = categoryId == CATEGORY_WISH_LIST_ID ? "WishList" : "Category";

        // name and emptyMessage reflect the searchText held at creation; onSearch recomputes both
        // when the text changes.
        mListPresenter = new ShopCategoryPresenterImpl(name, emptyMessage, searchText, categoryId, mType,
                new ShopCategoryRepositoryImpl(controller, dc, billingSystem),
                new ShopListRouterImpl(fragmentActivity, mActivity, analyticsType, categoryId),
                new ShopListProductLoaderImpl(mActivity, billingSystem, this)
        );
        mShopAdapter = new ShopRecyclerAdapter(mActivity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, ITEMS_IN_ROW);
        layoutManager.setSpanSizeLookup(new ShopSpanSizeLookup(mShopAdapter, ITEMS_IN_ROW));
        recycler.setLayoutManager(layoutManager);

        recycler.setAdapter(mShopAdapter);
        ((SimpleItemAnimator) recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        recycler.addItemDecoration(new ShopListDecorator());

        OverScrollDecoratorHelper.setUpOverScroll(recycler, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        ShopListDecorator.initPaddings(recycler);
        // Attaching comes last, once the adapter and layout manager are set, so data the presenter
        // pushes can be shown at once.
        mListPresenter.attachView(this);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs on each view restore, after attachView in onViewCreated; the inherited mFirstStart
        // flag is passed on unchanged.
        mListPresenter.onViewRestored(mFirstStart);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching stops the presenter from reaching the destroyed view; a recreated view
        // attaches again in onViewCreated.
        mListPresenter.detachView();
    }

    @Override
    public void onError(Throwable e) {
        // Every error shows the same no-connection toast; the Throwable itself is not inspected.
        Toast.makeText(mActivity, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
    }

    /**
     * Left empty: data arrives through setListData and loading state through updateLoadIndicator.
     */
    @Override
    protected void cancelLoadData() {

    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(ShopModel model) {
        mListPresenter.onClickListItem(model);
    }

    @Override
    public void clickBtnDownload(ShopModel model) {
        mListPresenter.startDownload(model);
    }

    @Override
    public void setListData(List<ShopModel> data) {
        mShopAdapter.setData(data);
    }

    @Override
    public void updateLoadIndicator(boolean loading) {
        if (loading) {
            showIndicator();
        } else {
            showContent();
        }
    }

    @Override
    public void updatePack(String id) {
        mShopAdapter.notifyProductChanged(id);
    }

    /**
     * A non-null search string wins over any id, so getBundle(CATEGORY_WISH_LIST_ID, "x") gives
     * SEARCH, and an unlisted id such as 5 falls to CATEGORY.
     */
    private ShopCategoryType getType(String searchText, int categoryId) {
        if (searchText != null) {
            return ShopCategoryType.SEARCH;
        }
        switch (categoryId) {
            case CATEGORY_NO_ID:
                return ShopCategoryType.CATEGORY;
            case CATEGORY_PURCHASED_ID:
                return ShopCategoryType.PURCHASED;
            case CATEGORY_WISH_LIST_ID:
                return ShopCategoryType.WISH_LIST;
            default:
                return ShopCategoryType.CATEGORY;
        }
    }

    /**
     * Plain categories get null here. The search title formats the current searchText, so that
     * field must be set before this is called.
     */
    private String getCategoryName() {
        switch (mType) {
            case WISH_LIST:
                return getString(R.string.shop_category_wishes);
            case PURCHASED:
                return getString(R.string.shop_category_purchased);
            case SEARCH:
                return getString(R.string.shop_category_search, searchText);
            default:
                return null;
        }
    }

    /**
     * Only search lists have an empty-list message; every other type gets null.
     */
    private String getEmptyCategoryName() {
        switch (mType) {
            case SEARCH:
                return getString(R.string.shop_category_search_empty, searchText);
            default:
                return null;
        }
    }

    @Override
    protected void updateTopBar(TopBarFragment topBar) {
        super.updateTopBar(topBar);

        topBar.hideAccount();
        topBar.hideEnergy();
        topBar.hideSettings();
        topBar.setShopBackground();
        // Only search lists receive top-bar search input.
        if (mType == ShopCategoryType.SEARCH) {
            topBar.setSearchListener(this);
        }
    }

    @Override
    public void onSearch(String search) {
        // searchText is set first because getCategoryName and getEmptyCategoryName format it;
        // mType stays SEARCH.
        searchText = search;
        mListPresenter.search(getCategoryName(), getEmptyCategoryName(), search);
    }

    @Override
    protected int getBackgroundResource() {
        return R.color.wood_bg_color;
    }
}
