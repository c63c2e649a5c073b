/*
 * Decides whether a puzzle pack gets downloaded or bought, and answers questions about packs
 * already queued. prepareDownloadPackage is the entry point and fetches the product from the
 * server when none is given. For restored products it first rebuilds the purchase data from the
 * billing system, or from a coins request when billing has no record. startPrepare then runs a
 * PackagePreparer on a new thread, and its result goes to handleDownloadPackData, which either
 * queues the download or starts a purchase. Download queries read the static list held by
 * DownloadQueue.
 */
package com.rentania.mpuzzle.android.market.downloader;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.rentania.mpuzzle.android.api.Client;
import com.rentania.mpuzzle.android.api.RequestListener;
import com.rentania.mpuzzle.android.api.RequestType;
import com.rentania.mpuzzle.android.api.builder.legacy.PackForCoinsParamsBuilder;
import com.rentania.mpuzzle.android.api.events.BaseEvent;
import com.rentania.mpuzzle.android.api.events.PackForCoinsEvent;
import com.rentania.mpuzzle.android.billing.BillingHelper;
import com.rentania.mpuzzle.android.billing.IBillingSystem;
import com.rentania.mpuzzle.android.billing.PurchasedItemInfo;
import com.jaldavo.sdk.internal.AppComponentHolder;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.market.api.DataController;
import com.rentania.mpuzzle.android.market.api.client.ShopClient;
import com.rentania.mpuzzle.android.market.api.responses.ProductResponse;
import com.rentania.mpuzzle.android.user.AccountManager;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.mpuzzle.packages.LocalPackages;
import com.rentania.mpuzzle.packages.TypePackage;
import com.rentania.utils.FabricUtils;
import com.rentania.utils.analytics.BaseAnalyticsManager;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.rentania.utils.device.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadManager
{
    public enum State
    {
        NONE,
        DOWNLOAD,
        FINISH
    }

    private final String TAG = "DownloadManager";

    /**
     * Created lazily by getInstance, with no locking around the null check.
     */
    private static DownloadManager mInstance = null;

    private DownloadManager()
    {

    }

    public static DownloadManager getInstance()
    {
        if (mInstance == null)
            mInstance = new DownloadManager();

        return mInstance;
    }

    /**
     * True when the id is among the EXTERNAL package ids stored in the package database, and the
     * database is read again on every call.
     */
    public boolean containInInstalled(String itemId)
    {
        DBPackageInfo db = DBPackageInfo.getInstance();
        List<String> installed = db.getPackageIds(TypePackage.EXTERNAL);
        return installed.contains(itemId);
    }

    /**
     * Scans DownloadQueue's list for a matching item id using equals. The scan works on a snapshot
     * of the copy-on-write list.
     */
    public synchronized boolean containsInDownload(String itemId)
    {
        for (DownloadPackage dp : getDownloadsArray())
            if (dp.getItemId().equals(itemId))
                return true;

        return false;
    }

    /**
     * Gives the same answer as containsInDownload and does not check installed packs.
     */
    public synchronized boolean contains(String itemId)
    {
        return containsInDownload(itemId);
    }

    /**
     * Acts on the server answer carried by the prepared package, after first ignoring packs that
     * are already installed. An answer of "ok" with a URL starts a download, an answer of "4"
     * starts a purchase of the item, and any other answer does nothing. The answer must be
     * non-null, because equals is called on it.
     */
    public void handleDownloadPackData(DownloadPackage downloadPackage, Product product, final IBillingSystem billingSystem)
    {
        if (containInInstalled(downloadPackage.getItemId()))
            return;

        if (downloadPackage.getServerAnswer().equals("ok") && downloadPackage.getServerUrl() != null)
        {
            // Both analytics calls record the start with the item id and the method taken from the
            // package.
            EvritoAnalyticsManager.getInstance().sendPackDownloadStarted(downloadPackage.getItemId(), downloadPackage.getMethod());
            BaseAnalyticsManager.sendPackDownloadedEvent(downloadPackage.getItemId(), downloadPackage.getMethod());

            // The old SHOW_DAILY reminder was cancelled here; the current local notifications
            // (LocalNotificationSchedulerImpl) never schedule one, so nothing is left to cancel.

            if (product.isDaily())
                downloadPackage.setType(DownloadPackageType.DAILY);

            // The stored purchase code for this item is dropped once the server answer is ok,
            // before the package is queued.
            AccountManager.getInstance().removePurchaseCode(downloadPackage.getItemId());
            // Hands the package to the download queue of the download manager reached through the
            // app component, passing null as the second argument.
            AppComponentHolder.getInstance().getAppComponent().getDownloadManager().downloadQueue.startDownload(downloadPackage, null);
        }
        else if (downloadPackage.getServerAnswer().equals("4"))
        {
            // A pack that is already in the download list is not bought again.
            if (containsInDownload(downloadPackage.getItemId()))
                return;

            // Without a billing system, a "4" answer leads to nothing.
            if (billingSystem != null)
                billingSystem.purchaseItem(downloadPackage.getItemId());
        }
    }

    /**
     * The bundle must hold the pack code under PackagePreparer.PUZZLE_ID, and nothing happens
     * without it. When no product is given, this method runs a second time once the server product
     * arrives, after caching it in DataController, using the same billing system and original
     * bundle.
     */
    public void prepareDownloadPackage(final IBillingSystem billingSystem, final Product product, final Bundle data)
    {
        final String code = data.getString(PackagePreparer.PUZZLE_ID);

        if (code == null)
            return;

        if (product == null)
        {
            // The observer runs on the main thread when getServerProduct posts its single value.
            getServerProduct(code).observeForever(new Observer<Product>()
            {
                @Override
                public void onChanged(Product serverProduct)
                {
                    // A null product means the request failed or returned nothing, and it is
                    // reported only when the device is online, so offline failures stay silent.
                    if (serverProduct != null)
                    {
                        DataController.getInstance().addProduct(serverProduct);
                        prepareDownloadPackage(billingSystem, serverProduct, data);
                    }
                    else if (DeviceUtils.isInternetAvailable())
                        FabricUtils.logException(new Exception("no server product: " + code));
                }
            });
            return;
        }

        // For a restored product, the bundle passed in is replaced by one built from the billing
        // receipt or from a coins grant.
        if (product.isRestored())
        {
            genBundleForRestoredPack(billingSystem, product).observeForever(new Observer<Bundle>()
            {
                @Override
                public void onChanged(Bundle restoredData)
                {
                    // A null bundle ends the flow, and only failures while online are logged.
                    if (restoredData != null)
                        startPrepare(billingSystem, product, restoredData);
                    else if (DeviceUtils.isInternetAvailable())
                        FabricUtils.logException(new Exception("isRestored = true, RestoreInfo = null, code = " + code));
                }
            });
        }
        else
            startPrepare(billingSystem, product, data);
    }

    /**
     * Wraps the asynchronous product request in LiveData that receives one value. That value is
     * the product, or null when the response, its body or its product is missing, or when the
     * network call fails.
     */
    private LiveData<Product> getServerProduct(String packageCode)
    {
        MutableLiveData<Product> liveData = new MutableLiveData<>();

        ShopClient.create().getProduct(packageCode, new Callback<ProductResponse>()
        {
            @Override
            public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response)
            {
                if (response != null && response.body() != null && response.body().getProduct() != null)
                {
                    Product serverProduct = response.body().getProduct();
                    liveData.postValue(serverProduct);
                }
                else
                    liveData.postValue(null);
            }

            @Override
            public void onFailure(Call<ProductResponse> call, Throwable t)
            {
                liveData.postValue(null);
            }
        });

        return liveData;
    }

    /**
     * Posts a signature bundle at once when the billing system knows the purchase. Otherwise it
     * syncs coins and asks the server for the pack for coins, then posts the resulting coins
     * bundle marked RESTORED. The billing system must not be null here.
     */
    private LiveData<Bundle> genBundleForRestoredPack(IBillingSystem billingSystem, Product product)
    {
        final String productCode = product.getCode();
        final String productName = product.getName();

        final MutableLiveData<Bundle> liveData = new MutableLiveData<>();

        PurchasedItemInfo purchasedItemInfo = billingSystem.requestPurchasedItem(productCode);

        if (purchasedItemInfo != null)
            liveData.postValue(PackagePreparer.generateSignatureBundle(productCode,
                    productName,
                    purchasedItemInfo.getReceipt(),
                    purchasedItemInfo.getSignature(),
                    BillingHelper.PurchaseType.RESTORED));
        else
        {
            // The coin sync is started but not awaited before the request below.
            CoinsManager.getInstance().syncWithServer();

            final PackForCoinsParamsBuilder paramsBuilder = new PackForCoinsParamsBuilder()
                    .addProdCode(productCode, true)
                    .setDefaultType();

            Client.getInstance().executeRequest(RequestType.PACK_FOR_COINS, paramsBuilder.build(), new RequestListener()
            {
                @Override
                public void onRequestSuccess(final BaseEvent _event)
                {
                    // A success event of any other type posts nothing, so the observer in
                    // prepareDownloadPackage never fires.
                    if (_event instanceof PackForCoinsEvent)
                    {
                        final PackForCoinsEvent event = (PackForCoinsEvent) _event;
                        Bundle coinsData = PackagePreparer.generateCoinsBundle(event.getData(), productCode, product.getName(), BillingHelper.PurchaseType.RESTORED);

                        liveData.postValue(coinsData);
                    }
                }

                @Override
                public void onRequestFailed(BaseEvent event)
                {
                    // A failure posts null, which prepareDownloadPackage treats as missing restore
                    // info.
                    liveData.postValue(null);
                }
            });
        }

        return liveData;
    }

    /**
     * Runs PackagePreparer on a plain new thread, so onPackPrepared and handleDownloadPackData run
     * off the main thread, and a preparation failure is only logged.
     */
    private void startPrepare(final IBillingSystem billingSystem, final Product product, Bundle data)
    {
        Thread thread = new Thread(new PackagePreparer(LocalPackages.getAbsolutePath(), data)
        {
            @Override
            void onPackPrepared(DownloadPackage downloadPackage)
            {
                // The product is attached before handling, so the package carries it into the
                // download queue.
                downloadPackage.setProduct(product);

                DownloadManager.this.handleDownloadPackData(downloadPackage, downloadPackage.getProduct(), billingSystem);
            }

            @Override
            void onPackPreparedFailed(String code, Exception e)
            {
                Log.e(TAG, e.toString());
            }
        });

        thread.start();
    }

    /**
     * Item ids of every queued package, in list order.
     */
    public List<String> getDownloadingCodes()
    {
        List<String> codes = new ArrayList<>();

        for (DownloadPackage downloadPackage : getDownloadsArray())
        {
            codes.add(downloadPackage.getItemId());
        }

        return codes;
    }

    /**
     * Returns the stored progress of the first queued package with this id, or -1 when no such
     * package is queued.
     */
    public int getDownloadProgressForItem(String itemId)
    {
        for (DownloadPackage downloadPackage : getDownloadsArray())
            if (downloadPackage.getItemId().equals(itemId))
                return downloadPackage.getProgress();

        return -1;
    }

    private List<DownloadPackage> getDownloadsArray()
    {
        return DownloadQueue.getDownloadsArray();
    }

    /**
     * Unlike containsInDownload, this calls equals on the given code, so the code must be
     * non-null.
     */
    public boolean isDownloadExist(String productCode)
    {
        return DownloadQueue.isDownloadExist(productCode);
    }
}
