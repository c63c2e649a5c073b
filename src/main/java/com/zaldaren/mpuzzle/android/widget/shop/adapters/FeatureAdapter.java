/*
 * Feeds a pager that appears endless. It reports Integer.MAX_VALUE items whenever it holds
 * features and maps each position back onto the list by modulo, so scrolling wraps around. Row
 * views are PagerPackageView instances: a new one takes its feature through the constructor, and a
 * recycled one is refilled with setProduct for a Product or setBanner for any other Feature. clean
 * drops every reference. After that getCount returns 0, and getView must not be called, because it
 * reads mBanners directly.
 */
package com.zaldaren.mpuzzle.android.widget.shop.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zaldaren.mpuzzle.android.market.api.data.Feature;
import com.zaldaren.mpuzzle.android.market.api.data.Product;
import com.zaldaren.mpuzzle.android.widget.fragments.IShopFragmentListener;
import com.zaldaren.mpuzzle.android.widget.shop.views.PagerPackageView;
import com.zaldaren.utils.image.ImageManager;

import java.util.List;

public class FeatureAdapter extends BaseAdapter {
    Context mContext = null;
    List<Feature> mBanners = null;
    ImageManager mImageManager = null;
    IShopFragmentListener mShopListener = null;

    public FeatureAdapter(Context context, List<Feature> banners,
            ImageManager imageManager, IShopFragmentListener listener) {

        mContext = context;
        mBanners = banners;
        mImageManager = imageManager;
        mShopListener = listener;
    }

    public void clean() {
        mContext = null;
        mBanners = null;
        mImageManager = null;
        mShopListener = null;
    }

    @Override
    public int getCount() {
        if (mBanners == null || mBanners.size() == 0) {
            return 0;
        }
        // Close enough to endless that the pager never reaches an end in practice.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Positions repeat through the list, so every row shares one id.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        int size = mBanners.size();
        if (size != 0) {
            // For example, with 3 features position 7 becomes 7 % 3 = 1, the second feature.
            position %= size;

            Feature feature = mBanners.get(position);
            if (view == null) {
                view = new PagerPackageView(mContext, feature, mImageManager,
                        mShopListener);
            } else {
                // A recycled view must be a PagerPackageView. The feature's runtime type chooses
                // which setter refills it.
                if (feature instanceof Product) {
                    ((PagerPackageView) view).setProduct((Product) feature,
                            mImageManager, mShopListener);
                } else {
                    ((PagerPackageView) view).setBanner(feature, mImageManager,
                            mShopListener);
                }
            }
        } else {
            Log.e("Logical error", "Zero count but getView");
        }

        return view;
    }
}
