/*
 * Opens the daily pack screen once a check passes, or shows the no-connection message instead. The
 * check runs on the io scheduler and its result is handled on the main thread. The pending check
 * is held in a CompositeDisposable tied to the activity lifecycle. That container is created on
 * ON_CREATE and cleared on ON_DESTROY, so openDailyPack must only be called after ON_CREATE has
 * fired.
 */
package com.rentania.mpuzzle.android.game.fragments.daily

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.resource2.StringResources
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.activities.navigation.Navigation
import com.rentania.mpuzzle.database.PackagesRepository
import com.rentania.utils.ResourceProvider
import dailyreward.DailyRewardUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class GlobalDailyRouterImpl(
    mainActivity: MainActivity,
    private val navigation: Navigation,
    private val mPackagesRepository: PackagesRepository
) : GlobalDailyRouter {

    /**
     * Assigned only in the ON_CREATE callback; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var compositeDisposable: CompositeDisposable

    init {
        mainActivity.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate() {
                compositeDisposable = CompositeDisposable()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                // Disposing any pending check here stops its callback from navigating or showing a
                // message after the activity is destroyed.
                compositeDisposable.clear()
            }
        })
    }

    override fun openDailyPack(dailyPackId: String?, openCurrentDay: Boolean) {
        compositeDisposable.add(Single
            .fromCallable { isDailyRewardAvailable() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { available ->
                if (available) {
                    navigation.moveToDailyRewardScreen(dailyPackId, openCurrentDay)
                } else {
                    navigation.showMessage(ResourceProvider.getInstance().getString(StringResources.no_internet_connection))
                }
            })

    }

    private fun isDailyRewardAvailable(): Boolean {
        // A positive package count for 19L makes the reward available without a network check;
        // only when it is zero or less does network availability decide.
        return if (mPackagesRepository.getPackagesCount(19L) > 0) {
            true
        } else DailyRewardUtils.isNetworkAvailable()
    }

}
