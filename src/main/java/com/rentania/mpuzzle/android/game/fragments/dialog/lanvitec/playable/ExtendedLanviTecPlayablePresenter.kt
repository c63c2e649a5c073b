/*
 * Times how long a playable page takes to load and sends that, with the total time on screen, as
 * analytics on close or on a store click. The view reports page start and finish through
 * onPlayableStartLoading and onPlayableLoaded. attachView loads the promo model and asks the view
 * to show the URL. A store click begins the extended action if needed, opens the store and records
 * the partner app transition.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec.playable

import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.analytics.LanviTecTracker
import com.rentania.utils.lanvitec.LanviTec
import app.device.NetworkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.puzzle.model.PromoItem

class ExtendedLanviTecPlayablePresenter(
    coroutineScope: CoroutineScope,
    private val playableUrl: String,
    private val playableName: String,
    private val evritoAnalyticsManager: EvritoAnalyticsManager,
    private val lanviTecAnalyticsManager: LanviTecTracker,
    private val lanviTec: LanviTec
) : BasePresenter<PlayableView>(coroutineScope), PlayablePresenter {

    /**
     * Times are epoch milliseconds, and both stay zero until the page first reports.
     */
    private var playableStartTime: Long = 0
    private var playableLoadedTime: Long = 0
    private lateinit var actionModel: PromoItem

    override fun attachView(view: PlayableView) {
        super.attachView(view)
        // This must run before onPlayableBtnClicked, which reads actionModel and would throw if it
        // were not yet set.
        actionModel = lanviTec.getExtendedLanviTec()
        view?.showPlayable(playableUrl)
    }

    private fun sentPlayableEvent(playableStepName: String) {
        // Converts to seconds. For example, a start of 1000 and a load at 3500 give 2.5. Before
        // the load ends, now is used.
        val loadingPlayableTime = ((if (playableLoadedTime >= playableStartTime) playableLoadedTime else System.currentTimeMillis()) - playableStartTime).toDouble() / 1000
        // Total seconds from load start until this event, including the time after loading.
        val loadedAllTime = (System.currentTimeMillis() - playableStartTime).toDouble() / 1000

        evritoAnalyticsManager.sentPlayableEvent(
            playableName, playableStepName, loadingPlayableTime,
            loadedAllTime
        )
    }

    override fun onCloseClicked() {
        sentPlayableEvent("close_playable")
        view?.closeWindow()
    }

    override fun onPlayableLoaded() {
        playableLoadedTime = System.currentTimeMillis()
    }

    override fun onPlayableStartLoading() {
        playableStartTime = System.currentTimeMillis()
    }

    override fun onPlayableBtnClicked(url: String) {
        sentPlayableEvent("click_install")

        // With an empty model, the click only sends the analytics event: nothing begins and no
        // store opens.
        if (!actionModel.isEmpty) {
            val promoAction = actionModel.promoAction
            // The action begins only when there is none or it is not already running, so a click
            // during a running action does not start it again.
            if (promoAction == null || !promoAction.isInProgress()) {
                // The launch does not wait, so the store opens before extendedActionBegin
                // finishes.
                coroutineScope.launch {
                    lanviTec.extendedActionBegin()
                }
            }
            lanviTecAnalyticsManager.sendEventAndOpenStore(actionModel)
            sendPartnerAppTransition()
        }
    }

    private fun sendPartnerAppTransition() {
        val action = actionModel.promoAction
        action?.let { promoAction ->
            val bundleId = promoAction.startCondition.bundleId
            evritoAnalyticsManager.sendPartnerAppTransition(
                promoAction.partnerApp,
                NetworkUtils.isPackageInstalled(bundleId),
                EvritoAnalyticsManager.PartnerAppTransitionType.ExtendedLanviTec
            )
        }
    }

    companion object
}
