/*
 * Defers the gift dialog for productId until the package selector is on screen. execute registers
 * a one-shot lifecycle callback. On the first resume of a fragment whose exact class equals
 * activity.packageSelectorFragmentClass, the callback unregisters itself. It then builds the
 * dialog config from the welcome-back and get-gift strings and asks Navigation to show the gift
 * dialog over that fragment.
 */
package com.rentania.mpuzzle.android.activities.navigation.intent.actions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.activities.navigation.Navigation
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.GiftDialogParamsBuilder
import com.rentania.mpuzzle.gp.R
import com.rentania.utils.AppContext

class GiftProductIntentAction(
    val productId: String,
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
                    activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(this)
                    // The strings are read from the application context when the selector resumes,
                    // not when this action is created.
                    val config = GiftDialogParamsBuilder(AppContext.getInstance().getString(R.string.welcome_back),
                        AppContext.getInstance().getString(R.string.get_gift)).build()
                    navigationListener.showGiftDialog(productId, config, fragment)
                }
            }
        }, false)
    }
}
