/*
 * Links purchase and download events between the billing layer, local broadcasts and the UI.
 * startDownload picks an access type and SKU and hands a PurchaseRequest to the purchase manager.
 * Progress broadcasts come back through onIntentReceived and are published on the LiveData from
 * getDownloadState. Asset products are parsed from bundled assets on the io scheduler and saved
 * through the repository. The receiver and Rx subscriptions live between the fragment's ON_CREATE
 * and ON_DESTROY.
 */
package com.jaldavo.sdk.internal;

import androidx.lifecycle.LifecycleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.rentania.utils.SimpleBroadcastReceiver;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import app.localization.PackageType;

public class PurchaseBroadcastHandler implements PurchaseHandler, SimpleBroadcastReceiver.OnReceiveListener {


    private MutableLiveData<ProductUpdateInfo> resultLiveData;
    private BroadcastReceiver receiver;
    /**
     * Replaced with a new instance on ON_CREATE if disposed, since a disposed CompositeDisposable
     * immediately disposes anything added to it.
     */
    private CompositeDisposable disposables;
    private Context context;
    private BillingSystem2 dataSource;
    private PuzzleRepository3 router;
    private final PurchaseManager purchaseTracker;

    public PurchaseBroadcastHandler(Context context, BillingSystem2 dataSource, Fragment fragment, PuzzleRepository3 router,  PurchaseManager purchaseTracker) {
        this.resultLiveData = new MutableLiveData<>();
        this.disposables = new CompositeDisposable();
        this.context = context;
        this.dataSource = dataSource;
        this.router = router;
        this.purchaseTracker = purchaseTracker;
        fragment.getLifecycle().addObserver(new PurchaseBroadcastHandler.LifecycleBinder());
    }



    private void loadAsset( final String packCode, final CompletableEmitter emiter) throws Exception {
        // Runs on the io scheduler through onAssetProductChanged; an exception from opening or
        // parsing the asset ends the Completable with that error instead of saving.
        ContentEvent asset = CollectionLoader.parse(PackageFiles.openAsset(AppContextHolder.getInstance().getContext().getAssets(), packCode), PackageType.INTERNAL);
        router.savePackageInfo(asset);
        emiter.onComplete();
    }

    @Override
    public void onIntentReceived(Context context, Intent intent) {
        String itemId = (String) intent.getExtras().get("com.zaldaren.mpuzzle.extra.ID");
        // The intent action is used as the status, and the progress extra falls back to 0 when it
        // is missing or when the bundle is null.
        String status = intent.getAction();
        int percent = 0;
        BaseBundle bundle = intent.getExtras();
        if (bundle != null) {
            percent = bundle.getInt("com.zaldaren.mpuzzle.extra.PROGRESS", 0);
        }
        ProductUpdateInfo allocatableData = new ProductUpdateInfo(itemId, status, percent);
        // postValue accepts calls from any thread; observers get the value on the main thread, and
        // several quick posts may be merged into the last one.
        this.resultLiveData.postValue(allocatableData);
    }

    @Override
    public void onAssetProductChanged(StickerPack product) {
        String id = product.getId();
        this.disposables.add(Completable.create((emitter) -> {
            this.loadAsset(id, emitter);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe());
    }

    @Override
    public void startDownload(StoreProduct item, Offers.AccessType accessType,  @Nullable ProductAnalytics analytics, boolean isFromUnlockPopup) {
        // The product's own access type wins over the argument, and MONEY is used when both are
        // null, so accessType is never null at the switch.
        Offers.AccessType typeFromOffers = ProductHelper.getAccessType(item);
        if (typeFromOffers != null) {
            accessType = typeFromOffers;
        } else if (accessType == null) {
            accessType = Offers.AccessType.MONEY;
        }

        String actualSku = item.getActualSku();
        int packType = item.getPackType();

        // A paid pack without an SKU is only reported to the crash reporter; the request is still
        // built below.
        if (packType == PackKind.PAID.getValue() && actualSku == null) {
            CrashReporter.recordError(new Exception("actualSku is empty for pack = " + item.getPackId()));
        }

        // The three discount access types replace the SKU with fixed names whatever the pack type;
        // for example NON_PAYERS_OFFER on a paid pack sends packdiscount.
        switch (accessType) {
            case DISCOUNT_PACK_1_USD:
                actualSku = "pack1";
                break;
            case DISCOUNT_PACK_3_USD:
                actualSku = "pack3";
                break;
            case NON_PAYERS_OFFER:
                actualSku = "packdiscount";
                break;
            default:
                // Free, paid and coin packs get an empty string instead of a null SKU; other pack
                // types keep null.
                if (packType == PackKind.FREE.getValue() || packType == PackKind.PAID.getValue() || packType == PackKind.COINS.getValue()) {
                    if (actualSku == null) {
                        actualSku = "";
                    }
                }
        }

        PurchaseRequest request = DownloadRequestFactory.create(item.getPackId(), accessType, actualSku, analytics, isFromUnlockPopup);
        purchaseTracker.purchase(dataSource, request);
    }

    @Override
    public androidx.lifecycle.LiveData<ProductUpdateInfo> getDownloadState() {
        return this.resultLiveData;
    }

    private class LifecycleBinder implements LifecycleObserver {
        private LifecycleBinder() {
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        void onCreate() {
            if (PurchaseBroadcastHandler.this.disposables.isDisposed()) {
                PurchaseBroadcastHandler.this.disposables = new CompositeDisposable();
            }

            // A new receiver is made on each ON_CREATE and stored so that ON_DESTROY unregisters
            // the same instance.
            PurchaseBroadcastHandler.this.receiver = new SimpleBroadcastReceiver(PurchaseBroadcastHandler.this);
            LocalBroadcast.getInstance().registerReceiver(PurchaseBroadcastHandler.this.receiver, SimpleBroadcastReceiver.createIntentFilter());
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        void onDestroy() {
            PurchaseBroadcastHandler.this.disposables.dispose();
            LocalBroadcast.getInstance().unregisterReceiver(PurchaseBroadcastHandler.this.receiver);
        }
    }
}
