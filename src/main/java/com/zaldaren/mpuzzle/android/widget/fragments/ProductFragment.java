/*
 * Shows one shop product: its name, picture count and stamp icon, a two-column grid of its
 * pictures, a download button and an optional premium-account panel. The button's label depends on
 * premium status, free status and the billing price. The host must call setController and
 * setImages before the view is built, because onCreateView reads mMarketController and
 * mPictureImages. onCreateView asks the market controller for fresh product data and asks billing
 * for a price. Their callbacks (onUpdateProductInfo, onGetPrice, onGetPriceError) update fields
 * and re-run updateViews on the UI thread. Download progress arrives as broadcasts, which are
 * matched by product code and received between onAttach and onDetach.
 */
package com.zaldaren.mpuzzle.android.widget.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.r;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.logging.FileLogger;
import com.zaldaren.logging.Logger;
import com.zaldaren.mpuzzle.android.billing.IBillingSystem;
import com.zaldaren.mpuzzle.android.market.IDownloadPackageExtendListener;
import com.zaldaren.mpuzzle.android.market.QueueDownloadPackages;
import com.zaldaren.mpuzzle.android.market.api.MarketController;
import com.zaldaren.mpuzzle.android.market.api.data.Category;
import com.zaldaren.mpuzzle.android.market.api.data.Picture;
import com.zaldaren.mpuzzle.android.market.api.data.Product;
import com.zaldaren.mpuzzle.android.market.api.filters.FilterFactory;
import com.zaldaren.mpuzzle.android.market.premiumaccount.PremiumAccountStorage;
import com.zaldaren.mpuzzle.android.widget.LinkUrlMovementMethod;
import com.zaldaren.mpuzzle.android.widget.LinkUrlMovementMethod.OnClickLinkListener;
import com.zaldaren.mpuzzle.android.widget.fragments.animation.AnimationFactory;
import com.zaldaren.mpuzzle.android.widget.fragments.dialog.BaseDialogFragment;
import com.zaldaren.mpuzzle.android.widget.fragments.dialog.PremiumAccountDialogFragment;
import com.zaldaren.mpuzzle.android.widget.gallery.controllers.AbsPositionController;
import com.zaldaren.mpuzzle.android.widget.shop.components.GridDynamicView;
import com.zaldaren.utils.BaseFragment;
import com.zaldaren.utils.ResourceUtils;
import com.zaldaren.utils.SimpleBroadcastReceiver;
import com.zaldaren.utils.SimpleBroadcastReceiver.OnReceiveListener;
import com.zaldaren.utils.Transformator;
import com.zaldaren.utils.ViewUtils;
import com.zaldaren.utils.image.ImageAlphaAnimation;
import com.zaldaren.utils.image.ImageManager;
import com.zaldaren.utils.network.InternetIsAvailableFlow;
import com.zaldaren.utils.server.UriBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
 * Acts as billing price listener, download-queue listener, product-update listener, link-click
 * handler and broadcast callback, so most state changes arrive through these callbacks rather than
 * from the view itself.
 */
public class ProductFragment extends BaseFragment implements IBillingSystem.OnGetPriceListener,
        IDownloadPackageExtendListener,
        MarketController.OnUpdateProductListener,
        OnClickLinkListener, OnReceiveListener {

    /**
     * Argument key for the product code; both onCreateView and updateViews read the code from the
     * fragment arguments under this key.
     */
    public static final String PRODUCT = "product";
    public static final int LIST_ITEM_IMAGE_VIEW_ID = R.id.image1;
    
    /**
     * Adapter contract the grid needs: a ListAdapter whose whole data set is replaced from a list
     * of pictures.
     */
    interface GridDynamicViewAdapter extends ListAdapter {
        void setPictures(List<Picture> pictures);
    }

    /**
     * Each grid row inflates this layout, which holds two slots: item1 with image1, and item2 with
     * image2.
     */
    private static final int ITEM_LAYOUT_ID_TWO_ROWS = R.layout.grid_dynamic_list_view_item_puzzle_image;
    private AbsPositionController mController;
    private GridDynamicView gridDynamicView;
    private GridDynamicViewAdapter gridDynamicViewAdapter;


    /**
     * Forwards each received intent to onReceive; it is registered in onAttach and unregistered in
     * onDetach, so it only receives while the fragment is attached.
     */
    private BroadcastReceiver	mBroadcastReceiver	    = new SimpleBroadcastReceiver(this);
    private Button				mDownloadButton;
    private TextView            mPicturesCountTv;

    private IShopFragmentListener mShopListener         = null;
    private ImageManager		mPictureImages;
    /**
     * Stays false until billing answers with a price or an error; while it is false, a paid
     * product's button gets no price text.
     */
    private boolean             mPriceFromBilling       = false;
    /**
     * Price string from billing; it is null after a billing error, which makes updateViews fall
     * back to the product's own price.
     */
    private String              mPrice;
    /**
     * Set by onGetDownloadPath and appended to finish-link URLs in onClickLink when it is not
     * null.
     */
    private String              mDownloadPath;

    @SuppressWarnings("unused")
	private static ViewGroup	mContainer		        = null;
    MarketController mMarketController;
    Product                     mProduct;

    /**
     * Product codes for which the button shows the special-offer label, in both the free and the
     * paid branches of updateViews.
     */
    private static final Collection<String> SPECIAL_OFFER_PRODUCT_IDS = new HashSet<String>(Arrays.asList("12341111", "12341112",
            "12341113"));

    private PremiumAccountStorage premiumAccountStorage;
    private View panelPremiumAccount;
    private TextView textViewPremiumAccount;
    private Button buttonPremiumAccount;
    private View progressBarWhilePicturesAreLoading;

    FileLogger.Tagged mFileLogger = new FileLogger.Tagged("product_fragment");

    /**
     * Guards the read-compare-write of an image view's URL tag in isNeedToDownload, so the check
     * and the tag update happen as one step.
     */
    private final Object LOCK_CHECKING_TAG_AND_URL  = new Object();


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Paired with unregisterReceiver in onDetach; the receiver is tied to the activity's
        // context.
        activity.registerReceiver(mBroadcastReceiver, prepareIntentFilter());
    }

    /**
     * Limits the receiver to the five download actions; onReceive acts on START, UPDATE, FINISH
     * and FAIL, and does nothing for REQUEST_DOWNLOAD.
     */
    private static IntentFilter prepareIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zaldaren.mpuzzle.action.REQUEST_DOWNLOAD");
        intentFilter.addAction("com.zaldaren.mpuzzle.action.START_DOWNLOAD");
        intentFilter.addAction("com.zaldaren.mpuzzle.action.UPDATE_DOWNLOAD");
        intentFilter.addAction("com.zaldaren.mpuzzle.action.FINISH_DOWNLOAD");
        intentFilter.addAction("com.zaldaren.mpuzzle.action.FAIL_DOWNLOAD");

        return intentFilter;
    }

    @Override
    public String getUniqueListenerId() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created once per fragment instance; updateViews and initPremiumAccountPanel query it
        // each time they run, so premium status is re-read on every refresh.
        premiumAccountStorage = new PremiumAccountStorage(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        try {
            // Reset on every view creation, so a recreated view shows no billing price until a new
            // price or error arrives.
            mPriceFromBilling = false;

            final String productCode = getArguments().getString(PRODUCT);
            // The product survives view recreation; the controller lookup only happens when no
            // product has been set yet, either by an earlier lookup or by onUpdateProductInfo.
            if (mProduct == null) {
                mProduct = mMarketController.getProductFromCode(productCode);
            }

            // если продукт не найден выходим

            if (mProduct == null) {
                getFragmentManager().c();
                // An empty layout is returned so the caller still gets a view when no product
                // matches the code.
                return new RelativeLayout(container.getContext());
            }

            view = inflater.inflate(R.layout.shop_product, container, false);

            gridDynamicView = (GridDynamicView) view.findViewById(R.id.grid_dynamic_view);
            progressBarWhilePicturesAreLoading = view.findViewById(R.id.progress_bar_while_pictures_are_loading);

            // Starts with an empty row list; setPictures fills it once onUpdateProductInfo
            // delivers pictures, and until then the spinner shows and the grid is hidden.
            gridDynamicViewAdapter = new TwoRowGridDynamicViewAdapter(getActivity(), new ArrayList<GridDynamicViewItem>());
            gridDynamicView.setAdapter(gridDynamicViewAdapter);

            showPicturesAreLoading();

            TextView name = ((TextView) view.findViewById(R.id.product_name));

            name.setText(mProduct.getName());

            mPicturesCountTv = (TextView) view.findViewById(R.id.product_count);
            // Uses the picture count of the product known at this moment; updateViews does not
            // refresh this text.
            mPicturesCountTv.setText(getString(R.string.shop_inner_pictures, mProduct.getPictureCount()));

            mDownloadButton = (Button) view.findViewById(R.id.product_download);
            mDownloadButton.setOnClickListener(new ViewOnClickListener(this));

            // This first pass runs before any billing reply, so a paid product without a
            // special-offer code has no visible button yet.
            updateViews();

            TextView downloadFinishedTextView = (TextView) view.findViewById(R.id.finish_download_text);
            // Links in the finish text are routed to onClickLink, which adds the product code and
            // download path to the URL.
            downloadFinishedTextView.setMovementMethod(new LinkUrlMovementMethod(this));

            // Pads the stamp container so the icon sits inside the inner area of the stamp
            // background, scaled to that background's intrinsic size.
            prepareOffsetsOfImageInsideStamp(view);
            ImageView stampImageView = (ImageView) view.findViewById(R.id.stampImage);
            mPictureImages.setAlphaDisplayedImage(stampImageView, mProduct.getIcon());

            // Requests fresh product data; the reply comes back through onUpdateProductInfo, which
            // fills the picture grid and refreshes the button.
            mMarketController.requestUpdateProduct(mProduct, this);

            initPremiumAccountPanel(view);

            // The price request is posted to the container's message queue, so it runs after
            // onCreateView returns. onGetPrice or onGetPriceError then sets mPriceFromBilling and
            // refreshes the button.
            container.post(new Runnable() {
                @Override
                public void run() {
                    if ("market".equals("samsung")) {
                        onGetPrice(productCode, mProduct.getPrice());
                    }

                    mMarketController.getBillingSystem().requestPrice(productCode, ProductFragment.this);
                }
            });
        } catch (Exception e) {
            // Any exception while building the view, such as from a controller or image manager
            // that was never set, is logged, followed by the same fragment-manager call as the
            // not-found case and an empty layout.
            Log.e("ProductFragment", e.toString());

            getFragmentManager().c();

            view = new RelativeLayout(container.getContext());
        }
        return view;
    }

    /**
     * Reads the stamp background drawable's intrinsic pixel size and turns it into paddings for
     * the stamp image container.
     */
    private Rect getOffsetsOfImageInsideStamp(View view) {
        ImageView imageViewStampBackground = (ImageView) view.findViewById(R.id.stamp_background);

        Drawable drawableStampBackground = imageViewStampBackground.getDrawable();

        int stampImageWidth = drawableStampBackground.getIntrinsicWidth();
        int stampImageHeight = drawableStampBackground.getIntrinsicHeight();

        return calculateOffsetsOfImageInsideStamp(stampImageWidth, stampImageHeight);
    }

    /**
     * Each side is the float read by ResourceUtils.getFloat from its dimen resource, times the
     * image size, truncated by the int cast. Top and bottom scale by height, left and right by
     * width. For example, width 200 with a left fraction of 0.15 gives 30, and height 150 with a
     * top fraction of 0.15 gives 22.5, cut to 22.
     */
    private Rect calculateOffsetsOfImageInsideStamp(int imageWidth, int imageHeight) {
        Rect rect = new Rect();

        Resources resources = getResources();

        rect.top = (int) (imageHeight * ResourceUtils.getFloat(resources, R.dimen.product_fragment_image_inside_stamp_offset_top));
        rect.bottom   = (int) (imageHeight *
                ResourceUtils.getFloat(resources, R.dimen.product_fragment_image_inside_stamp_offset_bottom));
        rect.left = (int) (imageWidth *
                ResourceUtils.getFloat(resources, R.dimen.product_fragment_image_inside_stamp_offset_left));
        rect.right = (int) (imageWidth *
                ResourceUtils.getFloat(resources, R.dimen.product_fragment_image_inside_stamp_offset_right));

        return rect;
    }

    private void prepareOffsetsOfImageInsideStamp(View view) {
        Rect rect = getOffsetsOfImageInsideStamp(view);

        View stampImageContainerView = view.findViewById(R.id.stamp_image_container);
        // The Rect serves as four padding values, not as a rectangle; setPadding takes left, top,
        // right, bottom in that order.
        stampImageContainerView.setPadding(rect.left, rect.top, rect.right, rect.bottom);
    }

    private void initPremiumAccountPanel(View view) {
        panelPremiumAccount = view.findViewById(R.id.premium_account_panel);

        // With a premium account the panel is hidden and the text view and button fields stay
        // unassigned, because only the else branch sets and uses them.
        if (premiumAccountStorage.hasPremiumAccount()) {
            panelPremiumAccount.setVisibility(View.GONE);
        }
        else {
            textViewPremiumAccount = (TextView) view.findViewById(R.id.premium_account_text_view);
            buttonPremiumAccount = (Button) view.findViewById(R.id.premium_account_button);

            buttonPremiumAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    r activity = getActivity();
                    // Opens the premium-account dialog on the current activity through
                    // BaseDialogFragment.placeOn.
                    BaseDialogFragment.placeOn(activity, PremiumAccountDialogFragment.newForAvailablePremiumAccount(activity));
                }
            });

            // The font is loaded from the app's assets on each call, and the same typeface is
            // applied to both the panel text and the button.
            Typeface robotoThin = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Thin.ttf");

            textViewPremiumAccount.setTypeface(robotoThin);
            buttonPremiumAccount.setTypeface(robotoThin);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mContainer != null) {
            mContainer.removeAllViews();
            mContainer = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters the receiver added in onAttach, so broadcasts stop reaching onReceive once
        // the fragment detaches.
        getActivity().unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Posts updateViews to the UI thread; it does nothing once the fragment has no activity, so
     * billing replies that arrive after that are dropped.
     */
    private void updateViewsInUi() {
        Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateViews();
            }
        });
    }

    /**
     * Rebuilds the button from the current product, premium status and billing fields. It hides
     * the button first, and each branch below shows it again only after choosing a label, so a
     * paid product with no price yet stays hidden. It needs mDownloadButton and mProduct, which
     * onCreateView sets before its first call.
     */
    final void updateViews() {
        mDownloadButton.setVisibility(View.INVISIBLE);

        final String productCode = getArguments().getString(PRODUCT);
        // Premium account holders get every product as free; the free branch never looks at the
        // billing fields.
        final boolean isProductLicenseFree = premiumAccountStorage.hasPremiumAccount() || mProduct.isFree();

        if (isProductLicenseFree) {
            mDownloadButton.setBackgroundResource(R.drawable.bg_shop_inner_free_btn);
            if (!productCode.equals("12341111") && !productCode.equals("12341112") && !productCode.equals("12341113")) {
                mDownloadButton.setText(R.string.shop_inner_btn_free_download);
            } else {
                mDownloadButton.setText(R.string.shop_inner_btn_special_offer);
            }
            mDownloadButton.setVisibility(View.VISIBLE);
        } else {
            String priceText = "";
            // Before billing answers, priceText stays empty. With a billing price, that price is
            // used as is. After a billing error mPrice is null, so the product's own price string
            // is used; if that is also null, the label is formatted from getPriceValue and the
            // button is shown right away.
            if (mPriceFromBilling) {
                if (mPrice != null) {
                    priceText = mPrice;
                }
                else {
                    mDownloadButton.setBackgroundResource(R.drawable.bg_shop_inner_paid_btn);
                    priceText = mProduct.getPrice();
                    if (priceText == null) {
                        priceText = getString(R.string.shop_inner_btn_paid_download, mProduct.getPriceValue());
                        mDownloadButton.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Special-offer codes override any price text with the free background and the
            // special-offer label.
            if (productCode.equals("12341111") || productCode.equals("12341112") || productCode.equals("12341113")) {
                mDownloadButton.setBackgroundResource(R.drawable.bg_shop_inner_free_btn);
                mDownloadButton.setText(R.string.shop_inner_btn_special_offer);
                mDownloadButton.setVisibility(View.VISIBLE);
            } else {
                // An empty price text, as before billing answers, leaves the button hidden.
                if (priceText != null && priceText.length() > 0) {
                    mDownloadButton.setText(priceText);
                    mDownloadButton.setVisibility(View.VISIBLE);
                }
            }
        }

        // On every refresh, the related product codes are searched as an include filter, and the
        // resulting category is passed to useRelatedCategory.
        String[] related = mProduct.getRelated();
        if (related != null) {
            Category category = mMarketController.search(FilterFactory.include(related));
            useRelatedCategory(category);
        }
    }

    private static boolean isSpecialOffer(String productCode) {
        return SPECIAL_OFFER_PRODUCT_IDS.contains(productCode);
    }

    private void useRelatedCategory(Category related) {
    }

    @Override
    public void onGetPrice(String productId, String price) {
        // Billing reply; the price is stored and the button refreshed through setPriceFromBilling.
        Logger.d("get price %s=%s", productId, price);
        setPriceFromBilling(price);
    }

    @Override
    public void onGetPriceError(String productId) {
        // A billing error still sets mPriceFromBilling, with a null price, so updateViews falls
        // back to the product's price.
        Logger.e("erorr get price %s", productId);
        setPriceFromBilling(null);
    }

    private void setPriceFromBilling(String price) {
        // Both billing callbacks end here; the button refresh is posted to the UI thread rather
        // than done on the calling thread.
        mPrice = price;
        mPriceFromBilling = true;
        updateViewsInUi();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Check product key in incoming intent

        if (mProduct != null && mProduct.getCode() != null) {
            // Any RuntimeException in the handling below, including one thrown when the intent
            // carries no extras, is printed and then rethrown to the caller of onReceive.
            try {
                Bundle extras = intent.getExtras();

                Object obj = extras.get("com.zaldaren.mpuzzle.extra.ID");

                // The ID extra is an Object, so String.equals is false for a non-String or a
                // different code; broadcasts about other products are ignored.
                if (mProduct.getCode().equals(obj)) {
                    String intentAction = intent.getAction();

                    if ("com.zaldaren.mpuzzle.action.START_DOWNLOAD".equals(intentAction)) {
                        startDownloadAnimation();
                    } else

                    if ("com.zaldaren.mpuzzle.action.UPDATE_DOWNLOAD".equals(intentAction)) {
                        Activity activity = getActivity();
                        View view = getView();
                        final ProgressBar progressBar = view == null ? null : (ProgressBar) view.findViewById(R.id.progress);

                        // Without a view or an activity the update is dropped; the progress bar
                        // found here is set later on the UI thread.
                        if (progressBar == null || activity == null) return;

                        // Progress defaults to 0 when the extra is missing.
                        final int progress = extras.getInt("com.zaldaren.mpuzzle.extra.PROGRESS", 0);

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setProgress(progress);
                            }
                        });
                    } else

                    if ("com.zaldaren.mpuzzle.action.FINISH_DOWNLOAD".equals(intentAction)) {
                        final View view = getView();
                        final Activity activity = getActivity();

                        if (view == null || activity == null) return;

                        // Вызываем обработчик только на ui потоке

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Hides the download-state and envelope-and-stamp views listed in
                                // DOWNLOAD_INFO_VIEW_IDS, then reveals the finish text, whose
                                // links go to onClickLink.
                                for (int infoViewId : DOWNLOAD_INFO_VIEW_IDS) {
                                    view.findViewById(infoViewId).setVisibility(View.INVISIBLE);
                                }
                                view.findViewById(R.id.finish_download_text).setVisibility(View.VISIBLE);
                            }
                        });
                    } else

                    if ("com.zaldaren.mpuzzle.action.FAIL_DOWNLOAD".equals(intentAction)) {
                        Activity activity = getActivity();
                        if (activity == null) return;

                        // Error during process download package

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }

                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Views that FINISH_DOWNLOAD hides so the finish text can take their place.
     */
    static final int[] DOWNLOAD_INFO_VIEW_IDS = {
            R.id.download_state,
            R.id.envelope_and_stamp
    };

    /**
     * Hides the button with GONE rather than INVISIBLE, then runs the start-download animation
     * over the fragment's view and the picture grid.
     */
    private void startDownloadAnimation() {
        if ( mDownloadButton != null ) {
            mDownloadButton.setVisibility(View.GONE);
        }

        AnimationFactory.createStartDownlodProductAnimation(getView(), gridDynamicView).start();
    }

    public void setShopListener(IShopFragmentListener shopListener) {
        mShopListener = shopListener;
    }

    protected void downloadPackage() {
        // Registers this fragment as the await-download listener for the product code before
        // starting the download with the activity and billing system, so the listener is in place
        // before the start call. mProduct must be set.
        final String productCode = mProduct.getCode();

        mFileLogger.write("download start product.code = %s", productCode);

        QueueDownloadPackages.newInstance().addAwaitDownloadListener(productCode, this);
        QueueDownloadPackages.newInstance().startDownloadPackageById(mProduct.getCode(), getActivity(),
                mMarketController.getBillingSystem());
    }

    protected void downloadPackageIfInternetIsAvailable() {
        // downloadPackage runs only from the flow's onInternetIsAvailable callback; the flow is
        // also given the no_internet_connection string resource.
        InternetIsAvailableFlow flow = new InternetIsAvailableFlow(getActivity(), R.string.no_internet_connection) {
            @Override
            public void onInternetIsAvailable() {
                downloadPackage();
            }
        };

        flow.run();
    }

    @Override
    public void onFinishDownload() {
    }

    @Override
    public void onFailDownload() {
    }

    @Override
    public void onUpdateDownload(Integer id, String percentDownloaded) {
    }

    @Override
    public void onClickLink(String url) {
        // With a product set, the URL gains a fromProduct parameter holding the product code, plus
        // a downloadPath parameter once onGetDownloadPath has stored one. The rebuilt URL, or the
        // original one when there is no product, goes to the shop listener; with no listener set,
        // the click has no effect.
        Uri uri;
        if (mProduct != null) {
            final String fieldKey = "fromProduct";
            
            if (mDownloadPath != null) {
                Logger.e("DownloadPath " + mDownloadPath);
                
                final String fieldDownloadPath = "downloadPath";
                uri = UriBuilder.create(url).appendQueryParameter(fieldKey, mProduct.getCode())
                        .appendQueryParameter(fieldDownloadPath, mDownloadPath).build();
            } else {
            	 Logger.e("DownloadPath equal null listener ");
            	 uri = UriBuilder.create(url).appendQueryParameter(fieldKey, mProduct.getCode()).build();
            }
            url = uri.toString();
        }

        if (mShopListener != null) {
            mShopListener.onViewPressed(url);
        }
    }

    @Override
    public void onUpdateProductInfo(Product product, List<Picture> pictures) {
        // Ignored when the product is null or the fragment has no activity or is detached.
        // Otherwise the new product replaces mProduct, the grid receives the pictures, and
        // updateViews runs on the UI thread with the new data.
        if (!(product == null || getActivity() == null || isDetached())) {
            mProduct = product;
            showPictures(pictures);

            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateViews();
                    }
                });
            }
        }
    }

    /**
     * Must be called before onCreateView, which looks up the product and requests updates and
     * prices through this controller.
     */
    public void setController(MarketController controller) {
        mMarketController = controller;
    }

    /**
     * Must be set before onCreateView, which uses it for the stamp icon; grid pictures are also
     * loaded through it in downloadAndSetImage.
     */
    public void setImages(ImageManager picture) {
        mPictureImages = picture;
    }

    /**
     * Forwards button clicks to the given fragment's connectivity-checked download, writing a log
     * line first.
     */
    class ViewOnClickListener implements View.OnClickListener {
        ProductFragment parent = null;

        public ViewOnClickListener(ProductFragment parent) {
            this.parent = parent;
        }

        @Override
        public void onClick(View v) {
            mFileLogger.write("download click");

            parent.downloadPackageIfInternetIsAvailable();
        }

    }

    @Override
    public void onGetDownloadPath(String downloadPath) {
        // Stores the path that onClickLink later adds to finish-link URLs.
        Logger.e("DownloadPath setted " + downloadPath);
        
        mDownloadPath = downloadPath;
    }
    
    private void showPictures(List<Picture> pictures) {

        // Shows the spinner, replaces the adapter's rows with the new pictures, then hides the
        // spinner and shows the grid.
        showPicturesAreLoading();
        gridDynamicViewAdapter.setPictures(pictures);
        progressBarWhilePicturesAreLoading.setVisibility(View.INVISIBLE);
        gridDynamicView.setVisibility(View.VISIBLE);
    }

    private void showPicturesAreLoading() {
        // The grid is made INVISIBLE rather than GONE, so it keeps its place in the layout while
        // the spinner shows.
        progressBarWhilePicturesAreLoading.setVisibility(View.VISIBLE);
        gridDynamicView.setVisibility(View.INVISIBLE);
    }

    /**
     * One grid row: first and second hold the picture URLs for the left and right slots; second is
     * null when the row has only one picture.
     */
    static class GridDynamicViewItem extends Pair<String, String> {
        public GridDynamicViewItem(String first, String second) {
            super(first, second);
        }
    }

    // Pairs up consecutive source items into two-column rows
    static class TransformatorToGridDynamicViewItems<From> {
        /**
         * Turns each source item into the string stored in a row slot.
         */
        private final Transformator<From, String> transformator;

        public TransformatorToGridDynamicViewItems(Transformator<From, String> transformator) {
            this.transformator = transformator;
        }

        public int getNumberOfResultItems(int numberOfItems) {
            // Rows needed for n items is half of n rounded up; for example, 5 gives 2 + 1 = 3, 4
            // gives 2, and 0 gives an empty result.
            return numberOfItems / 2 + numberOfItems % 2;
        }

        /**
         * Item 2i fills the first slot of row i and item 2i+1 fills the second; with 5 items the
         * rows are (0,1), (2,3) and (4,null). The first slot always comes from a source item, but
         * its string can still be null if the transformer returns null.
         */
        public List<GridDynamicViewItem> transform(List<From> sourceItems) {
            int numberOfItems = sourceItems.size();
            int numberOfResultItems = getNumberOfResultItems(numberOfItems);
            List<GridDynamicViewItem> resultItems = new ArrayList<GridDynamicViewItem>(numberOfResultItems);

            for (int i = 0; i < numberOfResultItems; i++) {
                int firstItemIndex = i * 2;
                int secondItemIndex = firstItemIndex + 1;

                String firstItem = transformator.transform(sourceItems.get(firstItemIndex));
                String secondItem = (secondItemIndex < numberOfItems) ?
                        transformator.transform(sourceItems.get(secondItemIndex)) : null;

                resultItems.add(new GridDynamicViewItem(firstItem, secondItem));
            }

            return resultItems;
        }
    }

    class TwoRowGridDynamicViewAdapter extends ArrayAdapter<GridDynamicViewItem>
            implements GridDynamicViewAdapter {
        /**
         * Maps each picture to its full URL and a null picture to null, so a null entry becomes a
         * hidden, empty slot.
         */
        private final TransformatorToGridDynamicViewItems<Picture> transformator =
                new TransformatorToGridDynamicViewItems<Picture>(new Transformator<Picture, String>() {
                    @Override
                    public String transform(Picture picture) {
                        return picture != null ? picture.getFullUrl() : null;
                    }
                });

        private final LayoutInflater inflater;

        /**
         * The same list given to ArrayAdapter's constructor; setPictures edits it in place, so the
         * adapter sees the new rows without being rebuilt.
         */
        private final List<GridDynamicViewItem> items;

        public TwoRowGridDynamicViewAdapter(Context context, List<GridDynamicViewItem> items) {
            super(context, ITEM_LAYOUT_ID_TWO_ROWS, items);
            inflater = LayoutInflater.from(context);
            this.items = items;
        }

        private void setImageView(ImageView imageView, String imageUrl) {
            // A null URL clears both the image and the URL tag, so a later bind with any URL
            // downloads again.
            if(imageUrl == null) {
                imageView.setImageDrawable(null);
                imageView.setTag(R.id.tag_prevent_unnecessary_image_reset, null);
            }
            else {
                downloadAndSetImage(imageView, imageUrl);
            }
        }

        private void setItemView(View itemView, GridDynamicViewItem item) {
            View itemView1 = itemView.findViewById(R.id.item1);
            View itemView2 = itemView.findViewById(R.id.item2);

            ImageView imageView1 = (ImageView) itemView.findViewById(R.id.image1);
            ImageView imageView2 = (ImageView) itemView.findViewById(R.id.image2);

            // A slot is hidden when its URL is null, as in the last row of an odd picture count.
            ViewUtils.setVisible(itemView1, item.first != null);
            setImageView(imageView1, item.first);

            ViewUtils.setVisible(itemView2, item.second != null);
            setImageView(imageView2, item.second);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when one is given and otherwise inflates a new row; on a rebind,
            // the URL tag check stops an image already shown from being downloaded again.
            if (convertView == null) {
                convertView = inflater.inflate(ITEM_LAYOUT_ID_TWO_ROWS, null);
            }

            final GridDynamicViewItem item = getItem(position);
            setItemView(convertView, item);

            return convertView;
        }

        @Override
        public void setPictures(List<Picture> pictures) {
            // Builds the new rows first, then replaces the list contents and notifies the grid to
            // redraw.
            List<GridDynamicViewItem> transformedItems = transformator.transform(pictures);

            items.clear();
            items.addAll(transformedItems);
            notifyDataSetChanged();
        }
    }

    final void downloadAndSetImage(final ImageView imageView, String imageUrl) {
        // Does nothing when the view is already tagged with this URL. Otherwise it clears the old
        // image so a recycled view does not keep showing the previous picture, then fetches the
        // new one and fades it in when ready. No blurred image is requested.
        if ( isNeedToDownload(imageView, imageUrl) ) {

            imageView.setImageDrawable(null);
            mPictureImages.getImage(imageView, imageUrl, new ImageManager.Listener() {
                @Override
                public void imageReady(Drawable icon, Drawable blurred) {
                    imageView.setImageDrawable(icon);
                    ImageAlphaAnimation.start(imageView);
                }

                @Override
                public boolean needBluredImage() {
                    return false;
                }
            }, true);
        }
    }

    // Skips reloading when the view is already tagged with the same url
    private boolean isNeedToDownload(View imageView, String imageUrl) {
        // Example: a recycled row view tagged with url A and bound to url B gets tag B and returns
        // true; bound to B again, it returns false. The tag is set before the download starts, so
        // a second bind during loading does not start another request.
        synchronized ( LOCK_CHECKING_TAG_AND_URL ) {
            String tag = (String) imageView.getTag(R.id.tag_prevent_unnecessary_image_reset);
            boolean isNeedToDownload = tag == null || !tag.equals(imageUrl);

            if ( isNeedToDownload ) {
                imageView.setTag(R.id.tag_prevent_unnecessary_image_reset, imageUrl);
            }

            return isNeedToDownload;
        }
    }
}
