/*
 * Declares an injection entry point filling a ReferralPopupFragment's dependencies.
 */
package app.referral.factory

import com.rentania.mpuzzle.android.game.fragments.dialog.referral.ReferralPopupFragment

interface ReferralDialogComponent {
    fun inject(service: ReferralPopupFragment)
}
