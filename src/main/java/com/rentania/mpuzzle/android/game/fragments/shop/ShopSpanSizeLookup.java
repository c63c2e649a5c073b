/*
 * Decides how many grid spans each shop list item occupies by fetching the item from the shop
 * adapter and mapping its type to an integer resource. Titles, dividers, purchases and empty cells
 * use the full-row count. Product, category, pack-top and banner cards use the banner count. Asset
 * products, regular packs and coming-soon cells use the regular count, and any other type takes
 * one span.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.AppContext;

/**
 * Returns span size for each item in shop recycler view
 */
public class ShopSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final ShopRecyclerAdapter mShopAdapter;
    private Context mContext;

    public ShopSpanSizeLookup(Context context, ShopRecyclerAdapter adapter) {
        mContext = context;
        mShopAdapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        int spanCount = 1;
        // The item and the resource values are looked up again on every call, so the result
        // follows the adapter's current data for that position.
        ShopItem item = mShopAdapter.getItem(position);
        switch (item.type) {
            case SHOP_TITLE:
            case CATEGORY_TITLE:
            case CATEGORY_EMPTY_TITLE:
            case CATEGORY_IMAGE:
            case TYPE_PURCHASES:
            case FEATURED_DIVIDER:
            case EMPTY_CELL:
                // This is the same resource the category fragment uses as the grid's total span
                // count, so these items fill a whole row.
                spanCount = AppContext.getInstance().getInteger(mContext, R.integer.shop_span_count);
                break;
            case UNLIM_SUBSCRIPTION:
            case PRODUCT:
            case CATEGORY:
            case PACK_TOP_1:
            case PACK_TOP_2:
            case PACK_TOP_3:
            case BANNER:
            case NO_ADS:
            case TIME_OFFER:
            case BANNER_FACEBOOK:
                spanCount = AppContext.getInstance().getInteger(mContext, R.integer.shop_banner_span_count);
                break;
            case ASSET_PRODUCT:
            case PACK_REGULAR:
            case PACK_REGULAR_TIMER:
            case COMING_SOON:
                spanCount = AppContext.getInstance().getInteger(mContext, R.integer.shop_regular_span_count);
                break;
            // Types not listed above fall back to a single span, the smallest cell.
            default:
                spanCount = 1;
        }
        return spanCount;
    }
}
