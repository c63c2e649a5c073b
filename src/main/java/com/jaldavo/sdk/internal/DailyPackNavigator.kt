/*
 * Guards navigation to a daily pack. A background check decides whether the pack can open, and the
 * result is handled on the main thread by either navigating or showing a no-connection error.
 * Subscriptions live in a CompositeDisposable that is created on the activity's ON_CREATE and
 * cleared on ON_DESTROY. Calling openDailyPack before ON_CREATE throws, because the lateinit field
 * is still unset.
 */
package com.jaldavo.sdk.internal

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.rentania.mpuzzle.android.activities.MainActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import app.daily.navigation.DailyRouter
import com.rentania.utils.AppContext

class DailyPackNavigator(
    mainActivity: MainActivity,
    private val navigation: ScreenNavigator2,
    private val mPackagesRepository: PackagesRepository
): DailyRouter{

    private lateinit var compositeDisposable: CompositeDisposable

    init {
        mainActivity.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate() {
                compositeDisposable = CompositeDisposable()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                // Clearing disposes pending checks, so their callbacks cannot reach navigation
                // once the activity is destroyed.
                compositeDisposable.clear()
            }
        })
    }

    override fun openDailyPack(dailyPackId: String?, openCurrentDay: Boolean) {
        val subscribe: Single<Boolean> = Single.fromCallable {
                var result = false
                // A positive count for category id 19 is enough even without a network; otherwise
                // an internet connection is required.
                if (mPackagesRepository.getCategoryCountById(19L) > 0) {
                    result = true
                } else if (DeviceUtils.hasInternetConnection()) {
                    result = true
                }
                result
            }

        compositeDisposable.add(subscribe
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isConnected: Boolean ->
                if (isConnected) {
                    navigation.openDailyPack(dailyPackId, openCurrentDay)
                } else {
                    navigation.showError(
                        AppContext.getInstance().getString(R.string.no_internet_connection)
                    )
                }
            }
        )
    }

}
