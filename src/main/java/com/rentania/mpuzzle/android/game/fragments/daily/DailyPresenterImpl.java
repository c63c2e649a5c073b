/*
 * Presents the daily screen: prepareData builds month models off the main thread and hands them to
 * the view on the main thread. When building fails, including when no product matches the current
 * month, it asks MarketController for a server update and listens for the result, rebuilding on
 * success and showing an error on failure. attachView must run before prepareData, since it
 * creates the disposable container that collects each subscription and that detachView disposes
 * along with removing the listener.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.game.fragments.BasePresenterImpl;
import com.rentania.mpuzzle.android.game.fragments.daily.models.MonthIconModel;
import com.rentania.mpuzzle.android.market.api.DataController;
import com.rentania.mpuzzle.android.market.api.MarketController;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DailyPresenterImpl extends BasePresenterImpl<DailyView> implements DailyPresenter {

    private DailyHelperDataProvider mDailyDataProvider;
    private CompositeDisposable mCompositeDisposable;
    private MarketUpdateListener mMarketUpdateListener;

    DailyPresenterImpl(DailyHelperDataProvider dailyDataProvider) {
        mDailyDataProvider = dailyDataProvider;
        mMarketUpdateListener = new MarketUpdateListener();
    }

    @Override
    public void attachView(DailyView view) {
        super.attachView(view);
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void prepareData() {
        // Throwing here routes to the error callback, which starts the server update instead of
        // showing an empty month list.
        Disposable disposable = Observable.create(emitter -> {
            List<Product> products = DataController.getInstance().getDailyProducts();
            if (mDailyDataProvider.getCurrentMonthProduct(products) == null) {
                throw new Exception("No month in DB");
            }
            emitter.onNext(mDailyDataProvider.prepareMonths(products));
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> mView.initMonths((List<MonthIconModel>) o),
                        error -> {
                            MarketController.getInstance().registerServerUpdateListener(mMarketUpdateListener);
                            MarketController.getInstance().updateFromServerIfNeed();
                        });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void detachView() {
        super.detachView();
        mCompositeDisposable.dispose();
        MarketController.getInstance().unregisterServerUpdateListener(mMarketUpdateListener);
    }

    /**
     * Each callback unregisters the listener first, so one server update triggers at most one
     * rebuild or error, and a rebuild that fails again registers it anew.
     */
    private class MarketUpdateListener implements MarketController.OnServerUpdateListener{

        @Override
        public void onServerUpdateComplete(MarketController marketController) {
            MarketController.getInstance().unregisterServerUpdateListener(mMarketUpdateListener);
            prepareData();
        }

        @Override
        public void onServerUpdateFail(MarketController marketController, Throwable error) {
            MarketController.getInstance().unregisterServerUpdateListener(mMarketUpdateListener);
            mView.showServerError();
        }
    }
}
