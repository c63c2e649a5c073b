/*
 * Adapts ConsentSynchronizer onto a GdprConsentManager tied to one FragmentLikeActivity. On
 * construction it installs a callback, so that when the manager asks to show the GDPR popup, the
 * app navigates there through AppNavigator. Reset and sync just forward to the manager with that
 * activity.
 */
package consent

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.activities.GdprCallback
import com.rentania.mpuzzle.android.activities.GdprConsentManager
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

class UserConsentSynchronizer(val activity: FragmentLikeActivity,
                              val gdprManager: GdprConsentManager,
                              val navigation: AppNavigator)
    : ConsentSynchronizer {

    /**
     * Assigning gdprCallback replaces any callback set earlier on this manager.
     */
    init {
        gdprManager.gdprCallback = (object : GdprCallback {
            override fun showGDPRpopup() {
                navigation.moveGDPR()
            }
        })
    }

    /**
     * Sync runs after the reset, so the manager re-syncs from the reset state.
     */
    override suspend fun resetUserConsent() {
        gdprManager.resetUserConsent(activity)
        gdprManager.sync(activity)
    }

    override suspend fun sync() {
        gdprManager.sync(activity)
    }

}
