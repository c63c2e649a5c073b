/*
 * Shows one puzzle pack's detail screen: its name, picture count, stamp icon and a two-column
 * scrolling grid of its pictures, with buttons to get the pack for free, for money, for coins or
 * by restoring it. The product is looked up from the market controller when the view is created,
 * and loadData requests it again when no grid adapter exists yet; that callback builds the
 * adapter, and a missing billing price is requested asynchronously and applied on the UI thread.
 * Download broadcasts filtered by product code move mState between NONE, DOWNLOAD and FINISH, and
 * updateUi redraws from it. Coin purchases and restores keep a request ticket that the event
 * subscribers match before starting the package download.
 */
package com.rentania.mpuzzle.android.game.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentania.logging.FileLogger;
import com.rentania.logging.Logger;
import com.rentania.mpuzzle.android.IBuildDecorator;
import com.rentania.mpuzzle.android.MusicManager;
import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.api.Client;
import com.rentania.mpuzzle.android.api.RequestTicket;
import com.rentania.mpuzzle.android.api.Session;
import com.rentania.mpuzzle.android.api.builder.legacy.PackForCoinsParamsBuilder;
import com.rentania.mpuzzle.android.api.events.ErrorEvent;
import com.rentania.mpuzzle.android.api.events.PackForCoinsEvent;
import com.rentania.mpuzzle.android.billing.IBillingSystem;
import com.rentania.mpuzzle.android.billing.goldpack.GoldPackIds;
import com.rentania.mpuzzle.android.entities.Picture;
import com.rentania.mpuzzle.android.entities.PriceSchedule;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.game.fragments.animation.DownloadProductAnimation;
import com.rentania.mpuzzle.android.market.api.MarketController;
import com.rentania.mpuzzle.android.market.downloader.DownloadManager;
import com.rentania.mpuzzle.android.market.downloader.PackagePreparer;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.android.widget.LinkUrlMovementMethod;
import com.rentania.mpuzzle.android.widget.shop.components.GridDynamicView;
import com.rentania.mpuzzle.billing.PremiumAccountStorage;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.mpuzzle.packages.PackageInfo;
import com.rentania.utils.InternetFlow;
import com.rentania.utils.ResourceUtils;
import com.rentania.utils.SimpleBroadcastReceiver;
import com.rentania.utils.StringUtils;
import com.rentania.utils.ToastUtils;
import com.rentania.utils.Transformator;
import com.rentania.utils.ViewUtils;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.rentania.utils.image.ImageAlphaAnimation;
import com.rentania.utils.image.ImageManager;
import com.rentania.utils.server.ServerUtils;
import com.rentania.utils.server.UriBuilder;
import com.facebook.appevents.AppEventsLogger;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is itself the listener for product updates, download broadcasts, link clicks in the
 * finish text and billing price callbacks, so all of those results arrive through the overridden
 * methods below.
 */
public class ProductFragment extends LoadableFragment
    implements MarketController.OnUpdateProductListener, SimpleBroadcastReceiver.OnReceiveListener,
        LinkUrlMovementMethod.OnClickLinkListener, IBillingSystem.OnGetPriceListenerDetail
{
    private static final String PACKAGE_ID_KEY = "package_id_key";
    private static final String FROM_SHOP_KEY = "from_shop_key";
    private static final String ALLOW_FB_KEY = "fb_key";
    private static final String PLACE_KEY = "place_key";
    private static final String CATEGORY_POSITION_KEY = "category_position_key";
    private static final String PUZZLE_POSITION_KEY = "puzzle_position_key";

    /**
     * Builds the argument bundle that onCreate reads back, so the keys here and there must stay
     * the same. The category and puzzle positions are used only in the pack-view analytics event.
     */
    public static Bundle createBundle(String pProductCode, boolean pFromShop, boolean pAllowFb, String pPlace,
            int pCategoryPosition, int pPuzzlePosition)
    {
        Bundle bundle = new Bundle();
        bundle.putString(PACKAGE_ID_KEY, pProductCode);
        bundle.putBoolean(FROM_SHOP_KEY, pFromShop);
        bundle.putBoolean(ALLOW_FB_KEY, pAllowFb);
        bundle.putString(PLACE_KEY, pPlace);
        bundle.putInt(CATEGORY_POSITION_KEY, pCategoryPosition);
        bundle.putInt(PUZZLE_POSITION_KEY, pPuzzlePosition);
        return bundle;
    }

    /**
     * Each grid row inflates this layout, which holds two picture cells, item1/image1 and
     * item2/image2.
     */
    private static final int ITEM_LAYOUT_ID_TWO_ROWS = R.layout.grid_dynamic_list_view_item_puzzle_image;
    public static final int LIST_ITEM_IMAGE_VIEW_ID = R.id.image1;

    /**
     * Set in onAttach and cleared in onDetach, so it is null outside the attached period.
     */
    protected MainActivity mActivity;
    
    /**
     * Created in the constructor so it already exists when onAttach registers it. The same
     * instance must be the one unregistered in onDetach.
     */
    private BroadcastReceiver mBroadcastReceiver = null;

    private TextView mNameTv;
    private TextView mPicturesCountTv;
    private ImageView mStampIv;
    private GridDynamicView mGridDynamicView;

    private View mDownloadContainer;
    private ProgressBar mProgressBar;
    private Button mDownloadBtn;
    private Button mDownloadCoinsBtn;
    
    private View mFinishView;

    /**
     * Makes startDownloadAnimation run at most once per fragment instance, even when PREPARE_ENDED
     * arrives more than once. It is never reset to false.
     */
    private boolean mDownloadStarted = false;
    
    private ImageManager mPictureImages;

    /**
     * Changed only by onReceive from download broadcasts. updateUi picks which views are visible
     * from it, and updateDownloadButton shows buttons only in NONE.
     */
    private DownloadManager.State mState = DownloadManager.State.NONE;
    /**
     * Last value from a DOWNLOAD_UPDATE broadcast, or 0 when that extra is absent.
     */
    private int mProgressValue;
    
    /**
     * Comes from the arguments at first. It is replaced by the product's own code only when
     * onUpdateProductComplete supplies a product and none was cached.
     */
    private String mProductCode;
    private Product mProduct;
    /**
     * Localized price from billing. It stays null until onGetPrice arrives or after
     * onGetPriceError, and while it is null updateProductData requests it again for paid packs.
     */
    private String mBillingPrice;

    private boolean mFromShop;
    private boolean mAllowFb;
    private String mPlace;
    private int mCategoryPosition;
    private int mPuzzlePosition;
    
    private PremiumAccountStorage mPremiumAccountStorage;
    
    /**
     * Makes the read, compare and write of an image view's tag in isNeedToDownload happen as one
     * step.
     */
    private final Object LOCK_CHECKING_TAG_AND_URL = new Object();
    
    /**
     * Ticket of the pending coin purchase or restore request. Events carrying a different ticket
     * are ignored, and it is nulled once its result or error has been handled.
     */
    private RequestTicket mCoinsTicket;
    
    /**
     * Built on the first successful product update and reused by loadData later, so reloading with
     * a cached product skips the market request.
     */
    private GridDynamicViewAdapter mGridDynamicAdapter;
  
    private FileLogger.Tagged mFileLogger = new FileLogger.Tagged("product_fragment");

    public ProductFragment()
    {
        super();
        mBroadcastReceiver = new SimpleBroadcastReceiver(this);
    }

    /**
     * The cast requires the host to be a MainActivity. The receiver is registered here with
     * SimpleBroadcastReceiver's filter, so broadcasts arrive only while the fragment is attached.
     */
    @Override
    public void onAttach(Activity pActivity)
    {
        super.onAttach(pActivity);
        mActivity = (MainActivity) pActivity;
        pActivity.registerReceiver(mBroadcastReceiver, SimpleBroadcastReceiver.prepareIntentFilter());
    }
    
    @Override
    public void onDetach()
    {
        // Unregisters through mActivity before that field is nulled on the next line.
        mActivity.unregisterReceiver(mBroadcastReceiver);
    	mActivity = null;
    	
    	showContent();
    	
    	super.onDetach();
    }
    
    /**
     * getArguments() must be non-null, so the fragment has to be created with createBundle's
     * bundle. The booleans default to false and the positions to 0. onAttach runs before onCreate,
     * which is why mActivity is already usable for ImageManager here.
     */
    @Override
    public void onCreate(@Nullable Bundle pSavedInstanceState)
    {
        super.onCreate(pSavedInstanceState);
        mProductCode = getArguments().getString(PACKAGE_ID_KEY);
        mFromShop = getArguments().getBoolean(FROM_SHOP_KEY, false);
        mAllowFb = getArguments().getBoolean(ALLOW_FB_KEY, false);
        mPlace = getArguments().getString(PLACE_KEY);
        mCategoryPosition = getArguments().getInt(CATEGORY_POSITION_KEY);
        mPuzzlePosition = getArguments().getInt(PUZZLE_POSITION_KEY);
        mPictureImages = new ImageManager(mActivity, "product");
        mPremiumAccountStorage = new PremiumAccountStorage(getActivity());
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_product;
    }
    
    @Override
    public void onViewCreated(View pView, @Nullable Bundle pSavedInstanceState)
    {
        super.onViewCreated(pView, pSavedInstanceState);
        
        // Binds the header views, the two buttons and the finish text before any product is known.
        mNameTv = (TextView) pView.findViewById(R.id.product_name);
        mPicturesCountTv = (TextView) pView.findViewById(R.id.product_count);
        mStampIv = (ImageView) pView.findViewById(R.id.stampImage);

        mGridDynamicView = (GridDynamicView) pView.findViewById(R.id.grid_dynamic_view);

        mDownloadBtn = (Button) pView.findViewById(R.id.product_download);
        mDownloadBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View pV)
            {
                MusicManager.playClick();
                mFileLogger.write("download click");
                // The click goes through InternetFlow with the no-connection message, which runs
                // downloadPackage.
                downloadPackageIfInternetIsAvailable();
            }
        });
        
        mDownloadCoinsBtn = (Button) pView.findViewById(R.id.product_download_coins);
        mDownloadCoinsBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View pV) {
                MusicManager.playClick();
				buyForCoinsIfPossible();
			}
		});

        mDownloadContainer = pView.findViewById(R.id.container);
        mProgressBar = (ProgressBar)pView.findViewById(R.id.progress);
        mFinishView = pView.findViewById(R.id.finish_download_text);
        ((TextView)mFinishView).setMovementMethod(new LinkUrlMovementMethod(this));

        // Pads the image container so the product icon sits inside the stamp artwork; see
        // calculateOffsetsOfImageInsideStamp.
        prepareOffsetsOfImageInsideStamp(pView);
        initPremiumAccountPanel(pView);

        // This may return null when the controller doesn't know the code yet. In that case
        // loadData requests the product, and the analytics visit below is not sent.
        mProduct = mActivity.getMarketController().getProductFromCode(mProductCode);
        // mProduct is used here and inside getPriceType and getTagType, so the visit is sent only
        // when the code resolves to a known product at this point.
        if (mProduct != null)
        {
            EvritoAnalyticsManager.getInstance().sendPackViewVisited(mProduct.getCode(), mPlace, getPriceType(), getTagType(), mCategoryPosition, mPuzzlePosition);
        }
        
        // On first creation mState is NONE, so the grid shows and the download area is hidden.
        // Both buttons stay invisible until mProduct is set.
        updateUi();
    }
    
    /**
     * Changes the root background only when the build decorator asks for an extra background for
     * the product's category, with the long category id narrowed to int. Nothing here resets the
     * background, so once set it stays for this view.
     */
    public void updateRootView()
    {
    	if(mProduct != null)
    	{
	    	View root = getView().findViewById(R.id.shop_root);
	    	long categoryId = mProduct.getCategoryId();
	    	IBuildDecorator decorator = mActivity.getBuildDecorator();
	    	if(decorator != null && decorator.needShowExtraBackgroundForCategory((int)categoryId))
	    	{
	            root.setBackgroundResource(decorator.getExtraCategoryBackgroundId());
	    	}
    	}
    }

    @Override
    public int getTransactionTransition() {
        return 0;
    }


    /**
     * When both the product and the adapter already exist, for example after the view is
     * recreated, it refreshes from memory and attaches the adapter to the new grid. Otherwise it
     * shows the loading indicator and asks the market controller, passing the cached product,
     * which may be null, with this fragment as listener.
     */
    @Override
    protected void loadData()
    {
        if(mProduct != null && mGridDynamicAdapter != null)
        {
        	updateProductData();
        	updateUi();
            mGridDynamicView.setAdapter(mGridDynamicAdapter);
        }
        else
        {
            showIndicator();
            MarketController controller = mActivity.getMarketController();
            controller.requestUpdateProduct(mProductCode, mProduct, this);
        }
    }
    
    @Override
    protected void cancelLoadData()
    {}
    
    /**
     * Does nothing once the view is gone. A product already cached from onViewCreated is kept in
     * preference to pProduct. Every call builds a fresh adapter, with the full picture list
     * grouped into two-picture rows.
     */
    @Override
    public void onUpdateProductComplete(Product pProduct, List<Picture> pFullProductPictures)
    {
        if (!isViewNotExist())
        {
            if(mProduct == null)
            {
            	mProduct = pProduct;
            	mProductCode = mProduct.getCode();
            }
            
        	updateProductData();
        	updateUi();
            mGridDynamicAdapter = new TwoRowGridDynamicViewAdapter(getActivity(), new ArrayList<GridDynamicViewItem>());
            mGridDynamicAdapter.setPictures(pFullProductPictures);
            mGridDynamicView.setAdapter(mGridDynamicAdapter);
            
            // Hides the indicator that loadData showed.
            showContent();
        }
    }

    /**
     * With no product data to show, it hides the indicator and leaves the screen.
     */
    @Override
    public void onUpdateProductFail()
    {
        if (!isViewNotExist())
        {
            showContent();
            mNavigation.moveBack();
        }
    }

    /**
     * Logs a Facebook content-view event whose value is the description after StringUtils strips
     * special symbols, parsed as a float. If the stripped text is not a number, Float.valueOf
     * throws NumberFormatException and onGetPrice is not reached. The stripped description, not a
     * separate price, is then passed on as the price shown on the button.
     */
    @Override
    public void onGetPriceDetails(String product, String description, String currencyCode) {
        final AppEventsLogger logger = AppEventsLogger.newLogger(mActivity);
        final Bundle parameters = new Bundle();
        parameters.putString("fb_content_type", "Puzzle Pack");
        parameters.putString("fb_content_id", product);
        parameters.putString("fb_currency", currencyCode);
        description = StringUtils.removeSpecialSymbols(description);
        logger.logEvent("fb_mobile_content_view", Float.valueOf(description), parameters);
        onGetPrice(product, description);
    }

	/**
	 * Ignored once the view is gone, so a late callback leaves mBillingPrice unchanged.
	 */
	@Override
	public void onGetPrice(String product, String price) {
        if (!isViewNotExist())
        {
            Logger.d("get price %s=%s", product, price);
            setPriceFromBilling(price);
        }
	}

	/**
	 * Clearing the billing price makes the button fall back to the server price from the product.
	 */
	@Override
	public void onGetPriceError(String product) {
        if (!isViewNotExist())
        {
            Logger.e("erorr get price %s", product);
            setPriceFromBilling(null);
        }
	}
	
	/**
	 * The field is assigned before the runnable is posted, so updateDownloadButton reads the new
	 * value. The button update goes through runOnUiThread because views must be changed on the UI
	 * thread.
	 */
	private void setPriceFromBilling(String pPrice)
	{
        mBillingPrice = pPrice;
        
        mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				updateDownloadButton();
			}
		});
	}
        
    /**
     * Fills the header from mProduct. A billing price is requested only for packs that are not
     * free, premium accounts counting as free, and only while none is cached; the answer comes
     * back through onGetPrice or onGetPriceError.
     */
    private void updateProductData()
    {
        if (mProduct != null)
        {
            mNameTv.setText(mProduct.getName());
            mPicturesCountTv.setText(getString(R.string.shop_inner_pictures, mProduct.getPictureCount()));
            mPictureImages.setAlphaDisplayedImage(mStampIv, mProduct.getIcon(), true);

            if (!isProductFree() && mBillingPrice == null)
            {
                IBillingSystem billing = mActivity.getBillingSystem();
                billing.requestPrice(mProductCode, this);
            }
        }
    }
    
    /**
     * NONE shows the grid. DOWNLOAD shows the download container and progress, then returns early,
     * so neither the buttons nor the root background are refreshed in that state. FINISH stops the
     * grid animation, plays the delivered sound on each call, and shows the finish text with its
     * links. The grid uses GONE while the other areas use INVISIBLE, which keeps their layout
     * space.
     */
    @Override
    protected void updateUi()
    {
        switch (mState)
        {
            case NONE:
            	mGridDynamicView.setVisibility(View.VISIBLE);
                mDownloadContainer.setVisibility(View.INVISIBLE);
                mFinishView.setVisibility(View.INVISIBLE);
                break;
            case DOWNLOAD:
            	mGridDynamicView.setVisibility(View.GONE);
                mDownloadContainer.setVisibility(View.VISIBLE);
                mFinishView.setVisibility(View.INVISIBLE);
                updateProgress();
                return;
            case FINISH:
                MusicManager.playSound(R.raw.shop_pack_delivered);
                mGridDynamicView.clearAnimation();
            	mGridDynamicView.setVisibility(View.GONE);
                mDownloadContainer.setVisibility(View.INVISIBLE);
                mFinishView.setVisibility(View.VISIBLE);
                break;
        }
        updateDownloadButton();
        updateRootView();
    }
    
    private void updateProgress()
    {
        mProgressBar.setProgress(mProgressValue);
    }

    /**
     * Receives every broadcast that matches SimpleBroadcastReceiver's filter and acts only on
     * those whose ID extra equals mProductCode; an ID that isn't an equal String never matches.
     * The state changes even without a view, so a recreated view shows the right state on its next
     * updateUi.
     */
    @Override
    public void onReceive(Context pContext, Intent pIntent)
    {
        Bundle bundle = pIntent.getExtras();

        Object productId = bundle.get("com.zaldaren.mpuzzle.extra.ID");
        Log.v("ProductFragment", "Receive " + productId + " Action " + pIntent.getAction());
        if (mProductCode.equals(productId))
        {
            switch (pIntent.getAction())
            {
                // Preparation is done. Switching to DOWNLOAD hides both buttons and starts the
                // one-time animation; updateUi is not called here.
                case "com.zaldaren.mpuzzle.action.PREPARE_ENDED":
                    mState = DownloadManager.State.DOWNLOAD;
                    if (!isViewNotExist())
                    {
                        updateDownloadButton();
                        startDownloadAnimation();
                    }
                    break;

                // Only the progress bar is touched, keeping per-update work small.
                case "com.zaldaren.mpuzzle.action.DOWNLOAD_UPDATE":
                    mState = DownloadManager.State.DOWNLOAD;
                    mProgressValue = bundle.getInt("com.zaldaren.mpuzzle.extra.PROGRESS", 0);
                    if (!isViewNotExist())
                    {
                        updateProgress();
                    }
                    break;

                // Shows the finish text with its links through updateUi.
                case "com.zaldaren.mpuzzle.action.DOWNLOAD_FINISH":
                    mState = DownloadManager.State.FINISH;
                    if (!isViewNotExist())
                    {
                        updateUi();
                    }
                    break;
 
                // Going back to NONE makes updateUi show the grid and the buy buttons again.
                case "com.zaldaren.mpuzzle.action.FAIL_DOWNLOAD":
                    mState = DownloadManager.State.NONE;
                    if (!isViewNotExist())
                    {
                        updateUi();
                    }
                    break;
            }
        }
    }

    /**
     * Returns "Sale" only when a schedule exists, is active, and server time lies in the half-open
     * range start to end. For example, with start 100 and end 200, time 100 gives "Sale" and time
     * 200 gives null. mProduct must be non-null.
     */
    private String getTagType()
    {
        long curTime = ServerUtils.getServerTime();
        PriceSchedule priceSchedule = mProduct.getPriceSchedule();
        if (priceSchedule != null && priceSchedule.isActive() && priceSchedule.getStart() <= curTime && priceSchedule.getEnd() > curTime)
        {
            return "Sale";
        }
        else
        {
            return null;
        }
    }

    /**
     * Analytics label built in the same order as updateDownloadButton. Free packs, premium
     * included, give "Free", and a server price of "restored" gives "Restore". Otherwise money
     * counts as available when the billing price is non-empty, or the server price is non-empty
     * and not "0", and this is combined with coins > 0. For example, server price "0" with 50
     * coins gives "Coins", "1.99" with 0 coins gives "Money", and neither gives null.
     */
    private String getPriceType()
    {
        String priceType = null;
        if (isProductFree())
        {
            priceType = "Free";
        }
        else
        {
            if (mProduct.getPrice() != null && mProduct.getPrice().equals("restored"))
            {
                priceType = "Restore";
            }
            else
            {
                boolean money = false;
                // prepare money section
                String price = mBillingPrice;
                
                if (price == null || price.length() == 0)
                {
                    price = mProduct.getPrice(); // get price from server
                    if (price == null || price.length() == 0 || price.equals("0"))
                    {
                        price = null;
                    }
                    else
                    {
                        // Only the server fallback is wrapped in the paid-download string; a
                        // billing price is used exactly as received.
                        price = getString(R.string.shop_inner_btn_paid_download, price);
                    }
                }
                
                if (price != null)
                {
                    money = true;
                }

                // check if coins allowed for pack
                if (mProduct.getCoins() > 0)
                {
                    priceType = money ? "MoneyAndCoins" : "Coins";
                }
                else
                {
                    priceType = money ? "Money" : null;
                }
            }
        }
        
        return priceType;
    }
    
    /**
     * Sets the buttons' text and visibility, but only in NONE with a known product. Special-offer
     * packs are checked first, even when free, then free packs, then restored packs, then money
     * and coins. The special-offer and free branches leave the coins button as it was. In any
     * other case both buttons become INVISIBLE, keeping their layout space.
     */
    private void updateDownloadButton()
    {
        if (isViewNotExist())
        {
            return;
        }
        
        if (mProduct != null && mState == DownloadManager.State.NONE)
        {
            // gold packs
            if (GoldPackIds.getSpecialOfferPacks().contains(mProductCode))
            {
                mDownloadBtn.setText(R.string.shop_inner_btn_special_offer);
                mDownloadBtn.setVisibility(View.VISIBLE);
            }
            else if (isProductFree())
            {
                mDownloadBtn.setText(R.string.shop_inner_btn_free_download);
                mDownloadBtn.setVisibility(View.VISIBLE);
            }
            else
            {
            	if(mProduct.getPrice() != null && mProduct.getPrice().equals("restored"))
            	{
            		mDownloadBtn.setVisibility(View.VISIBLE);
            		mDownloadBtn.setText(R.string.account_pack_download);
                    // Replaces the download listener set in onViewCreated, so for the rest of this
                    // view's life the main button restores the pack instead of starting a paid
                    // download.
                    mDownloadBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View pV) {
                            MusicManager.playClick();
                        	restorePack();
                        }
                    });
                    
                    mDownloadCoinsBtn.setVisibility(View.GONE);
            	}
            	else
            	{
	                // prepare money section
	                String price = mBillingPrice;
	                
	                // The billing price takes priority and the server price is the fallback. An
	                // empty server price or "0" means there is no money option, which hides the
	                // button. For example, with no billing price and server price "2", the button
	                // shows shop_inner_btn_paid_download formatted with "2".
	                if (price == null || price.length() == 0)
	                {
	                    price = mProduct.getPrice(); // get price from server
	                    if (price == null || price.length() == 0 || price.equals("0"))
	                    {
	                        price = null;
	                    }
	                    else
	                    {
	                        price = getString(R.string.shop_inner_btn_paid_download, price);
	                    }
	                }
	                
	                if (price != null)
	                {
	                    mDownloadBtn.setText(price);
	                    mDownloadBtn.setVisibility(View.VISIBLE);
	                }
	                else
	                {
	                	mDownloadBtn.setVisibility(View.GONE);
	                }
	
	                // check if coins allowed for pack
	                if (mProduct.getCoins() > 0)
	                {
	                    // The coins button shows only the coin count, such as "50".
	                    String label = String.valueOf(mProduct.getCoins());
	                    mDownloadCoinsBtn.setText(label);
	                    mDownloadCoinsBtn.setVisibility(View.VISIBLE);
	                }
	                else
	                {
	                	mDownloadCoinsBtn.setVisibility(View.GONE);
	                }
            	}
            }
        }
        else
        {
            mDownloadBtn.setVisibility(View.INVISIBLE); 
            mDownloadCoinsBtn.setVisibility(View.INVISIBLE);
        }
    }
    
    /**
     * A premium account makes every pack free and is checked before the product. With no product,
     * the result is just the premium status.
     */
    private boolean isProductFree()
    {
    	return mPremiumAccountStorage.hasPremiumAccount() || (mProduct != null && mProduct.isFree());
    }

    /**
     * Runs once: it hides the envelope, stamp and state label, locks grid scrolling, and hands the
     * root view and navigation to DownloadProductAnimation. mDownloadStarted is set only when a
     * view exists, so a call made without a view leaves a later call able to start the animation.
     */
    private void startDownloadAnimation()
    {
    	View view = getView();
    	if(view != null && !mDownloadStarted)
    	{
    		mDownloadStarted = true;
        
        mDownloadContainer.setVisibility(View.VISIBLE);
            view.findViewById(R.id.envelope).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.stamp).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.download_state).setVisibility(View.INVISIBLE);
        
            GridDynamicView grid = (GridDynamicView) view.findViewById(R.id.grid_dynamic_view);
            grid.blockScroll(true);
        
            DownloadProductAnimation animation = new DownloadProductAnimation(getView(), mNavigation);
        animation.start();
    }
    	
    }

    @Override
    public void onClickLink(String pUrl)
    {
// Without a product the URL is dispatched unchanged. Otherwise UriBuilder adds a fromProduct
// parameter with the product code, plus downloadPath when DownloadManager reports a path for this
// product.
if(mProduct != null)
{
    	    String path = DownloadManager.getInstance().getDownloadPathForItem(mProductCode);
        if(path != null)
        {
        	Logger.e("DownloadPath " + path);
        	pUrl = UriBuilder.create(pUrl).appendQueryParameter("fromProduct", mProduct.getCode()).appendQueryParameter("downloadPath", path).build().toString(); 
        }
		else
		{
        	Logger.e("DownloadPath equal null listener ");
			pUrl = UriBuilder.create(pUrl).appendQueryParameter("fromProduct", mProduct.getCode()).build().toString();
		}
}
        onViewPressed(pUrl);
    }
    
    /**
     * Dispatches on the URI scheme, and any scheme other than goto or open is ignored. For goto,
     * host "home" returns to the shop and host "collection" is turned into an open: URL for the
     * product.
     */
    public void onViewPressed(String pUrl)
    {
        Uri uri = Uri.parse(pUrl);
        switch(uri.getScheme())
        {
            case "goto":
            {
                if("home".equals(uri.getHost()))
                {
                    // Coming from the shop, moving back lands on it; otherwise the shop is opened
                    // directly.
                    if(mFromShop)
                    {
                        mNavigation.moveBack();
                    }
                    else
                    {
                        mNavigation.showShopImmediate();
                    }
                }
                else if("collection".equals(uri.getHost()))
                {
                    // Reads the fromProduct parameter that onClickLink added and dispatches again
                    // as open:/ followed by that code.
                    String productId = uri.getQueryParameter("fromProduct");
                    String uriStr = "open:/" + productId;
                    onViewPressed(uriStr);
                }
                break;
            }
            case "open":
            {
                // The pack ID is what follows the "open:/" prefix, up to any query.
                String packId = pUrl.split("\\?", 2)[0].replace("open:/", "");
                // For example, "open:/pack1?x=1" gives "pack1", while a bare "open:/" gives an
                // empty ID and nothing opens. The pack must also be found in the local package
                // database before the puzzle selector is shown.
                if(packId != null && packId.length() != 0)
                {
                    PackageInfo info = DBPackageInfo.getInstance().getPackageInfo(packId);
                    if(info != null)
                        mNavigation.movePuzzleSelector(PuzzleSelectorFragment.createBundle(false, info.getId()));
                }
                break;
            }
        }
    }

    /**
     * An ArrayAdapter whose items each hold the URLs of one row's two pictures. The list passed to
     * the constructor is the same list the superclass uses, so setPictures can clear and refill it
     * directly and then call notifyDataSetChanged.
     */
    private class TwoRowGridDynamicViewAdapter extends ArrayAdapter<GridDynamicViewItem> implements GridDynamicViewAdapter
    {
        /**
         * Maps each picture to its full URL; a null picture gives a null URL, and its cell is
         * hidden.
         */
        private final TransformatorToGridDynamicViewItems<Picture> transformator =
            new TransformatorToGridDynamicViewItems<>(new Transformator<Picture, String>()
            {
                @Override
                public String transform(Picture pItem)
                {
                    return pItem != null ? pItem.getFullUrl() : null;
                }
            });

        private final LayoutInflater inflater;
        private final List<GridDynamicViewItem> items;

        public TwoRowGridDynamicViewAdapter(Context pContext, List<GridDynamicViewItem> pItems)
        {
            super(pContext, ITEM_LAYOUT_ID_TWO_ROWS, pItems);

            inflater = LayoutInflater.from(pContext);
            items = pItems;
        }

        /**
         * Reuses the recycled row when given one, otherwise inflates a new one with no parent.
         * Both cells are rebound on every call, but an image is requested again only when its URL
         * differs from the tag on that image view.
         */
        @Override
        public View getView(int pPosition, View pConvertView, ViewGroup pParent)
        {
            View view;
            if (pConvertView != null) {
                view = pConvertView;
            } else {
                view = inflater.inflate(ITEM_LAYOUT_ID_TWO_ROWS, null);
            }
            GridDynamicViewItem urls = getItem(pPosition);
            setItemView(view, urls);
            return view;
        }

        /**
         * A cell is hidden when its URL is null, as in the second cell of the last row when the
         * picture count is odd.
         */
        private void setItemView(View pItemView, GridDynamicViewItem pUrls)
        {
            View itemView1 = pItemView.findViewById(R.id.item1);
            View itemView2 = pItemView.findViewById(R.id.item2);
            
            ImageView imageView1 = (ImageView)pItemView.findViewById(R.id.image1);
            ImageView imageView2 = (ImageView)pItemView.findViewById(R.id.image2);

            ViewUtils.setVisible(itemView1, pUrls.first != null);
            setImageView(imageView1, pUrls.first);
            
            ViewUtils.setVisible(itemView2, pUrls.second != null);
            setImageView(imageView2, pUrls.second);
        }

        /**
         * A null URL clears both the drawable and the tag, so the next URL bound to this recycled
         * view is always downloaded.
         */
        private void setImageView(ImageView pImageView, String pUrl)
        {
            if (pUrl == null)
            {
                pImageView.setImageDrawable(null);
                pImageView.setTag(R.id.tag_prevent_unnecessary_image_reset, null);
            }
            else
            {
                downloadAndSetImage(pImageView, pUrl);
            }
        }

        /**
         * Replaces all rows at once; the previous items are dropped before the new ones are added.
         */
        @Override
        public void setPictures(List<Picture> pPictures)
        {
            List<GridDynamicViewItem> newItems = transformator.transform(pPictures);
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }
    }

    /**
     * Groups consecutive source items into rows of two URLs using the supplied mapping.
     */
    private static class TransformatorToGridDynamicViewItems<From>
    {
        private final Transformator<From, String> transformator;

        public TransformatorToGridDynamicViewItems(Transformator<From, String> pTransformator)
        {
            transformator = pTransformator;
        }

        /**
         * Rounds n/2 up: 5 gives 2 + 1 = 3, 4 gives 2, and 0 gives 0.
         */
        public int getNumberOfResultItems(int pNumberOfOriginItems)
        {
            return pNumberOfOriginItems / 2 + pNumberOfOriginItems % 2;
        }

        /**
         * Example: pictures A, B, C, D, E give the rows (A,B), (C,D) and (E,null). The index2
         * check fills the odd tail with null instead of reading past the end.
         */
        public List<GridDynamicViewItem> transform(List<From> pOriginItems)
        {
            int numberOfOriginItems = pOriginItems.size();
            int numberOfResultItems = getNumberOfResultItems(numberOfOriginItems);
            List<GridDynamicViewItem> resultItems = new ArrayList<>(numberOfResultItems);
            for (int i = 0; i < numberOfResultItems; ++i)
            {
                int index1 = 2*i;
                int index2 = index1 + 1;
                String first = transformator.transform(pOriginItems.get(index1));
                String second = index2 < numberOfOriginItems ? transformator.transform(pOriginItems.get(index2)) : null;
                GridDynamicViewItem item = new GridDynamicViewItem(first, second);
                resultItems.add(item);
            }
            return resultItems;
        }
    }

    /**
     * first and second are the URLs of the left and right cells of one row.
     */
    private static class GridDynamicViewItem extends Pair<String,String>
    {
        public GridDynamicViewItem(String first, String second) {
            super(first, second);
        }
    }

    /**
     * Lets the fragment swap the picture list without depending on the concrete adapter class.
     */
    private interface GridDynamicViewAdapter extends ListAdapter
    {
        void setPictures(List<Picture> pPictures);
    }

    /**
     * Runs inside InternetFlow with the no-connection message. A null ticket from CoinsManager
     * sends the user to the buy-coins screen; a real ticket shows the indicator until
     * handlePackForCoins or handleError sees it.
     */
    private void buyForCoinsIfPossible() {
        new InternetFlow(getActivity(), R.string.no_internet_connection)
            .run(new Runnable() {
                @Override
                public void run() {
                    mCoinsTicket = CoinsManager.getInstance(mActivity)
                            .buyForCoins(mClient, mProduct.getCode(), mProduct.getCoins());

                    if (mCoinsTicket == null)
                        mNavigation.showBuyCoins();
                    else
                        showIndicator();
                }
            });
    }

    /**
     * Sends the same PACK_FOR_COINS request, with the default type, for this product code. Its
     * result therefore goes through handlePackForCoins, which starts the download just as a coin
     * purchase does.
     */
    private void restorePack()
    {
        PackForCoinsParamsBuilder builder = new PackForCoinsParamsBuilder()
        		.addProdCode(mProductCode)
        		.setDefaultType();
        mCoinsTicket = mClient.executeRequest(Client.RequestType.PACK_FOR_COINS, builder.build()).getTicket();
        showIndicator();
    }
    
    /**
     * Acts only on the ticket this fragment is waiting for and clears it at once, so a repeated
     * event is ignored. It may first show the login popup when Facebook is allowed and the session
     * isn't a Facebook one. It then starts the download with the pack URL from the event, passing
     * no billing system and a URL bundle instead of the signature bundle used by downloadPackage.
     */
    @Subscribe
    public void handlePackForCoins(PackForCoinsEvent pEvent) {
        if (pEvent.getTicket().equals(mCoinsTicket)) {
            mCoinsTicket = null;
            showContent();

            if (mAllowFb && !Session.getInstance().isFbSession())
            {
                mNavigation.showLoginPopup(true);
            }
            

            String productCode = mProduct.getCode();
            String productName = mProduct.getName();
            String packUrl = pEvent.getData();

            DownloadManager.getInstance()
                    .prepareDownloadPackage(mActivity
                            , null
                            , mProduct
                            , PackagePreparer.generateUrlBundle(packUrl, productCode, productName));

        }
    }

    /**
     * Any error on the pending ticket ends the wait and shows the no-connection toast, whatever
     * the error was.
     */
    @Subscribe
    public void handleError(ErrorEvent pEvent) {
        if (pEvent.getTicket().equals(mCoinsTicket)) {
            mCoinsTicket = null;
            showContent();
            ToastUtils.LONG.show(mActivity, R.string.no_internet_connection);
        }
    }
    
    /**
     * check is image need to be downloaded and reset the tag of image for further checking
     */
    private boolean isNeedToDownload(View pImageView, String pPath)
    {
        // For example, tag "u1" with path "u1" returns false and leaves the image alone. A null
        // tag or tag "u2" with path "u1" sets the tag to "u1" and returns true.
        synchronized (LOCK_CHECKING_TAG_AND_URL)
        {
            String imageTag = (String)pImageView.getTag(R.id.tag_prevent_unnecessary_image_reset);
            boolean needToReset = imageTag == null || !imageTag.equals(pPath);
            
            if (needToReset)
            {
                pImageView.setTag(R.id.tag_prevent_unnecessary_image_reset, pPath);
            }
            
            return needToReset;
        }
    }
    /**
     * Clears the old drawable first so a recycled cell doesn't show its previous picture while the
     * new one loads. The listener asks for no blurred image and fades the result in.
     */
    private void downloadAndSetImage(final ImageView pImageView, String pPath)
    {
        if (isNeedToDownload(pImageView, pPath))
        {
            pImageView.setImageDrawable(null);

            mPictureImages.getImage(pImageView, pPath, new ImageManager.Listener()
            {
                @Override
                public boolean needBluredImage()
                {
                    return false;
                }

                @Override
                public void imageReady(Drawable pDrawable, Drawable pBluredDrawable, String pPath)
                {
                    pImageView.setImageDrawable(pDrawable);
                    ImageAlphaAnimation.start(pImageView);
                }
            } , true);
        }
    }
    
    /**
     * Pads the container so the product icon fits inside the stamp artwork.
     */
    private void prepareOffsetsOfImageInsideStamp(View pView)
    {
        Rect offsets = getOffsetsOfImageInsideStamp(pView);
        View imageContainer = pView.findViewById(R.id.stamp_image_container);
        imageContainer.setPadding(offsets.left, offsets.top, offsets.right, offsets.bottom);
    }
    /**
     * Uses the intrinsic size of the stamp background drawable, so stamp_background must have a
     * drawable set in the layout.
     */
    private Rect getOffsetsOfImageInsideStamp(View pView)
    {
        ImageView stampIv = (ImageView) pView.findViewById(R.id.stamp_background);
        Drawable stampDrawable = stampIv.getDrawable();
        int stampWidth = stampDrawable.getIntrinsicWidth();
        int stampHeight = stampDrawable.getIntrinsicHeight();
        return calculateOffsetsOfImageInsideStamp(stampWidth, stampHeight);
    }
    /**
     * Each side is a fraction read from a dimen resource times the stamp size: top and bottom
     * scale with height, left and right with width, truncated to int. For example, a height of 200
     * with a top fraction of 0.1 gives a top padding of 20.
     */
    private Rect calculateOffsetsOfImageInsideStamp(int pStampWidth, int pStampHeight)
    {
        Rect result = new Rect();
        Resources res = getResources();
        result.top = (int)(pStampHeight*ResourceUtils.getFloat(res, R.dimen.product_fragment_image_inside_stamp_offset_top));
        result.bottom = (int)(pStampHeight*ResourceUtils.getFloat(res, R.dimen.product_fragment_image_inside_stamp_offset_bottom));
        result.left = (int)(pStampWidth*ResourceUtils.getFloat(res, R.dimen.product_fragment_image_inside_stamp_offset_left));
        result.right = (int)(pStampWidth*ResourceUtils.getFloat(res, R.dimen.product_fragment_image_inside_stamp_offset_right));
        return result;
    }

    /**
     * For premium users the panel is made INVISIBLE, keeping its space. Otherwise the button opens
     * the premium screen, and the thin font is loaded from assets each time the view is created.
     */
    private void initPremiumAccountPanel(View pView)
    {
        View panel = pView.findViewById(R.id.premium_account_panel);
        if (mPremiumAccountStorage.hasPremiumAccount()) {
            panel.setVisibility(View.INVISIBLE);
        } else {
            TextView textView = (TextView) pView.findViewById(R.id.premium_account_text_view);
            Button button = (Button) pView.findViewById(R.id.premium_account_button);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View pView) {
                    MusicManager.playClick();
                    mActivity.showPremium();
                }
            });

            Typeface thinTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Thin.ttf");
            textView.setTypeface(thinTypeface);
            button.setTypeface(thinTypeface);
        }
    }

    protected void downloadPackageIfInternetIsAvailable()
    {
        new InternetFlow(getActivity(), R.string.no_internet_connection)
            .run(new Runnable() {
                @Override
                public void run() {
                    downloadPackage();
                }
            });
    }

    /**
     * mProduct must be set, which holds whenever the button is visible. A special-offer pack opens
     * the gold pack popup only while the app setting allows it. Every other case, including
     * special-offer packs with the setting off, starts the download through DownloadManager with
     * the billing system and a signature bundle.
     */
    protected void downloadPackage()
    {
        String productCode = mProduct.getCode();
        if (GoldPackIds.getSpecialOfferPacks().contains(productCode) && getAppSettings().isShowGoldPack())
        {
            mNavigation.showGoldPackPopup();
        }
        else
        {
            mFileLogger.write("download start product.code = %s", productCode);
            Bundle settings = PackagePreparer.generateSignatureBundle(mProduct.getCode(), mProduct.getName(), null, null);
            DownloadManager.getInstance().prepareDownloadPackage(
                    mActivity,
                    mActivity.getBillingSystem(),
                    mProduct,
                    settings);
        }
    }

    @Override
    public String getFragmentName()
    {
        return "PackView";
    }

}
