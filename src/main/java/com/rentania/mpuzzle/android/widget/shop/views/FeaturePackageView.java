/*
 * A shop tile that can be bound to a feature, a banner or a product. Each bind method resets
 * visibility and sets a click listener on the inflated child view, which forwards the item's URL
 * and the stored position to the shop listener. Images come asynchronously from ImageManager. The
 * blur background is tagged with the requested image path before each request, and the callback
 * applies its drawables only while that tag still matches, so a reused tile ignores late results
 * from an earlier binding. Product blur images are cached by product name in a map shared with the
 * caller. isImageReady reports whether the current binding's image has been applied.
 */
package com.rentania.mpuzzle.android.widget.shop.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentania.logging.Logger;
import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.entities.Banner;
import com.rentania.mpuzzle.android.entities.Category;
import com.rentania.mpuzzle.android.entities.Feature;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.TypeFeature;
import com.rentania.mpuzzle.android.game.fragments.IShopFragmentListener;
import com.rentania.mpuzzle.android.market.downloader.DownloadManager;
import com.rentania.mpuzzle.billing.PremiumAccountStorage;
import com.rentania.utils.ResUtils;
import com.rentania.utils.StringUtils;
import com.rentania.utils.compatibility.ViewCompatibilityUtils;
import com.rentania.utils.image.ImageManager;

import java.util.HashMap;

/**
 * Картинка для показа в магазине
 */
public class FeaturePackageView extends RelativeLayout {
    float image_ratio = 2.5f;

    final ImageView mImageView;
    private TextView mTitleTextView = null;
    private TextView mCategoryTextView = null;
    private TextView mPicturesCounterTextView = null;
    private TextView mCoinsTv = null;
    private ImageView mRotatedImage1 = null;
    private ImageView mRotatedImage2 = null;
    private ImageView mRotatedImage3 = null;
    private RelativeLayout mRibbon = null;

    /**
     * Set only when a load callback matches the current tag. It is cleared when a new banner or
     * product is bound.
     */
    private boolean mIsImageReady = false;

    /**
     * Supplied by the caller and keyed by product name. setProduct fills it with the first blurred
     * drawable for each name and reuses it afterwards.
     */
    HashMap<String, Drawable> mBluredImages = null;

    private ImageView mBlurBaground;
    /**
     * Third argument of every onViewPressed call. Each bind method overwrites it, so clicks report
     * the latest position.
     */
    private int mIndexPosition = 0;

    public Context mContext;
    private View mView;

    private final PremiumAccountStorage premiumAccountStorage;

    /**
     * Обработчик скрола
     *
     * @param offsetProperty
     */
    public void offsetScrolled(float offsetProperty) {
        // offsetProperty is applied as the view's alpha, from 0 (transparent) to 1 (opaque),
        // through a helper that applies it only where the platform supports it.
        ViewCompatibilityUtils.setAlphaIfCan(this, offsetProperty);
    }

    /**
     * Конструктор, используется при инициализации.
     *
     * @param context
     */
    public FeaturePackageView(Context context, final Feature feature, int position, ImageManager pImageManager, final IShopFragmentListener pShopListener, HashMap<String, Drawable> pImages) {
        super(context);

        mContext = context;
        premiumAccountStorage = new PremiumAccountStorage(mContext);

        mBluredImages = pImages;
        mIndexPosition = position;

        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent and added as the only child. All click listeners go on this
        // child view, not on the tile itself.
        mView = layoutInflater.inflate(R.layout.feature_puzzle_package_item, null);

        mBlurBaground = (ImageView) mView.findViewById(R.id.package_blur_background);
        mImageView = (ImageView) mView.findViewById(R.id.image_view);
        mRotatedImage1 = (ImageView) mView.findViewById(R.id.back_image1);
        mRotatedImage2 = (ImageView) mView.findViewById(R.id.back_image2);
        mRotatedImage3 = (ImageView) mView.findViewById(R.id.back_image3);

        mTitleTextView = (TextView) mView.findViewById(R.id.feature_title);
        mCategoryTextView = (TextView) mView.findViewById(R.id.feature_category);
        mPicturesCounterTextView = (TextView) mView.findViewById(R.id.pictures_count);
        mCoinsTv = (TextView) mView.findViewById(R.id.pictures_coins);
        mRibbon = (RelativeLayout) mView.findViewById(R.id.shop_featured_ribbon);

        addView(mView);
    }

    public void setFeature(final Feature feature, int position, ImageManager pImageManager, final IShopFragmentListener pShopListener) {
        // The tile starts hidden. In this method only a CATEGORY_LINK feature makes it visible
        // again.
        setVisibility(View.INVISIBLE);

        mImageView.setVisibility(View.VISIBLE);
        mRibbon.setVisibility(View.INVISIBLE);
        mIndexPosition = position;
        int lResId = 0;

        if (feature != null) {
            ViewCompatibilityUtils.setBackground(mImageView, null);
            // Tags both image views with the feature's image name, which replaces any tag from an
            // earlier binding.
            mImageView.setTag(feature.getFeatureImage());
            mBlurBaground.setTag(feature.getFeatureImage());

            if (feature.getFeatureType() == TypeFeature.CATEGORY_LINK) {
                // Here the feature image name is resolved to a drawable resource id and shown
                // directly, without ImageManager.
                lResId = ResUtils.getInstance().getDrawableResourceIdByName(feature.getFeatureImage());
                mImageView.setImageResource(lResId);
                setVisibility(View.VISIBLE);
            }

            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pShopListener != null) {
                        // Feature clicks always pass 0 as the second argument, together with the
                        // tile's position.
                        pShopListener.onViewPressed(feature.getFeatureUrl(), 0, mIndexPosition);
                    }
                }
            });
        }
    }

    public void setBanner(final Banner banner, ImageManager pImageManager, final IShopFragmentListener pShopListener) {
        // Reset first, so isImageReady stays false until this banner's image has been applied.
        mIsImageReady = false;
        setVisibility(View.INVISIBLE);
        mImageView.setVisibility(View.VISIBLE);
        mRibbon.setVisibility(View.INVISIBLE);

        if (banner != null) {
            ViewCompatibilityUtils.setBackground(mImageView, null);
            // The callback checks this blur-background tag, not the image view, to decide whether
            // the result still belongs to this banner.
            mBlurBaground.setTag(banner.getFeatureImage());

            pImageManager.getImage(mImageView, banner.getFeatureImage(), new ImageManager.Listener() {
                @Override
                public boolean needBluredImage() {
                    return false;
                }

                @Override
                public void imageReady(Drawable pDrawable, Drawable pBluredDrawable, String path) {
                    // Visibility is restored before the tag check, so any callback reveals the
                    // tile, but only a matching one sets the image.
                    FeaturePackageView.this.setVisibility(View.VISIBLE);
                    Object tag = mBlurBaground.getTag();
                    if (tag != null && tag.equals(banner.getFeatureImage())) {
                        ViewCompatibilityUtils.setBackground(mImageView, pDrawable);
                        mIsImageReady = true;
                    }
                }
            }, false);

            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks do nothing unless the banner allows its action and a listener was
                    // given.
                    if (banner.isActionAllowed() && pShopListener != null) {
                        pShopListener.onViewPressed(banner.getFeatureUrl(), 0, mIndexPosition);
                    }
                }
            });
        }
    }

    public boolean isImageReady() {
        return mIsImageReady;
    }

    public void setProduct(final Product product, final int position, ImageManager pImageManager, final IShopFragmentListener pShopListener) {
        // Unlike the other bind methods, this one leaves the tile's own visibility unchanged. It
        // hides the main image and shows the ribbon instead.
        mIsImageReady = false;

        mImageView.setVisibility(View.INVISIBLE);
        mRibbon.setVisibility(View.VISIBLE);
        mIndexPosition = position;

        // A null product or category logs and returns early, which leaves the previous texts and
        // click listener in place and mIsImageReady false.
        if (product == null || product.getCategory() == null) {
            Logger.e("Product is null");
            return;
        }


        Category category = product.getCategory();

        // Clears old pictures so the previous product does not show while the new image loads.
        ViewCompatibilityUtils.setBackground(mBlurBaground, null);
        ViewCompatibilityUtils.setBackground(mRotatedImage1, null);
        ViewCompatibilityUtils.setBackground(mRotatedImage2, null);
        ViewCompatibilityUtils.setBackground(mRotatedImage3, null);

        mBlurBaground.setTag(product.getFeatureImage());

        pImageManager.getImage(mBlurBaground, product.getFeatureImage(), new ImageManager.Listener() {
            @Override
            public boolean needBluredImage() {
                // Asks ImageManager for a blurred copy only when none is cached yet for this
                // product name.
                Drawable bluredB = mBluredImages.get(product.getName());
                return bluredB == null;
            }

            @Override
            public void imageReady(Drawable pDrawable, Drawable pBluredDrawable, String path) {
                final Object tag = mBlurBaground.getTag();
                if (tag != null && tag.equals(product.getFeatureImage())) {
                    mBlurBaground.setVisibility(View.VISIBLE);
                    Drawable bluredB = mBluredImages.get(product.getName());
                    // The first matching callback for a name stores its blurred drawable. Later
                    // callbacks use the cached one and ignore pBluredDrawable.
                    if (bluredB == null) {
                        mBluredImages.put(product.getName(), pBluredDrawable);
                        ViewCompatibilityUtils.setBackground(mBlurBaground, pBluredDrawable);
                    } else {
                        ViewCompatibilityUtils.setBackground(mBlurBaground, bluredB);
                    }

                    // The same drawable goes on all three rotated images.
                    ViewCompatibilityUtils.setBackground(mRotatedImage1, pDrawable);
                    ViewCompatibilityUtils.setBackground(mRotatedImage2, pDrawable);
                    ViewCompatibilityUtils.setBackground(mRotatedImage3, pDrawable);

                    mIsImageReady = true;
                }
            }
        }, false);

      /*
     	title
      */
        final String title = product.getName();
        mTitleTextView.setText(StringUtils.trim(title));

        final String categoryName = category.getLocalizedName();

        int pictureCount = product.getPictureCount();

        String s = " ";
        // Example: a count of 12 gives "12 " plus the plural string. Counts of 1, 0 or negative
        // use the singular string.
        if (pictureCount > 1) {
            s += mContext.getString(R.string.text_shop_puzzles);
        } else {
            s += mContext.getString(R.string.text_shop_puzzle);
        }
        String pictureCountText = pictureCount + s;

		/*
         category name and pictures count
		*/


        mCategoryTextView.setText(mContext.getString(R.string.text_shop_category) + ": " + StringUtils.trim(categoryName));
        mPicturesCounterTextView.setText(StringUtils.trim(pictureCountText));

        int coins = product.getCoins();
        // A coin count of zero or less hides the coin label with GONE, so it takes no space in the
        // layout.
        if (coins > 0) {
            String coinsStr = String.valueOf(coins);
            mCoinsTv.setText(coinsStr);
            mCoinsTv.setVisibility(View.VISIBLE);
        } else {
            mCoinsTv.setVisibility(View.GONE);
        }


		/*
		download handling
		*/
        if (DownloadManager.getInstance().getDownloadProgressForItem(product.getCode()) != -1) {
            product.setActionAllowed(false);
        }

        mView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (product.isActionAllowed() && pShopListener != null) {
                    pShopListener.onViewPressed(product.getFeatureUrl(), 0, mIndexPosition);
                }
            }
        });
    }
}
