/*
 * Gives each shop grid item spacing based on its ShopModel type and the column it lands in, and
 * centres the whole list horizontally. All dimensions are read once from resources in the
 * constructor, and getItemOffsets then picks top, left, right and bottom offsets for each item.
 * The static initPaddings is applied to the recycler view on its own; once the view has a measured
 * width, it pads both sides so the content is shop_list_width wide.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;

import com.rentania.mpuzzle.android.R;
import com.rentania.utils.ResUtils;

public class ShopListDecorator extends RecyclerView.ItemDecoration {

	private final int mCategoryImageTop;
	private final int mCategoryImageLeft;

	private int mCategoryTitleTop;
	private int mRestorePurchasesTop;

	private int mBanner1Left;
	private int mBanner2Left;
	private int mBanner3Left;
	private int mBannerTop;

	private int mProduct1Left;
	private int mProduct2Left;
	private int mProduct3Left;
	private int mProduct1Rigth;
	private int mProduct2Rigth;
	private int mProduct3Rigth;
	private int mProductTop;

	private int mTopPackTop;

	private int mFeaturedTitleTop;
	private int mFeaturedTitleBottom;

	private int mShopTitleTop;

	public ShopListDecorator() {

		ResUtils resUtils = ResUtils.getInstance();

		// Each dimension is cast to int, which drops the fraction; for example, 12.75 px becomes
		// 12.
		mTopPackTop	= (int) resUtils.getDimension(R.dimen.shop_toppack_margin_top);

		mBanner1Left = (int) resUtils.getDimension(R.dimen.shop_banner_1_left);
		mBanner2Left = (int) resUtils.getDimension(R.dimen.shop_banner_2_left);
		mBanner3Left = (int) resUtils.getDimension(R.dimen.shop_banner_3_left);
		mBannerTop = (int) resUtils.getDimension(R.dimen.shop_banner_margin_top);

		mProductTop = (int)resUtils.getDimension(R.dimen.shop_product_margin_top);
		mProduct1Left = (int)resUtils.getDimension(R.dimen.shop_product_1_margin_left);
		mProduct2Left = (int)resUtils.getDimension(R.dimen.shop_product_2_margin_left);
		mProduct3Left = (int)resUtils.getDimension(R.dimen.shop_product_3_margin_left);
		mProduct1Rigth = (int)resUtils.getDimension(R.dimen.shop_product_1_margin_right);
		mProduct2Rigth = (int)resUtils.getDimension(R.dimen.shop_product_2_margin_right);
		mProduct3Rigth = (int)resUtils.getDimension(R.dimen.shop_product_3_margin_right);

		mCategoryImageTop = (int) resUtils.getDimension(R.dimen.shop_categoryImage_margin_top);
		// The category image, category title and purchases rows all share this left offset, which
		// reuses the first product column's left margin dimension.
		mCategoryImageLeft = (int) resUtils.getDimension(R.dimen.shop_product_1_margin_left);

		mCategoryTitleTop = (int) resUtils.getDimension(R.dimen.shop_categoryTitle_margin_Top);

		mRestorePurchasesTop = (int) resUtils.getDimension(R.dimen.shop_restore_purchases_margin_Top);

		mFeaturedTitleTop = (int)resUtils.getDimension(R.dimen.shop_featured_title_marginTop);
		mFeaturedTitleBottom = (int)resUtils.getDimension(R.dimen.shop_featured_title_marginBottom);

		mShopTitleTop = (int) resUtils.getDimension(R.dimen.shop_title_marginTop);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view);
		// A view with no adapter position gets no offsets, and the adapter is never asked for an
		// item it does not have.
		if (position == RecyclerView.NO_POSITION) {
			return;
		}

		// Works only with a ShopRecyclerAdapter, which is the adapter ShopFragment2 installs.
		ShopRecyclerAdapter adapter = (ShopRecyclerAdapter) parent.getAdapter();
		ShopModel model = adapter.getItem(position);
		// The column is the grid span index, so an item that starts a row counts as column 0 even
		// if it fills the whole row.
		int column = getColumnIndex(view);

		int top = 0, bottom = 0, left = 0, right = 0;

		// Types not listed here keep all four offsets at zero. Side offsets are set only for
		// columns 0 to 2, so a span index of 3 or more gets no left or right offset.
		switch (model.type) {
			case BANNER_FACEBOOK:
			case PROD_SET:
			case BANNER:
			case TIME_OFFER:
			case PRODUCT:
			case CATEGORY:
				// Banner-like types get only a top offset and a left offset; their right offset
				// stays 0.
				top = mBannerTop;
				switch (column) {
					case 0:
						left = mBanner1Left;

						break;
					case 1:
						left = mBanner2Left;
						break;
					case 2:
						left = mBanner3Left;

						break;
				}
				break;
			case PACK_REGULAR:
			case PACK_REGULAR_TIMER:
			case ASSET_PRODUCT:
				// Product cells get both side margins for their column; for example, column 1 uses
				// the product_2 left and right margins.
				top = mProductTop;
				switch (column) {
					case 0:
						left = mProduct1Left;
						right = mProduct1Rigth;
						break;
					case 1:
						left = mProduct2Left;
						right = mProduct2Rigth;
						break;
					case 2:
						left = mProduct3Left;
						right = mProduct3Rigth;
						break;
				}
				break;
			case PACK_TOP_1:
			case PACK_TOP_2:
			case PACK_TOP_3:
				// Top packs get only top spacing, whatever their column.
				top = mTopPackTop;
				break;
			case CATEGORY_IMAGE:
				top = mCategoryImageTop;
				left = mCategoryImageLeft;
				break;
			case CATEGORY_TITLE:
				top = mCategoryTitleTop;
				left = mCategoryImageLeft;
				break;
			case TYPE_PURCHASES:
				top = mRestorePurchasesTop;
				left = mCategoryImageLeft;
				break;
			case FEATURED_DIVIDER:
				top = mFeaturedTitleTop;
				// This is the only type that gets a bottom offset.
				bottom = mFeaturedTitleBottom;
				break;
			case SHOP_TITLE:
				top = mShopTitleTop;
				break;
		}

		outRect.set(left, top, right, bottom);
	}

	/**
	 * Requires GridLayoutManager layout params, which the layout manager set up in ShopFragment2
	 * provides.
	 */
	private int getColumnIndex(View view) {
		GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
		return params.getSpanIndex();
	}

	public static void initPaddings(final View recycler) {
		recycler.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// The listener is removed first so the padding is computed only once. setPadding
				// causes another layout and pre-draw pass, which would otherwise run this code
				// again.
				recycler.getViewTreeObserver().removeOnPreDrawListener(this);
				// For example, a width of 1080 px and a shop_list_width of 900 px give (1080 -
				// 900) / 2 = 90 px on each side. When the difference is odd, integer division
				// drops the half pixel.
				int padding = (recycler.getWidth() - (int) ResUtils.getInstance().getResources().getDimension(R.dimen.shop_list_width)) / 2;
				recycler.setPadding(padding, 0, padding, 0);
				// Returning true lets the current frame continue drawing.
				return true;
			}
		});
	}

}
