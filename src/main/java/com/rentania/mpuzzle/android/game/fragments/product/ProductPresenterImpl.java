/*
 * Feeds a ProductView. It reads the product from DataController on a new thread and shows it on
 * the main thread when its picture set is complete. Otherwise it asks MarketController to refresh
 * the product and reports the result, or a loading error, to the view. detachView disposes any
 * cached reads still pending.
 */
package com.rentania.mpuzzle.android.game.fragments.product;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.game.fragments.BasePresenterImpl;
import com.rentania.mpuzzle.android.market.api.DataController;
import com.rentania.mpuzzle.android.market.api.MarketController;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ProductPresenterImpl extends BasePresenterImpl<ProductView> implements ProductPresenter {
    private MarketController mMarketController;
    private CompositeDisposable mCompositeDisposable;

    public ProductPresenterImpl(MarketController marketController) {
        mMarketController = marketController;
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void loadProduct(final String id) {
        Disposable disposable = Observable.create((ObservableEmitter<Product> subscriber) -> {
            Product product = DataController.getInstance().getProduct(id);
            // Same completeness test as the loader: the picture list size must equal
            // getPictureCount, and a null product also fails.
            if(product != null && product.getPictures().size() == product.getPictureCount()){
                subscriber.onNext(product);
                subscriber.onComplete();
            }else subscriber.onError(new ProductException(product));
        })
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(product -> mView.initProduct((Product)product), throwable -> {
            if(throwable instanceof ProductException){
                MarketController.OnUpdateProductListener internalListener = new OnUpdateProductListenerImpl();
                // The refresh gets the partial, possibly null, product that the exception carries.
                mMarketController.requestUpdateProduct(id, ((ProductException) throwable).getProduct(), internalListener);
            }
        });
        mCompositeDisposable.add(disposable);
    }

    /**
     * An inner class, so each callback reads the presenter's mView as it is when the reply
     * arrives.
     */
    private class OnUpdateProductListenerImpl implements MarketController.OnUpdateProductListener{

        @Override
        public void onUpdateProductComplete(Product product) {
            // Checks for null because the refresh is not in mCompositeDisposable, so detachView
            // cannot cancel it and the reply may come afterwards.
            if(mView != null)
                mView.initProduct(product);
        }

        @Override
        public void onUpdateProductFail() {
            if(mView != null)
                mView.onProductLoadingError();
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // Runs after the base detach; once disposed, the composite also disposes any subscription
        // a later loadProduct adds.
        mCompositeDisposable.dispose();
    }
}
