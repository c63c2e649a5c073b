/*
 * Guards the move to the daily screen with an availability check that runs off the main thread.
 * The subscription container follows the activity lifecycle: it is created on ON_CREATE and
 * cleared on ON_DESTROY. moveDaily must therefore only be called after the activity is created, or
 * reading the lateinit field throws. Each call counts stored packages and may probe the network on
 * an io thread. It then navigates, or shows a no-connection popup, on the main thread.
 */
package app.daily.navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.device.NetworkUtils
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.AppContext
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class DailyRouterImpl(mainActivity: MainActivity,
                      private val navigation: AppNavigator,
                      private val mPackagesRepository: SocialPuzzleStore) : DailyRouter {
    /**
     * Assigned only in the ON_CREATE observer, and clear() disposes any check still in flight, so
     * its callback never reaches navigation.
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
                compositeDisposable.clear()
            }
        })
    }

    /**
     * If at least one package with type id 19 is stored, the check passes without probing the
     * network. For example, a count of 3 gives true, while a count of 0 leaves the result to
     * isInternetAvailable.
     */
    override fun moveDaily(dailyPackId: String?, openCurrentDay: Boolean) {
        compositeDisposable.add(
                Single.fromCallable {
                    // Stored packages of this type can be opened without a connection
                    if (mPackagesRepository.getPackagesCount(19L) > 0) true
                    else NetworkUtils.isInternetAvailable()
                }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { hasNetwork ->
                            if (hasNetwork) {
                                navigation.moveDaily(dailyPackId, openCurrentDay)
                            } else {
                                // The popup text is read through the application-wide context
                                // rather than the activity.
                                navigation.showInfoPopup(AppContext.getInstance().getString(
                                        StringResourceIds.no_internet_connection))
                            }
                        }
        )

    }
}
