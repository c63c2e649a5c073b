/*
 * Loads a product bundle and its products on a new thread and hands them to the view as one model
 * on the main thread. When the bundle is not found locally, it registers two market listeners and
 * asks the market controller to update from the server. A finished server update runs the load
 * again, and a finished price update copies the bundle's new price into the bundle already shown.
 * All subscriptions share one CompositeDisposable, and detachView disposes it and unregisters both
 * listeners.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.bundle;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.ProductBundle;
import com.rentania.mpuzzle.android.entities.ShopPrice;
import com.rentania.mpuzzle.android.game.fragments.BasePresenterImpl;
import com.rentania.mpuzzle.android.market.api.DataController;
import com.rentania.mpuzzle.android.market.api.MarketController;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BundleOfPacksPresenterImpl extends BasePresenterImpl<BundleOfPacksView> implements BundleOfPacksPresenter {

  private DataController mDataController;
  private MarketController mMarketController;
  /**
   * The listeners are made once in the constructor, so the same instances that were registered can
   * be unregistered in detachView.
   */
  private MarketController.OnServerUpdateListener mMarketUpdateListener;
  private MarketController.MarketPricesUpdateListener mMarketPricesUpdateListener;
  private CompositeDisposable mDisposables;
  /**
   * Non-null once a bundle has reached the view; price updates change this object in place.
   */
  private ProductBundle mProductBundle;
  /**
   * Kept so the listeners can reload the same code without it being passed again.
   */
  private String mBundleCode;


  public BundleOfPacksPresenterImpl(DataController dataController, MarketController controller) {
    mDataController = dataController;
    mMarketController = controller;
    mMarketUpdateListener = new MarketUpdateListener();
    mMarketPricesUpdateListener = new MarketPricesUpdateListener();
    mDisposables = new CompositeDisposable();
  }

  @Override
  public void detachView() {
    // Disposing first stops any pending result from reaching the view before the listeners are
    // removed.
    mDisposables.dispose();
    mMarketController.unregisterServerUpdateListener(mMarketUpdateListener);
    mMarketController.unregisterMarketPricesUpdateListener(mMarketPricesUpdateListener);
  }

  @Override
  public void loadBundle(String bundleCode) {
    mBundleCode = bundleCode;
    Disposable disposables = Observable.create((ObservableOnSubscribe<BundleAndPacksModel>) emitter -> {
      ProductBundle bundle = mDataController.getBundle(bundleCode);
      if (bundle != null) {
        List<Product> products = mDataController.getProductBundleProducts(bundle);
        emitter.onNext(new BundleAndPacksModel(bundle, products));
      } else {
        // A missing bundle is signalled with this exception type, which the error handler reads as
        // "not known yet" rather than as a failure.
        emitter.onError(new BundleOfPacksException());
      }
      emitter.onComplete();
    })
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(bundleAndPacksModel -> {
              // Only the first successful load is shown; a later reload after a server update does
              // not show the bundle again.
              if (mProductBundle == null) {
                mProductBundle = bundleAndPacksModel.getBundle();
                mView.showBundle(bundleAndPacksModel);
              }
            }, throwable -> {
              // the bundle is not known locally yet: wait for the market to update from the server
              if (throwable instanceof BundleOfPacksException) {
                // Only the missing-bundle case starts a server update; any other error is not
                // passed on here.
                mMarketController.registerServerUpdateListener(mMarketUpdateListener);
                mMarketController.registerMarketPricesUpdateListener(mMarketPricesUpdateListener);
                mMarketController.updateFromServerIfNeed();
              }
            });
    mDisposables.add(disposables);
  }

  private class MarketUpdateListener implements MarketController.OnServerUpdateListener {

    @Override
    public void onServerUpdateComplete(MarketController controller) {
      // Runs the whole load again with the stored code, so a bundle that arrived with the update
      // is shown the same way as a local one.
      loadBundle(mBundleCode);
    }

    @Override
    public void onServerUpdateFail(MarketController controller, Throwable e) {
      mView.onError(e);
    }

  }

  private class MarketPricesUpdateListener implements MarketController.MarketPricesUpdateListener {

    @Override
    public void onPricesUpdateComplete() {
      // Reads the price again from the data controller; if the bundle is still missing, nothing is
      // emitted and the stream just completes.
      Disposable disposables = Observable.create((ObservableOnSubscribe<ShopPrice>) emitter -> {
        ProductBundle bundle = mDataController.getBundle(mBundleCode);
        if (bundle != null) {
          emitter.onNext(bundle.getPrice());
        }
        emitter.onComplete();
      })
              .subscribeOn(Schedulers.newThread())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(shopPrice -> {
                // The price is applied only when a bundle is already on screen; otherwise the
                // update is dropped.
                if (mProductBundle != null && shopPrice != null) {
                  mProductBundle.setPrice(shopPrice);
                  mView.onBundlePriceUpdated();
                }
              });
      mDisposables.add(disposables);
    }

  }

}
