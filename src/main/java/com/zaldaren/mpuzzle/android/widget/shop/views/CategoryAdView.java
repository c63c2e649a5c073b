/*
 * Shows a category's banner image inside an inflated row and sizes it from the category's stored
 * image size. When the category has both stored width and height, they fix the banner size at
 * once; otherwise, on load, the width is derived from the bitmap's aspect ratio at the view's
 * measured height and saved back into the category. Later views of the same category can then use
 * the saved size right away. Rows with no image URL are added without a banner.
 */
package com.zaldaren.mpuzzle.android.widget.shop.views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.mpuzzle.android.market.api.data.Category;
import com.zaldaren.mpuzzle.android.widget.fragments.IShopFragmentListener;
import com.zaldaren.utils.image.ImageManager;

public class CategoryAdView extends RelativeLayout  {
	
	/**
	 * The context passed in; used here only to get the layout inflater.
	 */
	public Context mContext;

	public CategoryAdView(final Context context, Category cat, ImageManager bm,final  IShopFragmentListener shopFragmentListener) {
		super(context);
		this.mContext = context;
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.ad_category_banner, null);
		
		String imageUrl = cat.getLocalizedImageUrl();
		if (imageUrl != null && imageUrl.length() > 0) {
			
			final ImageView bannerView = (ImageView)layout.findViewById(R.id.banner);
			RelativeLayout leftPadding = (RelativeLayout)layout.findViewById(R.id.left_padding);
			// INVISIBLE rather than GONE, so the padding still takes up its space.
			leftPadding.setVisibility(View.INVISIBLE);
			int heightBnn = cat.getUrlImageHeight();
			int widthBnn = cat.getUrlImageWidth();
			// A zero in either stored dimension means no size is stored yet, so the layout's own
			// size stays.
			if (widthBnn!=0 && heightBnn!=0)
			bannerView.setLayoutParams(new LinearLayout.LayoutParams(widthBnn, heightBnn));
			
			if (cat != null) {
				final Category cn = cat;
				bm.getImage(bannerView, imageUrl, new ImageManager.Listener() {
					@SuppressWarnings("deprecation")
					public void imageReady(Drawable drawable, Drawable oldDrawable) {
						// Only BitmapDrawable results are handled; anything else, or a zero
						// measured height, leaves the view without an image from this callback.
						if (drawable instanceof BitmapDrawable) {
							BitmapDrawable bitmapDrawable = ((BitmapDrawable)drawable);
							int Height =  bannerView.getMeasuredHeight();
							
							if (Height != 0) {
								int heightBnn = cn.getUrlImageHeight();
								int widthBnn = cn.getUrlImageWidth();
								if (widthBnn!=0 && heightBnn!=0) {
									bannerView.setLayoutParams(new LinearLayout.LayoutParams(widthBnn, heightBnn));
								} else {
									// Scale the width to keep the bitmap's aspect ratio at the measured height
									int bitWidth = bitmapDrawable.getBitmap().getWidth();
									int bitHeight =  bitmapDrawable.getBitmap().getHeight();								
									// Example: measured height 200 and a 600x300 bitmap give k
									// 0.667 and width 400.
									float k = Height/(float)bitHeight;
									int bitNewWidth = Math.round(k*bitWidth);
									// Saving the computed size lets the next view for this
									// category use the fixed-size branch at construction.
									cn.setUrlImageSizes(bitNewWidth, Height);
									bannerView.setLayoutParams(new LinearLayout.LayoutParams(bitNewWidth, Height));
								}
								
					            bannerView.setImageDrawable(drawable);
							}
						}
					};
					
					public boolean needBluredImage() {
						return false;
					}
				}, true);
			}
		}

		// The row is inflated without a parent and only attached here, after it is set up.
		addView(layout);
	}
	
	
}
