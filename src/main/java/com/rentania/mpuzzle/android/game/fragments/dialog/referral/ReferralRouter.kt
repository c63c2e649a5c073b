/*
 * Navigation the referral presenter needs when a reward request fails.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.referral

interface ReferralRouter {
  fun showNoInternet()
}
