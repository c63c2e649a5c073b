/*
 * Full-width pager page for a featured shop item, either a Product or a plain Feature banner. The
 * constructor inflates the page layout, picks setProduct or setBanner by the item's runtime type
 * and adds the page as its only child. Both binders hide the page, ask the ImageManager for the
 * feature image and make the page visible only in the image callback, setting mIsImageReady. A tap
 * forwards the feature URL to the shop listener, and offsetScrolled fades the page by the pager's
 * scroll offset.
 */
package com.zaldaren.mpuzzle.android.widget.shop.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.logging.Logger;
import com.zaldaren.mpuzzle.android.market.api.data.Category;
import com.zaldaren.mpuzzle.android.market.api.data.Feature;
import com.zaldaren.mpuzzle.android.market.api.data.Product;
import com.zaldaren.mpuzzle.android.market.premiumaccount.PremiumAccountStorage;
import com.zaldaren.mpuzzle.android.widget.fragments.IShopFragmentListener;
import com.zaldaren.utils.StringUtils;
import com.zaldaren.utils.compatibility.ViewCompatibilityUtils;
import com.zaldaren.utils.image.ImageManager;

public class PagerPackageView extends RelativeLayout
{
	private View mView;

	public Context mContext = null;
	float image_ratio = 2.5f;

	final ImageView mImageView;

    private TextView mTitleTextView = null;
    private TextView mCategoryTextView = null;
    private TextView mPicturesCounterTextView = null;
    ImageView mRotatedImage1 = null;
    ImageView mRotatedImage2 = null;
    ImageView mRotatedImage3 = null;
    private RelativeLayout mRibbon = null;
    ImageView mBlurBaground;
    /**
     * Set true only in the image-ready callbacks and reset by each bind, so callers can tell
     * whether the current image has arrived.
     */
    boolean mIsImageReady = false;

    private final PremiumAccountStorage premiumAccountStorage;

    public PagerPackageView(final Context context, final Feature product, final ImageManager imageManager, final IShopFragmentListener shopListener)
	{
		super(context);
		mContext = context;

        premiumAccountStorage = new PremiumAccountStorage(context);

		// Inflated with no parent, so the root's layout attributes from the XML are not applied;
		// the view is attached below with addView.
		mView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.feature_puzzle_package_item,null);
		mBlurBaground = (ImageView)mView.findViewById(R.id.package_blur_background);
		mImageView = (ImageView)mView.findViewById(R.id.image_view);
        mRotatedImage1 = (ImageView)mView.findViewById(R.id.back_image1);
        mRotatedImage2 = (ImageView)mView.findViewById(R.id.back_image2);
        mRotatedImage3 = (ImageView)mView.findViewById(R.id.back_image3);
        mTitleTextView = (TextView)mView.findViewById(R.id.feature_title);
        mCategoryTextView = (TextView)mView.findViewById(R.id.feature_category);
        mPicturesCounterTextView = (TextView)mView.findViewById(R.id.pictures_count);
        mRibbon = (RelativeLayout)mView.findViewById(R.id.shop_featured_ribbon);
		if (product != null)
		{
            // Products get the detailed layout with title, category and picture count; any other
            // Feature becomes a banner.
            if (product instanceof Product)
                setProduct((Product)product, imageManager, shopListener);
            else
                setBanner(product, imageManager, shopListener);
		}
		addView(mView);
	}

	public boolean isImageReady()
	{
	    return mIsImageReady;
	}
	
	public void offsetScrolled(float offset)
	{
        // Uses the scroll offset directly as alpha where the platform supports it, so an offset of
        // 0.5 draws the page half transparent.
        ViewCompatibilityUtils.setAlphaIfCan(this, offset);
	}

	public void setBanner(final Feature banner, final ImageManager imageManager, final IShopFragmentListener shopListener)
	{
	    // The whole page stays invisible until imageReady fires, so a banner is never shown before
	    // its image has loaded.
	    mIsImageReady = false;
	    setVisibility(View.INVISIBLE);
        mImageView.setVisibility(View.VISIBLE);
        // Banners show the main image and hide the featured ribbon; products do the reverse.
        mRibbon.setVisibility(View.INVISIBLE);
		if (banner != null)
		{
	        // Black fill behind the image until the download arrives.
	        mImageView.setBackgroundColor(0xFF000000);
	        imageManager.getImage(mImageView, banner.getFeatureImage(), new ImageManager.Listener(){

                @Override
                public void imageReady(Drawable originalImage, Drawable blurredImage) {
                    setVisibility(View.VISIBLE);
                    ViewCompatibilityUtils.setBackground(mImageView, originalImage);
                    mIsImageReady = true;
                }

                @Override
                public boolean needBluredImage() {
                    return false;
                }}, false);

			mView.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (shopListener != null)
					{
						// Banner taps pass the feature URL to the listener; with a null listener,
						// taps do nothing.
						shopListener.onViewPressed(banner.getFeatureUrl());
					}
				}
			});
		}
	}

	public void setProduct(final Product product, final ImageManager imageManager, final IShopFragmentListener shopListener)
	{
		mIsImageReady = false;
		setVisibility(View.INVISIBLE);
		
		mImageView.setVisibility(View.INVISIBLE);
        mRibbon.setVisibility(View.VISIBLE);
		if (product != null)
		{
		    Category category = product.getCategory();
	        // Black placeholders for the background and the three stacked frames until the image
	        // arrives.
	        mBlurBaground.setBackgroundColor(0xFF000000);
	        mRotatedImage1.setBackgroundColor(0xFF000000);
	        mRotatedImage2.setBackgroundColor(0xFF000000);
	        mRotatedImage3.setBackgroundColor(0xFF000000);
	        imageManager.getImage(mBlurBaground, product.getFeatureImage(), new ImageManager.Listener(){

                @Override
                public void imageReady(Drawable originalImage, Drawable blurredImage) {
                    setVisibility(View.VISIBLE);
                    // The blurred image fills the background, while all three rotated frames show
                    // the same original picture.
                    ViewCompatibilityUtils.setBackground(mBlurBaground, blurredImage);
                    ViewCompatibilityUtils.setBackground(mRotatedImage1, originalImage);
                    ViewCompatibilityUtils.setBackground(mRotatedImage2, originalImage);
                    ViewCompatibilityUtils.setBackground(mRotatedImage3, originalImage);
                    mIsImageReady = true;
                }

                @Override
                public boolean needBluredImage() {
                    return true;
                }}, false);

            mTitleTextView.setText(StringUtils.trim(product.getName()));

            // The product must have a category here, since its localized name is read without a
            // check.
            String localizedCategory = category.getLocalizedName();
            int productPuzzles = product.getPictureCount();
            String localizedPuzzles = String.valueOf(productPuzzles) + " ";
            // The plural label is used only above one: 1 gives "1 " plus the singular string, 3
            // gives the plural, and 0 also gives the singular.
            if (productPuzzles > 1){
                localizedPuzzles += mContext.getString(R.string.text_shop_puzzles);
            }
            else
                localizedPuzzles += mContext.getString(R.string.text_shop_puzzle);

            // The category line is the localized category label, a colon, then the trimmed
            // localized category name.
            mCategoryTextView.setText(mContext.getString(R.string.text_shop_category) + ": " + StringUtils.trim(localizedCategory));
            mPicturesCounterTextView.setText(StringUtils.trim(localizedPuzzles));

            mView.setOnClickListener(new OnClickListener(){

                @Override
                public void onClick(View arg0) {
                    if (shopListener != null){
                        shopListener.onViewPressed(product.getFeatureUrl());
                    }
                }});
		}else {
            // A null product only logs; the page stays invisible, with its image hidden and the
            // ribbon shown.
            Logger.e("Product is null");
        }
	}
}
