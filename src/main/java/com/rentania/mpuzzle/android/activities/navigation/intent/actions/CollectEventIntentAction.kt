/*
 * Defers opening the collect event until the package selector is on screen. execute registers a
 * one-shot lifecycle callback. On the first resume of a fragment whose exact class equals
 * activity.packageSelectorFragmentClass, the callback unregisters itself. It then asks Navigation
 * to open the collect event in the InProgress state with that fragment.
 */
package com.rentania.mpuzzle.android.activities.navigation.intent.actions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.activities.navigation.Navigation
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventAction

class CollectEventIntentAction(
    val activity: FragmentLikeActivity,
    val navigationListener: Navigation
) : IntentAction {

    override val isBlocking = false

    override fun execute() {
        // With false, only fragments held directly by the activity's manager are watched, not
        // nested ones.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {

            override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
                super.onFragmentResumed(fm, fragment)
                if (fragment::class.java == activity.packageSelectorFragmentClass) {
                    // Unregistering first keeps later resumes of the selector from opening the
                    // event again.
                    activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(this)
                    navigationListener.openCollectEvent(CollectEventAction.InProgress, fragment)
                }
            }
        }, false)
    }
}
