/*
 * Turns download broadcasts into PackDownloadInfo values on a LiveData, and starts purchases and
 * downloads through the download manager. A receiver is registered on the activity when the given
 * fragment reaches ON_CREATE and unregistered at ON_DESTROY, so updates flow only between those
 * events. Restoring a bundled pack only clears its hidden flag in the package database.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.billing.BaseBillingSystem;
import com.rentania.mpuzzle.android.billing.IBillingSystem;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.market.downloader.DownloadManager;
import com.rentania.mpuzzle.android.market.downloader.PackagePreparer;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.utils.SimpleBroadcastReceiver;

public class ShopListProductLoaderImpl implements ShopListProductLoader, SimpleBroadcastReceiver.OnReceiveListener {

    private MutableLiveData<PackDownloadInfo> mData = new MutableLiveData<>();

    private BroadcastReceiver mBroadcastReceiver;

    private IBillingSystem mBillingSystem;
    private FragmentLikeActivity mActivity;

    public ShopListProductLoaderImpl(FragmentLikeActivity activity, IBillingSystem billingSystem, Fragment fragment) {
        mActivity = activity;
        mBillingSystem = billingSystem;
        fragment.getLifecycle().addObserver(new ShopListProductLoaderImpl.ViewLifecycleObserver());
    }

    @Override
    public void startDownload(Product product) {
        // The purchase bundle carries the product's code and name with the money purchase method.
        Bundle bundle = PackagePreparer.generatePurchaseBundle(product.getCode(),
                product.getName(), BaseBillingSystem.PurchaseMethod.MONEY);
        DownloadManager.getInstance().prepareDownloadPackage(mActivity, mBillingSystem, null, bundle);
    }

    @Override
    public void restoreAssetProduct(AssetProduct product) {
        String packId = product.getPackCode();
        DBPackageInfo.getInstance().setPackageHidden(packId, false);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no extras the pack id is null and the progress is 0, so the presenter skips the
        // view update for that broadcast.
        String packId = intent.getExtras() != null
                ? (String) intent.getExtras().get("com.zaldaren.mpuzzle.extra.ID") : null;
        String action = intent.getAction();
        Bundle extras = intent.getExtras();
        int progress = 0;
        if (extras != null) {
            progress = extras.getInt("com.zaldaren.mpuzzle.extra.PROGRESS", 0);
        }
        PackDownloadInfo info = new PackDownloadInfo(packId, action, progress);
        // postValue delivers on the main thread. If several posts come before it runs, observers
        // see only the latest, so some progress steps can be skipped.
        mData.postValue(info);
    }

    @Override
    public LiveData<PackDownloadInfo> getDownloadUpdate() {
        return mData;
    }

    private class ViewLifecycleObserver implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        void onCreate() {
            mBroadcastReceiver = new SimpleBroadcastReceiver(ShopListProductLoaderImpl.this);
            mActivity.registerReceiver(mBroadcastReceiver, SimpleBroadcastReceiver.prepareIntentFilter());
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        void onDestroy() {
            mActivity.unregisterReceiver(mBroadcastReceiver);
        }
    }
}
