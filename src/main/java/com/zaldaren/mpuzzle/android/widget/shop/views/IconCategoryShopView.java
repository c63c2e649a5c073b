/*
 * Shop grid tile that shows one Product and mirrors its download state. setProduct binds the
 * product, registers this view as its listener and sets the icon, name, new ribbon, free plate and
 * sale countdown. Download callbacks from the product then switch the tile between a progress
 * plate, the name and a play button, posting to the UI thread where they do so. A tap opens a
 * finished download or asks for the product page of one not yet downloaded.
 */
package com.zaldaren.mpuzzle.android.widget.shop.views;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.mpuzzle.android.market.IDownloadPackageListener;
import com.zaldaren.mpuzzle.android.market.QueueDownloadPackages;
import com.zaldaren.mpuzzle.android.market.api.MarketPreferences;
import com.zaldaren.mpuzzle.android.market.api.data.PriceSchedule;
import com.zaldaren.mpuzzle.android.market.api.data.Product;
import com.zaldaren.mpuzzle.android.market.premiumaccount.PremiumAccountStorage;
import com.zaldaren.mpuzzle.android.opengl.carousel.CarouselRenderer;
import com.zaldaren.mpuzzle.android.widget.fragments.IShopFragmentListener;
import com.zaldaren.utils.image.ImageManager;

public class IconCategoryShopView extends RelativeLayout implements IDownloadPackageListener
{
    /**
     * Product currently bound; it stays null until setProduct receives a non-null item, and the
     * click and download callbacks read it.
     */
    Product mProduct = null ;
    
    /**
     * Clip drawable behind the progress image; its level, 0 to 10000, sets how much of the bar is
     * drawn.
     */
    private ClipDrawable mProgressElement = null;

	Context mContext = null;

    TextView mPoductName = null;
    RelativeLayout mDownloadPlate = null;
    RelativeLayout mPackageFreePlate = null;
    ImageView mPlayButton = null;
    ImageView mNewRibbon = null;
    ImageView mImageView = null;
    ViewGroup mImagePlate = null;

    ViewGroup mSalePlate;
    ViewGroup mSticker;

    private ImageManager mImageManager;
    private IShopFragmentListener mShopListener;
    private final PremiumAccountStorage premiumAccountStorage;

	public IconCategoryShopView(Context iContext, ImageManager imageManager, final IShopFragmentListener shopListener)
	{
		super(iContext);
        this.mContext = iContext;
        mImageManager = imageManager;
        mShopListener = shopListener;
        premiumAccountStorage = new PremiumAccountStorage(iContext);
		LayoutInflater mLayoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflates the tile layout directly into this RelativeLayout, so the findViewById calls
		// below search its own children.
		mLayoutInflater.inflate(R.layout.puzzle_market_item,this, true);

		mDownloadPlate = (RelativeLayout)findViewById(R.id.download_progress_plate);
		mPoductName = (TextView)findViewById(R.id.package_name);
		final ImageView mProgress = (ImageView)findViewById(R.id.download_progress);
		mPackageFreePlate = (RelativeLayout) findViewById(R.id.package_free_plate);
		mNewRibbon = (ImageView)findViewById(R.id.shop_new_ribbon);
		mPlayButton = (ImageView)findViewById(R.id.play_icon);

		mImagePlate = (ViewGroup)findViewById(R.id.image_plate);
		mImageView = (ImageView)findViewById(R.id.package_icon);

		mSalePlate = (ViewGroup)findViewById(R.id.package_sale_plate);
		mSticker = (ViewGroup) findViewById(R.id.sticker);

		this.setOnClickListener(new OnClickListener()
		{
            public void onClick(View v)
            {
                // Progress of 100 or more means downloaded and -1 means not started; values in
                // between, a running download, make the tap do nothing.
                int downloadProgress = mProduct.getDownloadProgress();
                if (downloadProgress >= 100)
                {
                    mShopListener.onViewPressed("open:/" + mProduct.getDownloadPath());
                }
                else if (downloadProgress == -1)
                {
                    mShopListener.onViewPressed("product://" + mProduct.getCode());
                }
            }
		});


		// The progress image's background must be a ClipDrawable or the cast throws;
		// setProgressElement also resets it to level 0.
		if (mProgressElement==null)
		{
			setProgressElement((ClipDrawable)mProgress.getBackground());
		}
	}

	@Override
	public void onUpdateDownload(final Integer progress,final String productCode)
	{
		// Only events for the bound product's code are handled, and the update is posted to the
		// download plate so the views change on the UI thread.
		if(mProduct.getCode().equals(productCode))
            mDownloadPlate.post(new Runnable()
			{
				@Override
				public void run()
				{
					updateProgress(progress);
				}
			});
	}

	@Override
	public void onFinishDownload()
	{
        // Finishing swaps the tile to its play state; unlike progress updates, no product code is
        // checked here.
        mDownloadPlate.post(new Runnable()
        {
            @Override
            public void run()
            {
                setPlayButton();
            }
        });
	}

    @Override
    public void onFailDownload()
    {
        // Resets the product's progress, then shows the name instead of the progress plate, as for
        // a product that has not started downloading.
        mProduct.failDownloadProgress();
        mDownloadPlate.setVisibility(View.INVISIBLE);
        mPoductName.setVisibility(View.VISIBLE);
    }
	@Override
	public void onGetDownloadPath(String code)
	{
	}

	/**
	 * Shows only the play icon, hiding the ribbon, free plate and progress plate; used once
	 * progress reaches 100.
	 */
	public void setPlayButton()
	{
		mNewRibbon.setVisibility(View.INVISIBLE);
		mPackageFreePlate.setVisibility(View.INVISIBLE);
		mPlayButton.setVisibility(View.VISIBLE);
		mDownloadPlate.setVisibility(View.INVISIBLE);
	}

	public void setProduct(Product item)
	{
	    // A null item leaves the current binding and display untouched.
	    if (item == null)
	        return;

		mImagePlate.setVisibility(View.INVISIBLE);
		// Detaches from the previous product first, so a rebound view stops receiving that
		// product's download events.
		if(mProduct != null)
			mProduct.removeProductListener(this);

		item.addProductListener(this);
		mProduct = item;

		String productName = mProduct.getName();
		mPoductName.setText(productName);
		mPlayButton.setVisibility(View.INVISIBLE);

		// new Handler() binds to the calling thread's looper, so setProduct must run on a thread
		// that has one; the image plate then appears 250 ms after binding.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable()
		{

			@Override
			public void run()
			{
				mImagePlate.setVisibility(View.VISIBLE);
			}
		}, 250);
		if(mProduct.isIsNew())
		    mNewRibbon.setVisibility(View.VISIBLE);
		else
		    mNewRibbon.setVisibility(View.INVISIBLE);

		// The free plate shows when the product's payment value equals 1 or the user holds a
		// premium account; otherwise it is GONE and gives up its space.
		if (mProduct.getPayment().equals(1) || premiumAccountStorage.hasPremiumAccount())
		    mPackageFreePlate.setVisibility(View.VISIBLE);
		else
		    mPackageFreePlate.setVisibility(View.GONE);

		if (mImageView != null)
		{
            // Puts the selector texture in place as a placeholder before the image manager loads
            // the big icon over it.
            mImageView.setImageDrawable(this.getContext().getResources().getDrawable(CarouselRenderer.getSelectorTextureId(mContext)));
		    mImageManager.setAlphaDisplayedImage(mImageView, mProduct.getBigIconUrl());
		}

		final PriceSchedule priceSchedule = mProduct.getPriceSchedule();
		if (mSalePlate != null){
		    long currentTime = MarketPreferences.getServerTime();
			// A sale is shown only when the schedule exists, is active and start <= server time <
			// end.
			if (priceSchedule != null && priceSchedule.isActive() && priceSchedule.getStart() <= currentTime && priceSchedule.getEnd() > currentTime){
				mSalePlate.setVisibility(View.VISIBLE);
				mSticker.setVisibility(View.VISIBLE);
				final Chronometer chronometer = (Chronometer) mSalePlate.findViewById(R.id.package_sale_timer);
				final TextView salePercentageView = (TextView) mSticker.findViewById(R.id.sale_amount);
				String saleText = getResources().getString(R.string.sale_amout, priceSchedule.getAmount());
				salePercentageView.setText(saleText);
				chronometer.setFreezesText(true);
				chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
					@Override
					public void onChronometerTick(Chronometer arg0) {
					    // Each tick, about once a second, recomputes the time left from server
					    // time instead of from the chronometer's own base.
					    long CurrentTime = MarketPreferences.getServerTime();
					    long end = priceSchedule.getEnd();
						if (CurrentTime > end){
							mSalePlate.setVisibility(View.INVISIBLE);
							mSticker.setVisibility(View.INVISIBLE);
							chronometer.stop();
						}
						else{
							// The difference is split as a count of seconds: 3725 gives 1 hour, 2
							// minutes and 5 seconds, shown as 01:02:05.
							long elapsedMillis = end - CurrentTime;
							long seconds = elapsedMillis % 60;
							long minutes = elapsedMillis / 60 % 60;
							long hours = elapsedMillis / 3600;
							chronometer.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
						}
					}
				});
				chronometer.start();
			}
			else{
				mSalePlate.setVisibility(View.INVISIBLE);
				mSticker.setVisibility(View.INVISIBLE);
			}
		}

        // Registers the product with the shared download queue under its code.
        QueueDownloadPackages.newInstance().addAwaitDownloadListener(mProduct.getCode(),mProduct);

        // Negative progress shows the name and no plate; 0 to 99 shows the progress plate; 100 or
        // more shows the play button.
        int progress = mProduct.getDownloadProgress();
        if (progress >= 0)
        {
            if (progress >= 100)
            {
                setPlayButton();
            }
            else
            {
                updateProgress(progress);
            }
        }
        else
        {
            mDownloadPlate.setVisibility(View.INVISIBLE);
            mPoductName.setVisibility(View.VISIBLE);
        }

	}

	public void setProgressElement(ClipDrawable ProgressElementDrawable)
	{
		mProgressElement = ProgressElementDrawable;
		// An attached bar starts empty.
		if (mProgressElement!=null) mProgressElement.setLevel((int)Math.floor(0));
	}

    public void updateProgress(Integer progress)
    {
        // Progress replaces the name: the plate becomes visible and the name is GONE.
        mDownloadPlate.setVisibility(View.VISIBLE);
        mPoductName.setVisibility(View.GONE);

        if (mProgressElement != null)
        {
            // Scales percent to the drawable's 0 to 10000 level range, so 45 becomes 4500 and
            // clips the bar to 45%.
            mProgressElement.setLevel((int)Math.floor(progress * 100));
        }
    }

}
