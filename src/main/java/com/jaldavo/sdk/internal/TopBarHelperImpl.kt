/*
 * Coin bar presenter that keeps the activity's top bar fragment in step with its animations.
 * Animating in enables the fragment right after the animation starts and makes it clickable only
 * when the animation ends, before the caller's onEnd runs; animating out disables it and makes it
 * unclickable before the animation starts. The fragment is looked up again each time because it
 * may be null.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity

internal class TopBarHelperImpl(activity: FragmentLikeActivity, coinsCount: Int, coinsPreTotal: Int): CoinsBarPresenter(activity, coinsCount, coinsPreTotal) {

    override fun animateIn(onEnd: Callback6?) {
        super.animateIn(Callback6 {
            val topBarFragment = activity.topBarFragment
            if (topBarFragment != null) {
                topBarFragment.setClickableState(true)
            }

            if (onEnd != null) onEnd.call()
        })
        val topBarFragment = activity.topBarFragment
        if (topBarFragment != null) {
            topBarFragment.setEnabledFlag(true)
        }
    }

    override fun animateOut(onEnd: Callback6?) {
        val topBarFragment = activity.topBarFragment
        if (topBarFragment != null) {
            topBarFragment.setEnabledFlag(false)
            topBarFragment.setClickableState(false)
        }
        super.animateOut(onEnd)
    }
}
