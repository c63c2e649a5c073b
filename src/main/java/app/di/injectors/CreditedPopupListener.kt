/*
 * Contract for showing a credited-reward popup tied to an ad request.
 */
package app.di.injectors

import ads.AdRequestInfo
import com.rentania.mpuzzle.android.user.RewardValue

interface CreditedPopupListener {

    fun showCreditedPopup(coinsReward: RewardValue, info: AdRequestInfo)
}
