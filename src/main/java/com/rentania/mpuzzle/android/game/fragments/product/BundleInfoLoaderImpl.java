/*
 * Looks up a cached product bundle by id off the main thread and hands it to the listener on the
 * main thread. Each lookup is tracked in one CompositeDisposable, so cancelUpdate stops every
 * pending delivery at once. A missing bundle has no network fallback here.
 */
package com.rentania.mpuzzle.android.game.fragments.product;

import com.rentania.mpuzzle.android.entities.ProductBundle;
import com.rentania.mpuzzle.android.game.fragments.dialog.product.OnUpdateProductObjectListener;
import com.rentania.mpuzzle.android.market.api.DataController;
import com.rentania.mpuzzle.android.market.api.MarketController;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BundleInfoLoaderImpl implements ProductInfoLoader {

    private MarketController mMarketController;
    private CompositeDisposable mCompositeDisposable;

    public BundleInfoLoaderImpl(MarketController controller) {
        mMarketController = controller;
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void loadProduct(final String id, final OnUpdateProductObjectListener listener) {
        // The DataController lookup runs inside the emitter, so it executes on the thread picked
        // by subscribeOn; a null bundle is turned into an error because RxJava 2 does not allow
        // emitting null.
        Disposable disposable = Observable.create((ObservableEmitter<ProductBundle> subscriber) -> {
            ProductBundle productBundle = DataController.getInstance().getBundle(id);
            if(productBundle != null){
                subscriber.onNext(productBundle);
                subscriber.onComplete();
            }else subscriber.onError(new ProductBundleException(productBundle));
        })
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(bundle -> listener.onUpdateProductBundleComplete(bundle), error -> { });
        // Kept in the composite so cancelUpdate can dispose it; because the error consumer above
        // is empty, a missing bundle produces no listener callback.
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void cancelUpdate() {
        // Disposing, rather than clearing, is final: any subscription a later loadProduct adds is
        // disposed as soon as it is added.
        mCompositeDisposable.dispose();
    }
}
