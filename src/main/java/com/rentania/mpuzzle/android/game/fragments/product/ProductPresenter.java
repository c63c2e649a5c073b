/*
 * Implements ProductDataSource on top of ProductRepository, with RxJava subscriptions collected in
 * one CompositeDisposable so that cancelUpdate can end them all together.
 */
package com.rentania.mpuzzle.android.game.fragments.product;

import com.rentania.mpuzzle.android.game.fragments.dialog.product.ProductUpdateListener;
import com.rentania.mpuzzle.android.game.fragments.shop.ProductRepository;

import app.errors.ErrorConsumer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class ProductPresenter implements ProductDataSource {

    private CompositeDisposable disposables;
    private ProductRepository shopRepository;

    public ProductPresenter(ProductRepository shopRepository) {
        this.shopRepository = shopRepository;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void cancelUpdate() {
        // A disposed CompositeDisposable disposes anything added to it later, so loads started
        // after this call are dropped at once.
        disposables.dispose();
    }

    @Override
    public void loadProduct(String productId, ProductUpdateListener listener) {
        // The product with pictures is fetched on the io scheduler and delivered on the main
        // thread; any error reaches the listener only as onUpdateProductFail, through
        // ErrorConsumer.
        disposables.add(shopRepository.getProductWithPictures(productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        listener::onUpdateProductComplete,
                        new ErrorConsumer(throwable -> listener.onUpdateProductFail())));
    }
}
