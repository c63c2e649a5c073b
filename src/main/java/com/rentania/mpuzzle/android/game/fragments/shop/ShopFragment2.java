/*
 * Shows the shop as a three-column grid and passes user actions to a list presenter, which sends
 * data and load state back through setListData and updateLoadIndicator. onCreate builds the
 * presenter from a market-backed repository, a router, a billing-backed product loader and a
 * force-update provider. The view callbacks then attach and detach the presenter and the side menu
 * fragment in step with the view's lifecycle. Search text, item clicks, download buttons and
 * per-product updates all pass through this fragment.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.game.fragments.LoadableFragment;
import com.rentania.mpuzzle.android.game.fragments.TopBarFragment;
import com.rentania.mpuzzle.android.market.api.MarketController;

import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class ShopFragment2 extends LoadableFragment implements ShopListView, PackListener, TopBarFragment.SearchListener {

	public static final String SHOP_BACK_STATE = "shop";

	/**
	 * Column count shared by the presenter, the grid layout manager and the span size lookup,
	 * which keeps the three consistent.
	 */
	private static final int ITEMS_IN_ROW = 3;

	public static final String MENU_TAG = "shop_menu";

	@BindView(R.id.recyclerView)
	RecyclerView recycler;

	private ShopRecyclerAdapter mShopAdapter;

	private ShopListPresenter mListPresenter;

	/**
	 * Records whether the side menu was open when the view was last destroyed, so onViewCreated
	 * can reopen it after the view is rebuilt.
	 */
	private boolean menuOpened;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ShopMenuFragment menuFragment = new ShopMenuFragment();
		// The menu fragment is added once per fragment instance and removed only in onDetach.
		// onViewCreated and onDestroyView only attach and detach it under the same tag.
		mActivity.addMenuFragment(menuFragment, MENU_TAG);

		// This cast and the one for the billing system require the host activity to be a
		// MainActivity; any other host throws ClassCastException.
		MarketController marketController = ((MainActivity) mActivity).getMarketController();

		ShopListRepositoryImpl repository = new ShopListRepositoryImpl(marketController);
		ShopListRouterImpl router = new ShopListRouterImpl(mActivity, mActivity, "MainList", 0);
		ShopListProductLoaderImpl productLoader = new ShopListProductLoaderImpl(
				mActivity, ((MainActivity) mActivity).getBillingSystem(), this);

		ShopForceUpdateProviderImpl forceUpdateProvider = new ShopForceUpdateProviderImpl(mActivity);

		mListPresenter = new ShopListPresenterImpl(
				ITEMS_IN_ROW,
				repository,
				router,
				productLoader,
				forceUpdateProvider);

		// The fragment is the adapter's PackListener, so item taps and download buttons arrive at
		// onClick and clickBtnDownload.
		mShopAdapter = new ShopRecyclerAdapter(mActivity, this);
	}


	@Override
	public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		// Android calls onViewStateRestored after onViewCreated, so the presenter is already
		// attached when it receives the inherited mFirstStart flag.
		mListPresenter.onViewRestored(mFirstStart);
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
	protected void loadData() {

	}

	@Override
	protected void cancelLoadData() {

	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		GridLayoutManager layoutManager = new GridLayoutManager(mActivity, ITEMS_IN_ROW);
		recycler.setLayoutManager(layoutManager);
		// The lookup gets the adapter and the column count so that an item can span more than one
		// column. The decorator reads the resulting span index as the column.
		layoutManager.setSpanSizeLookup(new ShopSpanSizeLookup(mShopAdapter, ITEMS_IN_ROW));

		recycler.setAdapter(mShopAdapter);
		((SimpleItemAnimator) recycler.getItemAnimator()).setSupportsChangeAnimations(false);
		recycler.addItemDecoration(new ShopListDecorator());

		OverScrollDecoratorHelper.setUpOverScroll(recycler, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
		ShopListDecorator.initPaddings(recycler);

		// The presenter is attached only after the adapter is set, so any data it sends straight
		// away has a target.
		mListPresenter.attachView(this);

		mActivity.enableMenu();
		mActivity.attachMenuFragment(MENU_TAG);

		if(menuOpened) {
			mActivity.showMenu(false);
		}
	}

	@OnClick(R.id.menu_button)
	public void onOpenNavigationButtonClick() {
		mActivity.showMenu();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		mListPresenter.detachView();
		// The menu state is read before the menu fragment is detached, because detaching would
		// lose whether it was open.
		menuOpened = mActivity.isMenuOpened();
		mActivity.detachMenuFragment(MENU_TAG);
		mActivity.disableMenu();
	}

	@Override
	public void onDetach() {
		mActivity.removeMenuFragment(MENU_TAG);
		super.onDetach();
	}

	@Override
	public void setListData(List<ShopModel> items) {
		mShopAdapter.setData(items);
	}

	@Override
	public void updateLoadIndicator(boolean hasToWait) {
		// When true, the inherited loading indicator is shown; when false, the content is shown.
		if (hasToWait)
			showIndicator();
		else
			showContent();
	}

	@Override
	protected void updateTopBar(TopBarFragment topbar) {
		super.updateTopBar(topbar);
		// Sends the top bar's search text to onSearch and hides the account, energy and settings
		// controls while the shop is visible.
		topbar.setSearchListener(this);
		topbar.hideAccount();
		topbar.hideEnergy();
		topbar.hideSettings();
		topbar.setShopBackground();
	}

	@Override
	public void onSearch(String query) {
		mListPresenter.onSearch(query);
	}

	@Override
	public void onClick(ShopModel item) {
		mListPresenter.onClickListItem(item);
	}

	@Override
	public void clickBtnDownload(ShopModel item) {
		mListPresenter.startDownload(item);
	}

	@Override
	public void updatePack(String productId) {
		mShopAdapter.notifyProductChanged(productId);
	}

	@Override
	public void onError(Throwable error) {
		// Every error shows the same no-connection message, whatever the Throwable is.
		Toast.makeText(mActivity, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
	}
}
