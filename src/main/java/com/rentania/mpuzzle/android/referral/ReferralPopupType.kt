/*
 * Two referral popup kinds, invitation or reward, carried in ReferralPopupData.
 */
package com.rentania.mpuzzle.android.referral

enum class ReferralPopupType {
    INVITATION, REWARD
}
