package com.rentania.mpuzzle.android.widget.shop.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.rentania.mpuzzle.android.MusicManager;
import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.billing.premiumaccount.PremiumAccountUtils;
import com.rentania.mpuzzle.android.entities.Banner;
import com.rentania.mpuzzle.android.entities.Category;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.game.fragments.IShopFragmentListener;
import com.rentania.mpuzzle.android.user.events.FacebookCommunityEvent;
import com.rentania.mpuzzle.android.widget.shop.adapters.HorizontalShopAdapter;
import com.rentania.mpuzzle.android.widget.shop.components.listView.widget.HListView;

import java.util.List;

/**
 * Вью с категорией в магазине
 */

public class CategoryLayout extends LinearLayout {
    private HListView mSelector = null;
    private TextView mCategoryName = null;
    private TextView mEmptyCategoryField = null;
    private ImageView mBannerView = null;
    private ImageView mBannerPlate = null;
    private FragmentLikeActivity mContext;

    /**
     * Non-null exactly while the row is in banner mode; isBannerCategory reads it.
     */
    private Banner mBanner = null;

    /**
     * Non-null only in category mode. setBanner sets it to null.
     */
    private Category mCategory = null;
    /**
     * Row index that banner clicks report as the listener's second argument. It defaults to 0
     * until setIndex is called.
     */
    private Integer mIndex = 0;

    /**
     * Клик для баннера
     */
    private final View.OnClickListener ON_USUAL_BANNER_CLICK_LISTENER = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mBanner != null) {
                MusicManager.playClick();

                mShopFragmentListener.onViewPressed("url://" + mBanner.getURL(), mIndex, 0);
            }
        }
    };

    private final View.OnClickListener ON_PREMIUM_ACCOUNT_BANNER_CLICK_LISTENER = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MusicManager.playClick();
            mContext.showPremium();
        }
    };

    /**
     * Assigned in the constructor. The click listeners declared above only read it when a click
     * happens, which is after construction.
     */
    private final IShopFragmentListener mShopFragmentListener;

    /*-------------------------------------
    	Конструктор
	-------------------------------------*/
    public CategoryLayout(FragmentLikeActivity context, IShopFragmentListener shopFragmentListener) {

        super(context);

        LayoutInflater.from(context).inflate(R.layout.category, this, true);

        mSelector = (HListView) findViewById(R.id.puzzle_selector_packages);
        mCategoryName = (TextView) findViewById(R.id.category_name);
        mEmptyCategoryField = (TextView) findViewById(R.id.category_empty);
        mBannerView = (ImageView) findViewById(R.id.banner_image);
        mBannerPlate = (ImageView) findViewById(R.id.banner_image);

        mShopFragmentListener = shopFragmentListener;
        mContext = context;
        // The empty-category label stays hidden until setShopLine finds no products under the
        // current filter.
        mEmptyCategoryField.setVisibility(INVISIBLE);
    }

    public void setCategoryName(String name) {
        mCategoryName.setText(name);
    }

    public String getCategoryName() {
        return mCategoryName.getText().toString();
    }

    public Parcelable getParcelableState() {
        // Saves and restores the horizontal list's scroll state, so a caller can keep each row's
        // position when rows are rebound.
        return mSelector.onSaveInstanceState();
    }

    public void setParcelableState(Parcelable parceleble) {
        mSelector.onRestoreInstanceState(parceleble);
    }

    public Integer getIndex() {
        return mIndex;
    }

    public int getCategorySize() {
        // Counts the category's unfiltered products, so it can exceed what setShopLine shows under
        // a filter. It returns 0 in banner mode.
        return (mCategory != null) ? mCategory.getProducts().size() : 0;
    }

    public void setIndex(Integer index) {
        mIndex = index;
    }

    public boolean isBannerCategory() {
        return (mBanner != null);
    }

    public ImageView getBanner() {
        return mBannerView;
    }


    /*-------------------------------------
     	set Category
    -------------------------------------*/
    public void setShopLine(Category category, int position) {
        // reset banner
        mBanner = null;
        mCategory = category;

        mBannerPlate.setVisibility(INVISIBLE);

        // show category panel
        mSelector.setVisibility(VISIBLE);
        mCategoryName.setVisibility(VISIBLE);
        mEmptyCategoryField.setVisibility(INVISIBLE);


        // Precondition: setAdapter must already have installed a HorizontalShopAdapter. A null
        // adapter fails on the next line.
        HorizontalShopAdapter adapter = (HorizontalShopAdapter) mSelector.getAdapter();

        List<Product> pProducts = category.getProducts(adapter.getFilter());

        if (pProducts.size() <= 0) {
            mEmptyCategoryField.setVisibility(VISIBLE);
        }

        // Only the child views that currently exist are bound, not every product. Example: with 5
        // children and 3 filtered products, children 0 to 2 get products 0 to 2 and are shown, and
        // children 3 and 4 are hidden. Every child must be a ShopCategoryProductView.
        for (int i = 0; i < mSelector.getChildCount(); i++) {

            if (pProducts.size() > i) {
                ShopCategoryProductView element = (ShopCategoryProductView) mSelector.getChildAt(i);
                element.setVisibility(VISIBLE);

                element.setProduct(pProducts.get(i), position, i);
            } else {
                ShopCategoryProductView rep = (ShopCategoryProductView) mSelector.getChildAt(i);
                rep.setVisibility(INVISIBLE);
            }
        }

        // Hands the category to the adapter too, so views it creates later while scrolling are
        // bound to the same products.
        adapter.setCategory(category, position);

        // Removes the click handler that setBanner put on the banner image, so a reused row in
        // category mode does not act on a stale banner.
        mBannerPlate.setOnClickListener(null);
    }

    /*-------------------------------------
     	Set Banner
    -------------------------------------*/
    public void setBanner(final Banner banner) {
        // reset category
        mBanner = banner;
        mCategory = null;
        // Clears the previous banner's picture. Callers load the new one through getBanner, which
        // returns this view.
        mBannerView.setImageDrawable(null);

        mBannerPlate.setVisibility(VISIBLE);

        mSelector.setVisibility(INVISIBLE);
        mCategoryName.setVisibility(INVISIBLE);
        mEmptyCategoryField.setVisibility(INVISIBLE);
        // Premium-account banners open the premium screen; all other banners report their URL to
        // the shop listener.
        mBannerView.setOnClickListener(
                PremiumAccountUtils.isBannerOfPremiumAccount(banner)
                        ? ON_PREMIUM_ACCOUNT_BANNER_CLICK_LISTENER : ON_USUAL_BANNER_CLICK_LISTENER);

        mBannerPlate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicManager.playClick();


                // Requires banner.getType() to be non-null. The fb_like type starts a community
                // event on the MainActivity and opens a browser view intent instead of calling the
                // shop listener.
                if (banner.getType().equals("fb_like")) {
                    ((MainActivity) mContext).startEvent("on_facebook_community_moved", new FacebookCommunityEvent());
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/example.page"));
                    CategoryLayout.this.mContext.startActivity(browserIntent);
                } else {
                    mShopFragmentListener.onViewPressed("url://" + mBanner.getURL(), mIndex, 0);
                }
            }
        });

    }

    public void resetPosition() {
        if (mSelector != null) {
            View c = mSelector.getChildAt(0);

            if (c != null) {
                // scrolly is the horizontal scroll offset: the first visible position times the
                // child width, minus the first child's left edge. Example: position 2, width 100,
                // left -30 gives 230, so the list jumps back to item 0. A zero offset skips the
                // redundant setSelection.
                int scrolly = -c.getLeft() + mSelector.getFirstVisiblePosition() * c.getWidth();

                if (scrolly != 0) {
                    mSelector.setSelection(0);
                }
            }
        }
    }

    /**
     * Must run before setShopLine, which reads this adapter back and casts it.
     */
    public void setAdapter(ListAdapter adapt) {
        mSelector.setAdapter(adapt);
    }

    public ListAdapter getAdapter() {
        return mSelector.getAdapter();
    }
}
