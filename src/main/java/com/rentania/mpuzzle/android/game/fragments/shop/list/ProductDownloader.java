/*
 * Starts pack downloads, restores packs bundled in the app's assets, and relays download
 * broadcasts as DownloadUpdate values. A lifecycle observer on the owning fragment registers the
 * local broadcast receiver on create. On destroy it unregisters the receiver and disposes pending
 * asset restores. startDownload picks a purchase method and SKU, then hands prepared purchase info
 * to the download manager. Broadcasts received while the receiver is registered reach
 * onIntentReceived and are posted to the LiveData returned by getDownloadUpdate.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.schedulers.Schedulers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import app.localization.PackageFactory;
import app.localization.PackageFiles;
import app.localization.PackageType;
import app.localization.ShopPackage;
import app.puzzle.model.PaymentType;
import app.puzzle.model.Product;

import broadcast.LocalBroadcastHelper;

import com.rentania.mpuzzle.android.billing.BillingHelper;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.game.fragments.product.ProductAnalyticData;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopPackInfo;
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3;
import com.rentania.mpuzzle.android.market.downloader.PrepareInfoGenerator;
import com.rentania.mpuzzle.android.market.downloader.ProductPurchaseInfo;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.rentania.utils.AppContext;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.PurchaseUtils;
import com.rentania.utils.SimpleBroadcastReceiver;

import java.io.File;

public class ProductDownloader implements ShopListProductLoader, SimpleBroadcastReceiver.OnReceiveListener {

    /**
     * Written with postValue, which may be called from any thread. If several updates are posted
     * before the main thread handles them, observers receive only the last one.
     */
    private MutableLiveData<DownloadUpdate> downloadUpdate = new MutableLiveData<>();

    private BillingSystem billingService;
    private SocialPuzzleStore database;
    private final PackDownloadManager3 downloader;
    /**
     * Replaced by a new instance on ON_CREATE if it is already disposed, because a disposed
     * CompositeDisposable immediately disposes anything added to it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private BroadcastReceiver receiver;
    private Context context;

    public ProductDownloader(
            Context context,
            BillingSystem service,
            Fragment parent,
            SocialPuzzleStore database,
            PackDownloadManager3 downloader) {
        this.context = context;
        this.billingService = service;
        this.database = database;
        this.downloader = downloader;

        // An added observer is brought up to the fragment's current state, so if the fragment is
        // already created, onCreate runs at once and registers the receiver.
        parent.getLifecycle()
                .addObserver(new DownloaderLifecycleObserver());
    }

    /**
     * Runs on the io scheduler. It copies the pack from assets to internal storage and saves its
     * INTERNAL package info before completing. An exception thrown here becomes the Completable's
     * error.
     */
    private void savePackageFromAssets(String packCode, CompletableEmitter emitter) throws Exception {
        AssetManager mgr = AppContext.getInstance().getAppContext().getAssets();
        File pack = PackageFiles.copyInternalPackToInternalMemory(mgr, packCode);
        ShopPackage pi = PackageFactory.createExternalPackageInfo(pack, PackageType.INTERNAL);
        database.savePackageInfo(pi);

        emitter.onComplete();
    }

    @Override
    public androidx.lifecycle.LiveData<DownloadUpdate> getDownloadUpdate() {
        return downloadUpdate;
    }

    @Override
    public void onIntentReceived(Context context, Intent intent) {
        // The id is null when the intent has no extras, and progress falls back to 0 when the
        // extras or the progress key are missing.
        String id = intent.getExtras() != null ?
                (String) intent.getExtras().get("com.zaldaren.mpuzzle.extra.ID") : null;
        String action = intent.getAction();
        Bundle extra = intent.getExtras();
        int progress = extra != null ?
                extra.getInt("com.zaldaren.mpuzzle.extra.PROGRESS", 0) : 0;

        DownloadUpdate update = new DownloadUpdate(id, action, progress);
        downloadUpdate.postValue(update);
    }

    @Override
    public void restoreAssetProduct(ShopPackInfo packInfo) {
        String packCode = packInfo.getPackCode();
        // Kept in disposables so that ON_DESTROY cancels a restore still in progress. Success does
        // nothing, and failures are wrapped and logged.
        disposables.add(Completable.create(emitter -> savePackageFromAssets(packCode, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> { }, throwable -> CrashLogger.logException(new Exception(throwable))));
    }

    @Override
    public void startDownload(Product product, BillingHelper.PurchaseType method, @Nullable ProductAnalyticData analytic) {
        // A restored product's own purchase method wins. Otherwise the caller's method is used, or
        // MONEY if that is null.
        BillingHelper.PurchaseType m = PurchaseUtils.getPurchaseMethodForRestoredProduct(product);
        if(m == null) {
            m = method == null ? BillingHelper.PurchaseType.MONEY : method;
        }
        String actualSku = product.getActualSku();
        int purchaseType = product.getPurchaseType();
        // A paid product without an actual SKU is only logged; the download still proceeds below.
        if (purchaseType == PaymentType.PAID.getId() && actualSku == null) {
            CrashLogger.logException(new Exception("actualSku is empty for pack = " + product.getCode()));
        }
        // The three discount methods replace the SKU with a fixed one, whatever the product's own
        // value. Otherwise a null SKU becomes an empty string for FREE, PAID or COINS products.
        // For example, a null method with no restored method and a FREE pack with no SKU gives
        // MONEY and "".
        switch (m) {
            case NON_PAYERS_OFFER:
                actualSku = "packdiscount";
                break;
            case DISCOUNT_PACK_3_USD:
                actualSku = "pack3";
                break;
            case DISCOUNT_PACK_1_USD:
                actualSku = "pack1";
                break;
            default:
                if ((purchaseType == PaymentType.FREE.getId() || purchaseType == PaymentType.PAID.getId() || purchaseType == PaymentType.COINS.getId()) &&
                        actualSku == null) {
                    actualSku = "";
                }
        }

        ProductPurchaseInfo info = PrepareInfoGenerator.generatePurchasePrepareInfo(product.getCode(), m, actualSku, analytic);
        downloader.prepareDownloadPackage(billingService, info);
    }

    private class DownloaderLifecycleObserver implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        void onCreate() {
            if (disposables.isDisposed()) {
                disposables = new CompositeDisposable();
            }

            receiver = new SimpleBroadcastReceiver(ProductDownloader.this);
            LocalBroadcastHelper.getInstance()
                    .registerReceiver(receiver, SimpleBroadcastReceiver.createIntentFilter());
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        void onDestroy() {
            disposables.dispose();
            LocalBroadcastHelper.getInstance()
                    .unregisterReceiver(receiver);
        }

    }
}
