/*
 * Sets item offsets for the shop list's recycler, choosing top, left, right and bottom spacing
 * from each row's shop item type. The constructor reads every dimension once and truncates it to
 * whole pixels, so getItemOffsets only does a switch per row. Landscape mode adds a left inset to
 * the banner-style rows. The static initPaddings helper is separate: it pads a view on both sides
 * after its first layout.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopRecyclerAdapter;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.AppContext;

public class ShopListDecorator extends RecyclerView.ItemDecoration {

    /**
     * Left inset for banner-style rows, applied only when mIsPortrait is false.
     */
    private final int mBannerSide;
    private final int mBannerTop;
    private final int mProductTop;
    private final boolean mIsPortrait;
    private final int mEmptySearchMarginTop;
    private final int mEmptySearchMarginBottom;
    private final int mCategoryImageTop;
    private final int mCategoryImageLeft;
    private final int mCategoryImageRight;
    private final int mCategoryTitleTop;
    private final int mRestorePurchasesTop;
    private final int mFeaturedTitleTop;
    private final int mFeaturedTitleBottom;
    private final int mShopTitleTop;

    /**
     * isPortrait is fixed here, so a decorator built in one orientation keeps that layout until it
     * is replaced.
     */
    public ShopListDecorator(Context context, boolean isPortrait) {
        mIsPortrait = isPortrait;
        AppContext resourceHelper = AppContext.getInstance();
        mBannerSide = (int) resourceHelper.getDimension(context, R.dimen.shop_banner_1_left);
        mBannerTop = (int) resourceHelper.getDimension(context, R.dimen.shop_banner_margin_top);
        mProductTop = (int) resourceHelper.getDimension(context, R.dimen.shop_product_margin_top);
        mEmptySearchMarginTop = (int) resourceHelper.getDimension(context, R.dimen.shop_empty_search_margin_top);
        mEmptySearchMarginBottom = (int) resourceHelper.getDimension(context, R.dimen.shop_empty_search_margin_bottom);
        mCategoryImageTop = (int) resourceHelper.getDimension(context, R.dimen.shop_categoryImage_margin_top);
        // Also used as the left offset for CATEGORY_TITLE and TYPE_PURCHASES rows, which lines
        // them up with the category image.
        mCategoryImageLeft = (int) resourceHelper.getDimension(context, R.dimen.shop_product_1_margin_left);
        mCategoryImageRight = (int) resourceHelper.getDimension(context,R.dimen.category_image_margin_right);
        mCategoryTitleTop = (int) resourceHelper.getDimension(context, R.dimen.shop_categoryTitle_margin_Top);
        mRestorePurchasesTop = (int) resourceHelper.getDimension(context, R.dimen.shop_restore_purchases_margin_Top);
        mFeaturedTitleTop = (int) resourceHelper.getDimension(context, R.dimen.shop_featured_title_marginTop);
        mFeaturedTitleBottom = (int) resourceHelper.getDimension(context, R.dimen.shop_featured_title_marginBottom);
        mShopTitleTop = (int) resourceHelper.getDimension(context, R.dimen.shop_title_marginTop);
    }

    @Override
    public void getItemOffsets(Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        // A view that is not bound to an adapter position keeps the offsets already in outRect.
        if (position == RecyclerView.NO_POSITION)
            return;

        // The cast and getItem assume the recycler's adapter is a ShopRecyclerAdapter.
        ShopRecyclerAdapter adapter = (ShopRecyclerAdapter) parent.getAdapter();
        ShopItem item = adapter.getItem(position);

        // Types not listed in the switch keep all four offsets at zero. side only ever becomes the
        // left offset.
        int side = 0;
        int top = 0;
        int bottom = 0;
        int right = 0;

        switch (item.type) {
            case BANNER:
            case BANNER_FACEBOOK:
            case TIME_OFFER:
            case PACK_TOP_1:
            case PACK_TOP_2:
            case PACK_TOP_3:
            case NO_ADS:
            case PRODUCT:
            case UNLIM_SUBSCRIPTION:
            case CATEGORY:
                top = mBannerTop;
                if (mIsPortrait) {
                    side = 0;
                } else {
                    side = mBannerSide;
                }
                break;
            case ASSET_PRODUCT:
            case PACK_REGULAR_TIMER:
            case PACK_REGULAR:
            case COMING_SOON:
                top = mProductTop;
                break;
            case FEATURED_DIVIDER:
                top = mFeaturedTitleTop;
                bottom = mFeaturedTitleBottom;
                break;
            case CATEGORY_EMPTY_TITLE:
                top = mEmptySearchMarginTop;
                bottom = mEmptySearchMarginBottom;
                break;
            case CATEGORY_IMAGE:
                top = mCategoryImageTop;
                side = mCategoryImageLeft;
                right = mCategoryImageRight;
                break;
            case CATEGORY_TITLE:
                top = mCategoryTitleTop;
                side = mCategoryImageLeft;
                break;
            case TYPE_PURCHASES:
                top = mRestorePurchasesTop;
                side = mCategoryImageLeft;
                break;
            case SHOP_TITLE:
                top = mShopTitleTop;
                break;
        }

        // For example, a CATEGORY_IMAGE row gets the left inset mCategoryImageLeft, the top offset
        // mCategoryImageTop, the right inset mCategoryImageRight and no bottom offset.
        outRect.set(side, top, right, bottom);
    }

    // Centers the content horizontally by padding both sides once the view has its width.
    public static void initPaddings(Context context, final View targetView, @DimenRes final int dimenRes) {
        targetView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes the padding run only once, on the first
                // pre-draw after layout.
                targetView.getViewTreeObserver().removeOnPreDrawListener(this);
                int availableWidth = targetView.getWidth();
                int itemWidth = (int) AppContext.getInstance().getDimension(context, dimenRes);
                // For example, with a width of 1080 px and an item width of 900 px, each side gets
                // 90 px.
                int side = (availableWidth - itemWidth) / 2;
                targetView.setPadding(side, targetView.getPaddingTop(), side, targetView.getPaddingBottom());
                // Returning true lets the pending frame draw, with the new padding taking effect
                // on a later layout.
                return true;
            }
        });
    }
}
