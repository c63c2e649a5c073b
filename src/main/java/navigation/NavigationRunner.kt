package navigation

import android.os.Handler
import android.os.Looper
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

/**
 * Runs a navigation step after the click or dismiss that asked for it has finished: the action is
 * posted to the main thread's queue instead of running at once.
 */
class NavigationRunner(private val navigation: AppNavigator) {

    fun run(action: Runnable) {
        Handler(Looper.getMainLooper()).post(action)
    }
}
