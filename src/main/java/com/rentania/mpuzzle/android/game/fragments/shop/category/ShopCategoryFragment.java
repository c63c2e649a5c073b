/*
 * Shop screen that shows one list of shop items: a regular category, the wish list, purchased
 * items, a text search or a promo-code search. onCreate derives a CategoryType from the arguments
 * and builds the matching title and empty-result text. It then injects a CategoryListPresenter
 * configured with them. onViewCreated sets up a grid sized by ShopSpanSizeLookup and keeps a
 * scrollable background in step with scrolling and over-scroll. It then attaches the presenter,
 * which pushes items through setListData and loading state through updateLoadIndicator. Clicks,
 * downloads and subscriptions go to the presenter, and a top-bar search reconfigures it in place.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.category;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.di.core.AppComponentProvider;
import app.di.core.shop.category.CategoryListModule;

import com.rentania.mpuzzle.android.game.fragments.LoadableFragment;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItemListener;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopRecyclerAdapter;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopSpanSizeLookup;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListDecorator;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListView;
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

public class ShopCategoryFragment extends LoadableFragment implements ShopListView, ShopItemListener, TopBarFragment.SearchListener {

    /**
     * Matching is case-sensitive, so "MJPABC" becomes PROMO_CODE while "mjpabc" or "cats" becomes
     * SEARCH.
     */
    public static final String PROMO_CODE_PREFIX = "MJP";
    public static final String SEARCH_STRING_KEY = "search_str";
    public static final String CATEGORY_ID_KEY = "category";

    private static final String FRAGMENT_NAME = "CategoryView";

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.linearGradientBg)
    LinearGradientView mLinearGradientBg;

    @BindView(R.id.scrollableBg)
    ScrollableBitmapView scrollableBg;

    private ShopRecyclerAdapter mShopAdapter;

    @Inject
    CategoryListPresenter mListPresenter;

    private String searchText;
    private CategoryType mType;

    /**
     * Total vertical scroll of the list, kept in the fragment so that a recreated view starts the
     * background at the same offset.
     */
    private int mScrollY;

    @NonNull
    public static Bundle getBundle(int categoryId, String searchStr) {
        Bundle bundle = new Bundle();
        bundle.putInt(CATEGORY_ID_KEY, categoryId);
        bundle.putString(SEARCH_STRING_KEY, searchStr);
        return bundle;
    }

    private int getCategoryId() {
        // Returns -1 when no id was stored; the arguments must have been set, for example with
        // getBundle, because they are used without a null check.
        return getArguments().getInt(ShopCategoryFragment.CATEGORY_ID_KEY, -1);
    }

    @Nullable
    private String getCategoryName() {
        // Regular categories get no name here; promo codes share the search title, which embeds
        // the typed text.
        switch (mType) {
            case CATEGORY:
                return null;
            case WISH_LIST:
                return getString(R.string.shop_category_wishes);
            case PURCHASED:
                return getString(R.string.shop_category_purchased);
            case PROMO_CODE:
            case SEARCH:
                return getString(R.string.shop_category_search, searchText);
        }
        return null;
    }

    @SuppressLint("StringFormatInvalid")
    @Nullable
    private String getEmptyCategoryName() {
        // Only plain searches have an empty-result message; promo codes and every other type
        // return null.
        switch (mType) {
            case SEARCH:
                return getString(R.string.shop_category_search_empty_more, searchText);
            default:
                return null;
        }
    }

    private CategoryType getType(String searchText, int categoryId) {
        // Any non-null search text takes priority over the category id, so a search is never
        // treated as the wish list or purchased list.
        if (searchText != null) {
            if (searchText.startsWith(PROMO_CODE_PREFIX)) {
                return CategoryType.PROMO_CODE;
            } else {
                return CategoryType.SEARCH;
            }
        } else {
            // -3 is the wish list id, -2 the purchased list id
            switch (categoryId) {
                case -3:
                    return CategoryType.WISH_LIST;
                case -2:
                    return CategoryType.PURCHASED;
                default:
                    return CategoryType.CATEGORY;
            }
        }
    }

    @Override
    public void onClick(ShopItem item) {
        mListPresenter.onItemClick(item);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchText = getArguments().getString(ShopCategoryFragment.SEARCH_STRING_KEY, null);
        int categoryId = getCategoryId();
        mType = getType(searchText, categoryId);
        String categoryName = getCategoryName();
        String emptyCategoryName = getEmptyCategoryName();
        // Only the wish-list id -3 maps to the WishList list id; purchased items, searches and
        // regular categories all use Category.
        String listId = categoryId == -3 ? "WishList" : "Category";

        CategoryListModule module = new CategoryListModule(this, listId, categoryId, categoryName, emptyCategoryName, searchText, mType);
        AppComponentProvider.getInstance().getAppComponent()
                .plusCategoryList(module)
                .inject(this);

        // The adapter is created with the fragment rather than the view, so it outlives view
        // recreation and is ready when onViewCreated gives it to ShopSpanSizeLookup.
        mShopAdapter = new ShopRecyclerAdapter(mActivity, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mListPresenter.detachView();
    }

    @Override
    public void onDownloadClick(ShopItem item) {
        mListPresenter.onDownloadClick(item);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void cancelLoadData() {

    }

    @Override
    public void onSearch(String searchText) {
        // Recomputes the type from the new text, so a query with the promo prefix switches to
        // PROMO_CODE, then passes the new name and empty-result text to the presenter without
        // recreating the fragment.
        this.searchText = searchText;
        mType = getType(searchText, getCategoryId());
        mListPresenter.updateSearch(getCategoryId(), getCategoryName(), getEmptyCategoryName(), mType, searchText);
    }

    @Override
    public void onSubscribeClick(ShopItem item) {
        mListPresenter.onSubscribeClick(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity,
                AppContext.getInstance().getInteger(requireContext(), R.integer.shop_span_count));
        gridLayoutManager.setSpanSizeLookup(new ShopSpanSizeLookup(requireContext(), mShopAdapter));
        recycler.setLayoutManager(gridLayoutManager);
        recycler.setAdapter(mShopAdapter);
        // With no item animator, changes from setListData and updatePack redraw without animation.
        recycler.setItemAnimator(null);
        recycler.addItemDecoration(new ShopListDecorator(getContext(), DeviceUtils2.isTablet(requireActivity())));

        // Moves the background back to the scroll offset accumulated before the view was
        // recreated.
        scrollableBg.scrollTo(0, mScrollY);

        // 0 is the vertical over-scroll orientation
        OverScrollDecoratorHelper.setUpOverScroll(recycler, 0)
                .setOverScrollUpdateListener((target, attributeIndex, offset) -> {
                    // The over-scroll callback can run after the view is gone, so the background
                    // is moved only while it still exists.
                    if (!isViewNotExist() && scrollableBg != null) {
                        scrollableBg.setScrollOffset(0, (int) offset);
                    }
                });

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (isViewNotExist()) return;
                // The background moves by the same deltas as the list, and dy is summed so the
                // offset can be restored later.
                mScrollY += dy;
                scrollableBg.scrollBy(dx, dy);
            }
        });

        ShopListDecorator.initPaddings(getContext(), recycler, R.dimen.shop_list_width);

        // Search and promo-code lists get a distinct background gradient.
        if (mType == CategoryType.SEARCH || mType == CategoryType.PROMO_CODE) {
            mLinearGradientBg.setColorsRes(R.color.search_gradient_start, R.color.search_gradient_end);
        }
        // The presenter is attached last, so the recycler, adapter and background are configured
        // before it starts pushing data.
        mListPresenter.attachView(this);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The base class's mFirstStart flag tells the presenter whether this is the first start.
        mListPresenter.onViewStateRestored(mFirstStart);
    }

    @Override
    public void playAmbientMusic(AmbientMusic ambientMusic) {
        ambientMusic.playShopMusic();
    }

    @Override
    public void setListData(List<ShopItem> items) {
        mShopAdapter.setData(items);
    }

    @Override
    protected int getBackgroundResource() {
        return R.color.wood_bg_color;
    }

    @Override
    public void updateLoadIndicator(boolean show) {
        if (show) {
            showIndicator();
        } else {
            showContent();
        }
    }

    @Override
    public void updatePack(String packCode) {
        // Only the product with this pack code is refreshed in the adapter, not the whole list.
        mShopAdapter.notifyProductChanged(packCode);
    }

    @Override
    protected void updateTopBar(TopBarFragment topBarFragment) {
        super.updateTopBar(topBarFragment);
        topBarFragment.hideNotifications();
        topBarFragment.hideSettings();
        // Only search and promo-code lists register here for top-bar searches, which is how
        // onSearch gets called for them.
        if (mType == CategoryType.SEARCH || mType == CategoryType.PROMO_CODE) {
            topBarFragment.setSearchListener(ShopCategoryFragment.this);
        }
    }

    /**
     * Returns the name of this fragment
     *
     * @return the fragment name
     */
    @Override
    public String getFragmentName() {
        return FRAGMENT_NAME;
    }
}
