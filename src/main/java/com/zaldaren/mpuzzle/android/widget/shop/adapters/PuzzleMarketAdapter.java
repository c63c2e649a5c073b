/*
 * Lists one category's products for the shop. Row 0 is a CategoryAdView header, and every later
 * row is an IconCategoryShopView for one product. Products come from the category filtered by
 * mProductFilter. They are fetched once in the constructor and again on each notifyDataSetChanged,
 * which is how setCategory reloads the rows. Product rows reuse a convert view only when it is
 * already an IconCategoryShopView.
 */
package com.zaldaren.mpuzzle.android.widget.shop.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zaldaren.mpuzzle.android.market.api.data.Category;
import com.zaldaren.mpuzzle.android.market.api.data.Product;
import com.zaldaren.mpuzzle.android.market.api.filters.ProductFilter;
import com.zaldaren.mpuzzle.android.widget.fragments.IShopFragmentListener;
import com.zaldaren.mpuzzle.android.widget.shop.views.CategoryAdView;
import com.zaldaren.mpuzzle.android.widget.shop.views.IconCategoryShopView;
import com.zaldaren.utils.image.ImageManager;

import java.util.ArrayList;
import java.util.List;

public class PuzzleMarketAdapter extends BaseAdapter {

    private Category mCategory = null;
    private ImageManager mImageManager = null;
    private IShopFragmentListener mShopListener = null;
    private List<Product> mProducts = null;
    private ArrayList<IconCategoryShopView> mViews =
            new ArrayList<IconCategoryShopView>();
    private boolean mFocused = true;
    private ProductFilter mProductFilter;

    public PuzzleMarketAdapter(Category category,
            ImageManager imageManager,
            ProductFilter filter,
            IShopFragmentListener listener) {
        mCategory = category;
        mImageManager = imageManager;
        mProductFilter = filter;
        mShopListener = listener;
        if (mCategory != null) {
            mProducts = mCategory.getProducts( mProductFilter );
        }
    }

    @Override
    public int getCount() {
        if (mCategory != null) {
            mCategory.getImageUrl();
        }
        // One header row plus the products, so 4 products give 5 rows. With no product list there
        // are no rows at all, not even the header.
        return mProducts != null ? 1 + mProducts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // mCategory must be non-null here, since it is dereferenced for every row.
        mCategory.getImageUrl();
        // The header is built anew on every call and is never taken from convertView.
        if (position == 0) {
            // category header
            return new CategoryAdView(parent.getContext(), mCategory,
                    mImageManager, mShopListener);
        } else {
            // Minus one for the header, so position 3 shows the product at index 2.
            Product product = mProducts.get(position - 1);
            IconCategoryShopView view = null;

            if (convertView == null) {
                view = new IconCategoryShopView(parent.getContext(),
                        mImageManager, mShopListener);
            } else {// need recycle!
                // A recycled header view cannot show a product, so a fresh icon view is made in
                // that case.
                if (convertView instanceof IconCategoryShopView == false) {
                    view = new IconCategoryShopView(parent.getContext(),
                            mImageManager, mShopListener);
                } else {
                    view = (IconCategoryShopView) convertView;
                }
            }

            view.setProduct(product);
            return view;
        }
    }

    @Override
    public void notifyDataSetChanged() {
        if (mCategory != null) {
            // A null category leaves the previous product list in place.
            mProducts = mCategory.getProducts( mProductFilter );
        }
        super.notifyDataSetChanged();
    }

    public void setCategory(Category category) {

        mCategory = category;

        notifyDataSetChanged();
    }

}
