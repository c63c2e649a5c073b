/*
 * Builds the shop's side navigation menu as a vertical list of inflated views. onCreate injects
 * the presenter, and onViewCreated attaches this fragment as its view and asks it to load
 * navigation. initNavigation, the ShopMenuView callback, rebuilds navigationList: a monogram at
 * the top and bottom, a fixed group with the wish-list and purchased entries, then one group per
 * category group, with delimiters between groups. It then sizes the list to its widest item. Item
 * clicks are passed to the presenter, the back button asks the host activity to close the menu,
 * and the view is detached when the fragment's view is destroyed.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;

import core.app.di.AppComponentProvider;
import core.app.di.modules.shop.ShopMenuModule;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.databinding.FragmentShopMenuBinding;
import com.rentania.mpuzzle.android.entities.ShopCategory;
import com.rentania.mpuzzle.android.purchase.PurchaseManager;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.AppContext;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class ShopMenuFragment extends Fragment implements ShopMenuView {

	/**
	 * Filled by the inject(this) call in onCreate; every later lifecycle method uses it, so
	 * nothing may touch it before onCreate has run.
	 */
	public ShopMenuPresenter mMenuPresenter;

	private LayoutInflater mLayoutInflater;
	private FragmentShopMenuBinding binding;

	/**
	 * Category groups last rendered into navigationList, kept so initNavigation can skip
	 * rebuilding when an equal list arrives again.
	 */
	private List<ShopCategoryGroup> mCurrentCategoryGroups;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before onViewCreated, which calls straight into mMenuPresenter.
		AppComponentProvider.getInstance().getAppComponent().createShopMenuComponent(new ShopMenuModule()).inject(this);

		mLayoutInflater = LayoutInflater.from(getContext());
	}

	@NonNull
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		this.binding = FragmentShopMenuBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mMenuPresenter.detachView();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A recreated view starts with an empty navigationList, so the cache is dropped; otherwise
		// an equal list from the presenter would return early and leave the menu blank.
		mCurrentCategoryGroups = null;

		OverScrollDecoratorHelper.setUpOverScroll(binding.navigationScroll);

		// The view is attached before onViewReady and loadNavigation so any callback they make
		// already has a view to reach.
		mMenuPresenter.attachView(this);
		mMenuPresenter.onViewReady();
		mMenuPresenter.loadNavigation();

		binding.menuBack.setOnClickListener(v -> {
			// Assumes the host activity is a FragmentLikeActivity; any other host throws
			// ClassCastException on click.
			FragmentLikeActivity fragmentLikeActivity = (FragmentLikeActivity) getActivity();
			fragmentLikeActivity.closeMenu();
		});
	}

	private View createMonogramItemView() {
		return mLayoutInflater.inflate(R.layout.shop_menu_monogram_item, binding.navigationList, false);
	}

	private View createNavigationGroupDelimiterItemView() {
		return mLayoutInflater.inflate(R.layout.shop_menu_navigation_group_delimiter_item,
				binding.navigationList, false);
	}

	/**
	 * The first group is always the wish-list and purchased pair, followed by one list per
	 * category group in order; e.g. two category groups of 3 and 2 categories give three lists
	 * sized 2, 3 and 2.
	 */
	private List<List<ShopMenuItem>> createNavigationGroups(List<ShopCategoryGroup> categoryGroups) {
		List<List<ShopMenuItem>> groups = new ArrayList<>();


		List<ShopMenuItem> customGroup = new ArrayList<>();
		// The wish count both fills the title and decides whether the entry is enabled, so with
		// zero wishes it is shown but disabled.
		int wishesCount = PurchaseManager.getInstance().getWishes().size();
		ShopMenuItem wishesItem = new ShopMenuItem(ShopMenuItem.ItemType.WISH_LIST,
				AppContext.getInstance().getFormattedString(R.string.shop_category_wishes_amount, wishesCount),
				R.drawable.shop_menu_category_favorites, R.color.shop_menu_custom_group_selector,
				wishesCount > 0);
		customGroup.add(wishesItem);

		ShopMenuItem purchasedItem = new ShopMenuItem(ShopMenuItem.ItemType.PURCHASED,
				AppContext.getInstance().getString(R.string.shop_category_purchased),
				R.drawable.shop_menu_category_purchases, R.color.shop_menu_custom_group_selector, true);
		customGroup.add(purchasedItem);
		groups.add(customGroup);


		for (ShopCategoryGroup categoryGroup : categoryGroups) {
			List<ShopMenuItem> group = new ArrayList<>();

			for(ShopCategory category : categoryGroup.getCategories()) {
				// Regular colour unless the whole category group is of PROMOTION kind, in which
				// case all of its items get the promotion colour.
				int groupSelectorColorResource = R.color.shop_menu_regular_group;

				if (categoryGroup.getKind() == CategoryKind.PROMOTION) {
					groupSelectorColorResource = R.color.shop_menu_promotion_group;
				}

				ShopMenuItem item = new ShopMenuItem(category, groupSelectorColorResource);
				group.add(item);
			}

			groups.add(group);
		}

		return groups;
	}

	private View createNavigationItemView(ShopMenuItem menuItem) {
		View itemView = mLayoutInflater.inflate(R.layout.shop_menu_navigation_item, binding.navigationList, false);
		itemView.setEnabled(menuItem.isEnabled());
		itemView.setOnClickListener(view -> mMenuPresenter.onMenuItemClick(menuItem));

		TextView titleView = itemView.findViewById(R.id.title);
		titleView.setText(menuItem.getTitle());
		titleView.setTextColor(AppCompatResources.getColorStateList(getContext(), menuItem.getTextColorRes()));

		ImageView imageView = itemView.findViewById(R.id.icon);

		// Category items load their remote icon with Picasso; a null or empty URL clears the image
		// with resource 0. The wish-list and purchased entries use their local drawable.
		if (menuItem.getType() == ShopMenuItem.ItemType.CATEGORY) {
			String imageUrl = menuItem.getCategory().getIconUrl();

			if (imageUrl == null || imageUrl.isEmpty()) {
				imageView.setImageResource(0);
			} else {
				Picasso.get().load(imageUrl).into(imageView);
			}
		} else {
			imageView.setImageResource(menuItem.getIconRes());
		}

		return itemView;
	}

	@Override
	public void initNavigation(List<ShopCategoryGroup> categoryGroups) {
		// Skips the rebuild when the groups equal the ones already shown, so repeated identical
		// callbacks leave the existing views untouched.
		if (mCurrentCategoryGroups != null && mCurrentCategoryGroups.equals(categoryGroups)) {
			return;
		}

		mCurrentCategoryGroups = categoryGroups;
		binding.navigationList.removeAllViews();
		// The monogram is added both before and after the items, framing the list.
		binding.navigationList.addView(createMonogramItemView());

		// Prepare groups of menu items based on category groups received from presenter

		List<List<ShopMenuItem>> menuItemGroups = createNavigationGroups(categoryGroups);

		// Create navigation views for menu items, calculate max width

		int maxWidth = 0;

		for (int groupI = 0; groupI < menuItemGroups.size(); groupI++) {
			List<ShopMenuItem> shopMenuItemGroup = menuItemGroups.get(groupI);

			for (int menuItemI = 0; menuItemI < shopMenuItemGroup.size(); menuItemI++) {
				ShopMenuItem shopMenuItem = shopMenuItemGroup.get(menuItemI);
				View itemView =  createNavigationItemView(shopMenuItem);
				// measure(0, 0) passes an UNSPECIFIED spec, so the measured width is the item's
				// natural width; only item views are measured, not monograms or delimiters.
				itemView.measure(0, 0);

				if (itemView.getMeasuredWidth() > maxWidth) {
					maxWidth = itemView.getMeasuredWidth();
				}

				binding.navigationList.addView(itemView);
			}

			// Delimiters go only between groups, so three groups get two delimiters and none
			// follows the last.
			if (groupI < menuItemGroups.size() - 1) {
				binding.navigationList.addView(createNavigationGroupDelimiterItemView());
			}
		}

		binding.navigationList.addView(createMonogramItemView());

		// Set calculated menu width to menu view

		ViewGroup.LayoutParams menuParams = binding.navigationList.getLayoutParams();
		// The list takes the widest item's width, e.g. items measuring 180, 240 and 210 px make
		// the menu 240 px wide.
		menuParams.width = maxWidth;
	}
}
