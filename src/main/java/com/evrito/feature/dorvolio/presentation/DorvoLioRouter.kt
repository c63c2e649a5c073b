/*
 * Navigation the presenter needs: the reward-ad loader and the no-internet popup.
 */
package com.evrito.feature.dorvolio.presentation

import ads.AdRequestInfo

interface DorvoLioRouter {
    fun showAdLoader(rewardInfo: AdRequestInfo)
    fun showNoInternet()
}
