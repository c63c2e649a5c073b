/*
 * Renders one shop product tile and keeps it in step with its download. The constructor inflates
 * the item layout, wires a click handler that reports the tile to the shop listener, and registers
 * the view with that listener. setProduct then fills the tile with the price, level or free plate,
 * the icon, the sale timer and the current download state. onReceive turns download broadcasts
 * into progress, finish or fail updates. Most of these updates post to the view's thread so that
 * callers off the UI thread can use them.
 */
package com.rentania.mpuzzle.android.widget.shop.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.entities.PriceSchedule;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.game.fragments.IShopFragmentListener;
import com.rentania.mpuzzle.android.market.downloader.DownloadManager;
import com.rentania.mpuzzle.android.opengl.carousel.CarouselRenderer;
import com.rentania.mpuzzle.android.user.level.LevelManager;
import com.rentania.mpuzzle.android.widget.typeface.TypefaceCache;
import com.rentania.mpuzzle.billing.PremiumAccountStorage;
import com.rentania.utils.image.ImageManager;
import com.rentania.utils.server.ServerUtils;

public class ShopCategoryProductView extends RelativeLayout {

	/**
	 * Set only by setProduct. The click handler and onFailDownload dereference it, so setProduct
	 * must run before either is used.
	 */
	private Product mProduct = null;
	/**
	 * Clip drawable behind the download progress image. Its level (0 to 10000) sets how much of
	 * the bar shows.
	 */
	private ClipDrawable mProgressElement = null;
	private ImageManager mImageManager;

	Context mContext = null;
	LazyTextView mProductName = null;
	RelativeLayout mDownloadPlate = null;
	TextView mPackageFreePlate = null;
	TimerView mTimerView = null;
	ImageView mPlayButton = null;
	ImageView mNewRibbon = null;
	ImageView mImageView = null;
	View mHasDescriptionIcon;
	ViewGroup mImagePlate = null;
	RelativeLayout mIcon = null;
	private IShopFragmentListener mShopListener;
	private ViewGroup mSticker;
	/**
	 * Category and product positions are handed back to the listener on each click, so they must
	 * match the slot this view currently shows.
	 */
	private int mCategoryIndex = 0;
	private int mProductIndex = 0;
	private final PremiumAccountStorage premiumAccountStorage;

	/**
	 * The listener is used twice here: it is captured by the click handler, and it receives
	 * onRegisterView before the indices are stored.
	 */
	public ShopCategoryProductView(final Context context, final int categoryIndex, final int productIndex, final ImageManager pImageManager, final IShopFragmentListener pShopListener) {
		super(context);
		mContext = context;
		mImageManager = pImageManager;
		mShopListener = pShopListener;
        premiumAccountStorage = new PremiumAccountStorage(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.puzzle_market_item, this, true);
		
		mIcon = (RelativeLayout)findViewById(R.id.icon);
		ImageView mProgressView = (ImageView) findViewById(R.id.download_progress);
		mNewRibbon = (ImageView)findViewById(R.id.shop_new_ribbon);
		mPlayButton = (ImageView)findViewById(R.id.play_icon);
		mImagePlate = (ViewGroup)findViewById(R.id.image_plate);
		mImageView = (ImageView)findViewById(R.id.package_icon);
		mSticker = (ViewGroup)findViewById(R.id.sticker);
		mDownloadPlate = (RelativeLayout) findViewById(R.id.download_progress_plate);
		mProductName = (LazyTextView) findViewById(R.id.package_name);
		mTimerView = (TimerView) findViewById(R.id.timer_view);
		mPackageFreePlate = (TextView)findViewById(R.id.package_free_plate);
		mHasDescriptionIcon = findViewById(R.id.has_description);
		
		setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View pView) {
				// A click acts only if the product's level is unlocked and no download is running
				// (-1 means none). A tile that is downloading or locked ignores taps.
				if(mProduct.getLevel() <= LevelManager.getInstance(mContext).getLevel() && DownloadManager.getInstance().getDownloadProgressForItem(mProduct.getCode()) == -1){ 
					// A visible play button means the content is already downloaded, so the
					// listener is asked to open its path rather than show the product.
					if (mPlayButton.getVisibility() == View.VISIBLE) {
						pShopListener.onViewPressed("open:/" + mProduct.getDownloadPath(), mCategoryIndex, mProductIndex);	
					}
					else {
						pShopListener.onViewPressed("product://" + mProduct.getCode(), mCategoryIndex, mProductIndex);	
					}
				}
			}
		});
		
		// The progress image's background must be a ClipDrawable, or the cast fails.
		// setProgressElement resets it to empty.
		if (mProgressElement == null) {
			ClipDrawable progressDraw = (ClipDrawable) mProgressView.getBackground();
			setProgressElement(progressDraw);
		}
		
		pShopListener.onRegisterView(this);
		
		mCategoryIndex = categoryIndex;
		mProductIndex = productIndex;
	}
	
	/**
	 * A null product leaves the tile as it was. Otherwise every view is reset, so a recycled tile
	 * does not keep the previous product's state.
	 */
	public void setProduct(final Product pProduct, final int categoryIndex, final int productIndex) {
        if(pProduct == null) {
            return;
        }
        // The image plate is hidden and shown again 250 ms later on the calling thread's looper,
        // while the icon image is being swapped.
        mImagePlate.setVisibility(View.INVISIBLE);

        mCategoryIndex = categoryIndex;
		mProductIndex = productIndex;
		mIcon.setAlpha(1.0f);
		mProduct = pProduct;

        if(mHasDescriptionIcon != null) {
            mHasDescriptionIcon.setVisibility(mProduct.getHasDescriptions() ? VISIBLE : GONE);
        }
		
		final String name = pProduct.getName();

        mProductName.setText(name);
		mPlayButton.setVisibility(INVISIBLE);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mImagePlate.setVisibility(VISIBLE);
            }
        }, 250);

        if(pProduct.isIsNew()) {
            mNewRibbon.setVisibility(View.VISIBLE);
        } else {
            mNewRibbon.setVisibility(INVISIBLE);
        }

        int userLevel = LevelManager.getInstance(mContext).getLevel();
        // The plate shows exactly one of four things, checked in order. A "restored" price shows a
        // green download plate. A nonzero level shows the level plate only while it is above the
        // user's level. Otherwise a free product or a premium account shows the free plate, and a
        // positive coin price shows the coin plate. Any other case hides the plate.
        if(pProduct.getPrice()!= null && pProduct.getPrice().equals("restored")) {
            setFreePlateText(getResources().getString(R.string.account_pack_download),0, R.color.white,R.drawable.account_plate_green, R.string.font_normal);
            mPackageFreePlate.setVisibility(View.VISIBLE);
        } else if(pProduct.getLevel() != 0) {
            if(pProduct.getLevel() > userLevel) {
                // For example, product level 5 with user level 3 shows the level label followed by
                // "5", with the star icon in gold.
                String text = String.format("%s %d", getResources().getString(R.string.text_shop_level_plate), pProduct.getLevel());
                setFreePlateText(text,R.drawable.shop_star, R.color.gold, R.string.font_bold);
                mPackageFreePlate.setVisibility(View.VISIBLE);
            } else {
                mPackageFreePlate.setVisibility(View.GONE);
            }
        } else {
            // Payment code 1 is treated as free. Holding a premium account also makes every
            // level-0 product show as free.
            if(pProduct.getPayment().equals(1) || premiumAccountStorage.hasPremiumAccount()) {
                setFreePlateText(getResources().getString(R.string.text_shop_free_plate), 0, R.color.l_green, R.string.font_normal);
                mPackageFreePlate.setVisibility(View.VISIBLE);
            } else {
                int coins = pProduct.getCoins();
                if(coins > 0) {
                    String text = String.valueOf(coins);
                    setFreePlateText(text, R.drawable.shop_coins,R.color.gold, R.string.font_normal);
                    mPackageFreePlate.setVisibility(VISIBLE);
                } else {
                    mPackageFreePlate.setVisibility(View.GONE);
                }
            }
        }
        if(mImageView != null)
		{
			// The selector texture is shown first as a placeholder. It is then replaced by the
			// closed-level image for locked products or by the big icon loaded from its URL.
			mImageView.setImageDrawable(getContext().getResources().getDrawable(CarouselRenderer.getSelectorTextureId()));

            if(pProduct.getLevel() > userLevel) {
                mImageManager.setAlphaDisplayedImage(mImageView, R.drawable.puzzle_selector_closed_level);
            } else {
                mImageManager.setAlphaDisplayedImage(mImageView, pProduct.getBigIconUrl(), true);
            }
		}

        PriceSchedule priceSchedule = pProduct.getPriceSchedule();
        if(mTimerView != null)
        {
            long serverTime = ServerUtils.getServerTime();
            // The sale sticker and timer appear only while the schedule is active and the server
            // time falls in the half-open range [start, end).
            if(priceSchedule != null && priceSchedule.isActive() && priceSchedule.getStart() <= serverTime
                    && priceSchedule.getEnd() >serverTime) {
                mTimerView.setVisibility(VISIBLE);
                mSticker.setVisibility(VISIBLE);
                TextView amount = (TextView)mSticker.findViewById(R.id.sale_amount);
                String amountText = getResources().getString(R.string.sale_amout, String.valueOf(priceSchedule.getAmount()));
                amount.setText(amountText);
                mTimerView.setTimerListener(new TimerView.TimerListener() {
                    @Override
                    public void onTimerEnd() {
                        mTimerView.setVisibility(INVISIBLE);
                        mSticker.setVisibility(INVISIBLE);
                    }
                });
                // The time left uses the same units as the server time. For example, end 1000 and
                // server time 400 start the timer with 600.
                long timeLeft = priceSchedule.getEnd() - serverTime;
                mTimerView.startWithTimeLeft(timeLeft);
            }else {
                mTimerView.setVisibility(INVISIBLE);
                mSticker.setVisibility(INVISIBLE);
            }
        }


        // A code already in the listener's download map counts as downloaded and gets the play
        // button. The progress check below can still override this.
        if(mShopListener.getDownloadCodes().get(pProduct.getCode()) != null) {
			setPlayButton();
		}		

		final int progress = DownloadManager.getInstance().getDownloadProgressForItem(pProduct.getCode());
		boolean setProgress = false;
		// A progress of 0 to 99 shows the bar and dims the icon to 0.6. A progress of 100 or more
		// switches to the play button.
		if (progress != -1) {
			setProgress = true;
			final String path = DownloadManager.getInstance().getDownloadPathForItem(pProduct.getCode());
			
			pProduct.setDownloadProgress(progress);
			pProduct.setDownloadPath(path);
			
			if (pProduct.getDownloadProgress() >= 0) {
				if (pProduct.getDownloadProgress() >= 100) {
					setPlayButton();				
				}
				else {
					updateProgress(pProduct.getDownloadProgress());
					mIcon.setAlpha(0.6f);
				}
			}
			else {
				if (pProduct.getDownloadProgress() >= 100) {
					pProduct.resetDownloadPath();
					pProduct.resetDownloadProgress();
					
					mIcon.setAlpha(1.0f);
				}
			}
		}
		// Without an active download, the name is shown in place of the progress plate.
		if (!setProgress) {
			mDownloadPlate.setVisibility(View.INVISIBLE);
			mProductName.setVisibility(View.VISIBLE);			
		}
	}

	/**
	 * A drawableResource of 0 means no left icon and no padding. A backgroundResource of 0 falls
	 * back to the black plate. The color and font arguments are resource ids that are resolved
	 * here.
	 */
	private void setFreePlateText(String text, int drawableResource,int color , int backgroundResource,int fontName){
		int colorResource = mContext.getResources().getColor(color);
		Drawable drawable = null; int padding = 0;
		if(drawableResource > 0){
			drawable = mContext.getResources().getDrawable(drawableResource);
			padding = mContext.getResources().getDimensionPixelSize(R.dimen.shop_item_plate_drawable_padding);
		}
		if(backgroundResource > 0){
			mPackageFreePlate.setBackgroundResource(backgroundResource);
		} else{
			mPackageFreePlate.setBackgroundResource(R.drawable.shop_item_plate_black);
		}
		mPackageFreePlate.setText(text);
		mPackageFreePlate.setTextColor(colorResource);
		mPackageFreePlate.setCompoundDrawablesWithIntrinsicBounds(drawable, null,null,null);
		mPackageFreePlate.setCompoundDrawablePadding(padding);
		Typeface typeface  = TypefaceCache.get(getContext(), getResources().getString(fontName));
		mPackageFreePlate.setTypeface(typeface);
	}

	/**
	 * Uses the default black background.
	 */
	private void setFreePlateText(String text, int drawableResource,int color, int fontNameResource){
		setFreePlateText(text,drawableResource,color,0, fontNameResource);
	}
	
	/**
	 * Must run on the UI thread. The value is a percentage scaled by 100 to the ClipDrawable
	 * range, so 42 becomes level 4200 and shows 42% of the bar.
	 */
	public void updateProgress(Integer pValue) {
		mDownloadPlate.setVisibility(View.VISIBLE);
		mProductName.setVisibility(View.GONE);
		// The name is marked for refresh because it is hidden while the bar is shown.
		mProductName.setNeedUpdate(true);

		if (mProgressElement != null) {
			int level = (int) Math.floor(pValue * 100);
			mProgressElement.setLevel(level);
		}
	}
	
	/**
	 * Safe to call from a download thread, because the update is posted to the view's queue.
	 */
	public void onUpdateDownload(final Integer pValue) {
		mDownloadPlate.post(new Runnable() {

			@Override
			public void run() {
				updateProgress(pValue);
			}
		});
	}
	
	/**
	 * Posted so it can be called from any thread. It clears the ribbon, the plate, the progress
	 * bar and the dimming, which also makes the next click open the content.
	 */
	public void setPlayButton() {
		mNewRibbon.post(new Runnable() {
		
			@Override
			public void run() {
				mIcon.setAlpha(1.0f);
                mNewRibbon.setVisibility(INVISIBLE);
                mPackageFreePlate.setVisibility(INVISIBLE);

				mPlayButton.setVisibility(View.VISIBLE);
				mDownloadPlate.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * setPlayButton posts again, so the play button appears one message later.
	 */
	public void onFinishDownload() {
		mDownloadPlate.post(new Runnable() {
			public void run() {
				setPlayButton();
			}
		});
	}

	/**
	 * Unlike the other download callbacks, this one changes views directly and so must be called
	 * on the UI thread.
	 */
	public void onFailDownload() {
		mProduct.resetDownloadProgress();
		mDownloadPlate.setVisibility(View.INVISIBLE);
		mProductName.setVisibility(View.VISIBLE);			
	}
	
	public String getProductId() {
		// Returns "0" before any product has been set.
		return (mProduct != null) ? mProduct.getCode() : "0";
	}

	public void onReceive(Intent pIntent) {
		Bundle params = pIntent.getExtras();
		// Progress defaults to 0 when the extra is missing. Actions that match no case are
		// ignored.
		switch (pIntent.getAction()) {
			case "com.zaldaren.mpuzzle.action.DOWNLOAD_UPDATE": {
				int progress = params.getInt("com.zaldaren.mpuzzle.extra.PROGRESS", 0);
				onUpdateDownload(progress);
				break;
			}
			case "com.zaldaren.mpuzzle.action.DOWNLOAD_FINISH": {
				onFinishDownload();
				break;
			}
			case "com.zaldaren.mpuzzle.action.FAIL_DOWNLOAD": {
				onFailDownload();
				break;
			}
		}
	}
	
	public void setProgressElement(ClipDrawable pProgressElement) {
		mProgressElement = pProgressElement;
		if (mProgressElement != null) {
			// Starts the bar empty, since progress 0 gives level 0.
			int level = (int) Math.floor(0 * 100);
			mProgressElement.setLevel(level);
		}
	}
}
