package com.zaldaren.mpuzzle.android.widget.shop.views;

import android.graphics.drawable.Drawable;
import android.support.v4.app.r;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.mpuzzle.android.market.api.data.Banner;
import com.zaldaren.mpuzzle.android.market.api.filters.ProductFilter;
import com.zaldaren.mpuzzle.android.market.premiumaccount.PremiumAccountUtils;
import com.zaldaren.mpuzzle.android.widget.fragments.IShopFragmentListener;
import com.zaldaren.mpuzzle.android.widget.fragments.dialog.BaseDialogFragment;
import com.zaldaren.mpuzzle.android.widget.fragments.dialog.PremiumAccountDialogFragment;
import com.zaldaren.mpuzzle.android.widget.shop.interfaces.IResetGridViewInterface;
import com.zaldaren.utils.Size;
import com.zaldaren.utils.ViewUtils;
import com.zaldaren.utils.image.ImageManager;

public class CategoryAdLayout extends LinearLayout implements IResetGridViewInterface{
	/**
	 * Screen width minus two horizontal margins, e.g. 1080 minus 2x16 gives 1048; applied only
	 * once an image arrives.
	 */
	private final int bannerWidth;
	private final View separator;
	private final ImageView bannerView;
	final Banner banner;
	/**
	 * Kept so the premium listener can place the dialog on this context.
	 */
	r mContext;

	final IShopFragmentListener shopFragmentListener;
	
	private final OnClickListener ON_USUAL_BANNER_CLICK_LISTENER = new OnClickListener() {
		@Override
		public void onClick(View v) {
			shopFragmentListener.onViewPressed("url://" + banner.getURL());
		}
	};
	
	private final OnClickListener ON_PREMIUM_ACCOUNT_BANNER_CLICK_LISTENER = new OnClickListener() {
	    @Override
		public void onClick(View v) {
	        // Creates the dialog for an available premium account and places it on the stored
	        // context.
	        BaseDialogFragment.placeOn(CategoryAdLayout.this.mContext, PremiumAccountDialogFragment.newForAvailablePremiumAccount(CategoryAdLayout.this.mContext));
	    }
	};
	
	public CategoryAdLayout(r context, 
			final Banner banner, final ImageManager imgManager, final ProductFilter filter, IShopFragmentListener shopFragmentListener) {
		super(context);
		
		this.mContext = context;
		this.banner = banner;
		this.shopFragmentListener = shopFragmentListener;
		
		final Size size = new Size();
		ViewUtils.getScreenSize(context, size);
		final int delta = (int) getResources().getDimension(R.dimen.market_banner_horizontal_margin);
		// Margins on both sides are subtracted, so the banner is centred within the screen width.
		this.bannerWidth = size.getWidth() - 2*delta;

		LayoutInflater.from(context).inflate(R.layout.ad_banner, this, true);
		bannerView = (ImageView) findViewById(R.id.banner_image);
		separator = findViewById(R.id.separator);
		
		if(!(context instanceof r)) {
		    throw new IllegalArgumentException(this.getClass().getName() + ":  You should pass <context> which is instance of FragmentActivity to be able to display Premium Account dialog fragment on click on the Premium Account banner");
		}

		// The choice is fixed at construction; a banner's type is not rechecked on each click.
		bannerView.setOnClickListener(PremiumAccountUtils.isBannerOfPremiumAccount(banner) ?
		        ON_PREMIUM_ACCOUNT_BANNER_CLICK_LISTENER : ON_USUAL_BANNER_CLICK_LISTENER);
		
		// With no banner, no image is requested and setBannerImage never runs.
		if (banner != null) {
			loadBannerImage(imgManager);
		}
	}

	private void loadBannerImage(final ImageManager imgManager) {
		// The delivered drawable goes through setBannerImage, which also makes the separator
		// visible.
		imgManager.getImage(bannerView, banner.getLocalizedImageUrl(), new ImageManager.Listener() {
			public void imageReady(Drawable drawable, Drawable oldDrawable) {
				setBannerImage(drawable);
			}

			@Override
			public boolean needBluredImage() {
				return false;
			}
		}, false);
	}
	
	/**
	 * Runs in ImageManager's callback; sets the width before the drawable so the image is shown at
	 * the computed banner width.
	 */
	final void setBannerImage(Drawable drawable) {
		separator.setVisibility(View.VISIBLE);
		ViewUtils.setWidth(bannerView, bannerWidth);
		bannerView.setImageDrawable(drawable);
		bannerView.setVisibility(View.VISIBLE);
	}

	@Override
	public void resetList() {
	}

	@Override
	public void recycleList() {
		// The bannerView field still points to the removed view, so clearing its drawable still
		// works here.
		removeAllViews();
		bannerView.setImageDrawable(null);
	}
}
