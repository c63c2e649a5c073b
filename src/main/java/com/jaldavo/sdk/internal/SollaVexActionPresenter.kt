/*
 * Drives a banner view for one flow step, START or FINISH, using a storage object for event state
 * and data and a callback for outcomes. attachView fills the view, then prepares storage on START.
 * showContent and onCloseClick read the event state to decide whether to start, report an error,
 * close or hide. Each of these runs in its own coroutine on the given scope.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.game.fragments.BasePresenter

internal class SollaVexActionPresenter(
    coroutineScope: CoroutineScope,
    private val action: FlowStep,
    private val router: ResultCallback4,
    private val sollaVexManager: GameStorage
) : BasePresenter<PromoBannerView>(coroutineScope), AgreementsDialog {

    override fun attachView(view: PromoBannerView) {
        super.attachView(view)
        // initUI finishes before prepare is called, because both run in order in this one
        // coroutine.
        coroutineScope.launch {
            initUI()
            if (action == FlowStep.START) {
                sollaVexManager.prepare()
            }
        }
    }

    override fun showContent() {
        coroutineScope.launch {
            when (action) {
                FlowStep.START -> {
                    val eventState = sollaVexManager.getEventState()
                    // Only START or SKIP lets the step begin. Any other state reports an error and
                    // hides the view.
                    if (eventState == EventState.START || eventState == EventState.SKIP) {
                        start()
                    } else {
                        router.onError()
                        view?.hide()
                    }
                }
                FlowStep.FINISH -> view?.hide()
            }
        }
    }

    override fun retry() {
        router.onComplete()
    }

    /**
     * Only a FINISH step clears the session. Cancelling a START step leaves it as is.
     */
    override fun onCancel() {
        if (action == FlowStep.FINISH) {
            sollaVexManager.clearSession()
        }
    }

    override fun onCloseClick() {
        coroutineScope.launch {
            val eventState = sollaVexManager.getEventState()
            // Loading stays on until close returns, and only in START state. In other states the
            // view just hides.
            if (eventState == EventState.START) {

                view?.setLoading(true)
                sollaVexManager.close()
                view?.hide()
            } else {
                view?.hide()
            }
        }
    }

    private suspend fun start() {
        view?.setLoading(true)
        // For a VIP user the error callback fires and the view is marked accepted. Other users see
        // the step's action.
        if(sollaVexManager.isVipUser()){
            router.onError()
            view?.setAccepted(true)
        } else {
            view?.setLoading(false)
            view?.onAction(action)
        }
    }

    private suspend fun initUI() {
        val resources = sollaVexManager.fetchResources()
        val status = sollaVexManager.fetchStatus()
        // If either fetch returns null, the text, action and banner stay unset, but the visibility
        // steps below still run.
        if (resources != null && status != null) {
            val description = when (action) {
                FlowStep.START -> status.startDescription()
                FlowStep.FINISH -> status.finishDescription()
            }
                view?.setTitleAndDescription(
                    status.title(),
                    description
                )
            view?.onAction(action)
            view?.setBanner(resources.banner)
        }
        if (action == FlowStep.START) {
            view?.dismiss7()
            // A separate coroutine keeps the 7000 ms wait from holding back the duration or
            // end-date calls below.
            coroutineScope.launch {
                delay(7000L)
                view?.setVisible(true)
            }
            // A non-ACTIVE state shows the duration and ACTIVE shows the event's end date. A null
            // value shows neither.
            if (sollaVexManager.getEventState() != EventState.ACTIVE) {
                sollaVexManager.getDuration()?.let { view?.setDuration(it) }
            } else {
                sollaVexManager.getEvent()?.let { view?.setEndDate(it.endDate()) }
            }
        } else {
            view?.setVisible(true)
        }
    }

    companion object
}
