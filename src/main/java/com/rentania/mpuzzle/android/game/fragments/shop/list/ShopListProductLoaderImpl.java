/*
 * Connects the shop list to package downloads and storage. startDownload picks a purchase mode and
 * download id and passes a task to the package downloader; download broadcasts are turned into
 * ProductDownloadState values published through getProgressData; loadProduct reads a downloaded
 * package from internal storage and saves it to the repository on an IO thread. A fragment
 * lifecycle observer registers the broadcast receiver on create and, on destroy, unregisters it
 * and disposes pending work, rebuilding the disposable set on the next create.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import broadcast.BroadcastManager;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.market.downloader.DownloadTask;
import com.rentania.mpuzzle.android.market.downloader.DownloadTaskFactory;
import com.rentania.mpuzzle.android.market.downloader.PackageDownloader;
import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.utils.PurchaseModeUtils;
import com.rentania.utils.SimpleBroadcastReceiver;

import products.ShopZPackage;
import storage.PackagePaths;
import storage.PackageReader;
import storage.StorageType;

public class ShopListProductLoaderImpl implements ShopListProductLoader, SimpleBroadcastReceiver.Callback
{
	private Context context;
	private BillingSystem billingManager;
	private BroadcastReceiver receiver;
	private PackagesRepository database;
	/**
	 * Gets one state per received broadcast; observers see the latest one.
	 */
	private androidx.lifecycle.MutableLiveData<ProductDownloadState> progressData = new androidx.lifecycle.MutableLiveData<>();
	private final PackageDownloader downloadManager;
	private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

	public ShopListProductLoaderImpl(Context context, BillingSystem billingManager, Fragment fragment, PackagesRepository database, PackageDownloader downloadManager)
	{
		this.context = context;
		this.billingManager = billingManager;
		this.database = database;
		this.downloadManager = downloadManager;
		fragment.getLifecycle().a(new ViewLifecycleObserver());
	}

	/**
	 * Completes only after the package is saved; a failure in reading or saving throws to the
	 * caller before onComplete is reached.
	 */
	private void saveProduct(String sku, io.reactivex.CompletableEmitter emitter) throws Exception 
	{
		storage.PackageInfo packages = PackageReader.read(PackagePaths.getPackageDirectory(sku), StorageType.INTERNAL);
		database.savePackage(packages);
		emitter.onComplete();
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// The id is null when the intent has no extras; the cast expects a String under that key.
		String id = intent.getExtras() != null ?
				(String) intent.getExtras().get("com.zaldaren.mpuzzle.extra.ID") : null;
		String state = intent.getAction();
		BaseBundle extras = intent.getExtras();
		// Progress stays 0 when extras or the key are missing, so a broadcast with only an action
		// yields a state with a null id, that action and progress 0.
		int progress = 0;
		if (extras != null)
		{
			progress = extras.getInt("com.zaldaren.mpuzzle.extra.PROGRESS", 0);
		}
		ProductDownloadState data = new ProductDownloadState(id, state, progress);
		progressData.m(data);
	}
	
	@Override
	public LiveData<ProductDownloadState> getProgressData()
	{
		return progressData;
	}

	@Override
	public void loadProduct(com.rentania.mpuzzle.android.game.fragments.shop.ShopItem shopItem)
	{
		String sku = shopItem.getSku();
		// A failure is logged here rather than passed to the emitter, so the subscription sees no
		// error.
		disposables.add(io.reactivex.Completable.create(emitter -> {
				try
				{
					saveProduct(sku, emitter);
				}
				catch (Exception e)
				{
					Log.w("ShopListProductLoader", "Could not store package " + sku, e);
				}
			})
			.C(io.reactivex.schedulers.Schedulers.io())
			.x(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.y());
	}

	@Override
	public void startDownload(ShopZPackage shopZPackage, com.rentania.mpuzzle.android.billing.BillingPurchase.PurchaseMode mode)
	{
		// The mode read from the package wins; the argument is used only when that is null, and
		// MONEY only when both are null, in which case the product id is also the download id.
		com.rentania.mpuzzle.android.billing.BillingPurchase.PurchaseMode purchaseMode = PurchaseModeUtils.getPurchaseMode(shopZPackage);
		if (purchaseMode == null)
		{
			purchaseMode = mode != null ? mode: com.rentania.mpuzzle.android.billing.BillingPurchase.PurchaseMode.MONEY;
		}
		// if oferr package - download with diffirent id
		String skuDialog;
		// For the offer mode the task gets the fixed id "packdiscount" as its second id while
		// still carrying the real product id.
		if (purchaseMode == com.rentania.mpuzzle.android.billing.BillingPurchase.PurchaseMode.NON_PAYERS_OFFER)
		{
			skuDialog = "packdiscount";
		}
		else
		{
			skuDialog = shopZPackage.getProductId();
		}
		DownloadTask dialog = DownloadTaskFactory.create(shopZPackage.getProductId(), purchaseMode, skuDialog);
		downloadManager.download(billingManager, dialog);
	}

	private class ViewLifecycleObserver implements androidx.lifecycle.LifecycleObserver
	{
		@androidx.lifecycle.OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_CREATE)
		void onCreate()
		{
			// A disposed CompositeDisposable disposes anything added to it at once, so after a
			// destroy and re-create a new set is needed for loadProduct to work.
			if (disposables.isDisposed())
			{
				disposables = new io.reactivex.disposables.CompositeDisposable();
			}
			// A new receiver is made on each create; the one stored here is the one onDestroy
			// unregisters.
			receiver = new SimpleBroadcastReceiver(ShopListProductLoaderImpl.this);
			BroadcastManager.getInstance().registerReceiver(receiver, SimpleBroadcastReceiver.createIntentFilter());
		}

		@androidx.lifecycle.OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_DESTROY)
		void onDestroy()
		{
			// Disposing cancels pending package saves.
			disposables.dispose();
			BroadcastManager.getInstance().unregisterReceiver(receiver);
		}
	}
}
