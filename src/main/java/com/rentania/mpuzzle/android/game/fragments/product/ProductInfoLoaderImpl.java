/*
 * Loads a product for a listener in two stages. First a cached copy is read from DataController on
 * a new thread and delivered on the main thread if it is complete. Otherwise the error path asks
 * MarketController to refresh the product and forwards the result to the same listener. The cached
 * reads share one CompositeDisposable, which cancelUpdate disposes.
 */
package com.rentania.mpuzzle.android.game.fragments.product;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.game.fragments.dialog.product.OnUpdateProductObjectListener;
import com.rentania.mpuzzle.android.market.api.DataController;
import com.rentania.mpuzzle.android.market.api.MarketController;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ProductInfoLoaderImpl implements ProductInfoLoader {

    private MarketController mMarketController;
    private CompositeDisposable mCompositeDisposable;

    public ProductInfoLoaderImpl(MarketController controller) {
        mMarketController = controller;
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void loadProduct(final String id, final OnUpdateProductObjectListener listener) {
        Disposable disposable = Observable.create((ObservableEmitter<Product> subscriber) -> {
            Product product = DataController.getInstance().getProduct(id);
            // A cached product counts as complete only when its picture list has as many entries
            // as getPictureCount reports; 3 pictures against a count of 5 fails and goes to the
            // refresh, as does a null product.
            if(product != null && product.getPictures().size() == product.getPictureCount()){
                subscriber.onNext(product);
                subscriber.onComplete();
            }else subscriber.onError(new ProductException(product));
        })
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(product -> listener.onUpdateProductComplete((Product)product), throwable -> {
            // Only the ProductException raised above carries the partial product to refresh; other
            // errors lead to no listener callback.
            if(throwable instanceof ProductException){
                // Adapts MarketController's callback to the caller's listener, so success or
                // failure of the refresh reaches it the same way as a cached hit.
                MarketController.OnUpdateProductListener internalListener = new MarketController.OnUpdateProductListener(){
                    @Override
                    public void onUpdateProductComplete(Product product) {
                        listener.onUpdateProductComplete(product);
                    }

                    @Override
                    public void onUpdateProductFail() {
                        listener.onUpdateProductFail();
                    }
                };
                // This request is not added to mCompositeDisposable, so cancelUpdate does not stop
                // it once it has started.
                mMarketController.requestUpdateProduct(id, ((ProductException) throwable).getProduct(), internalListener);
            }
        });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void cancelUpdate() {
        // Disposal is final; a later loadProduct subscription is disposed as soon as it is added.
        mCompositeDisposable.dispose();
    }
}
