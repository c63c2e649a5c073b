/*
 * Drives a screen shown at either the START or the FINISH phase of the event. On attach, it fills
 * the view from the controller's resources and localization. For START, it also shows the info
 * button, a delayed close button, and either a duration or a countdown. Click handlers run in the
 * shared coroutine scope and check the controller's state before they start, skip or just exit.
 */
package com.evrito.feature.sollavex.presentation.action

import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.evrito.feature.sollavex.data.SollaVexPhase
import com.evrito.feature.sollavex.domain.SollaVexController
import com.evrito.feature.sollavex.domain.SollaVexState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SollaVexActionPresenterImpl(
    coroutineScope: CoroutineScope,
    private val action: SollaVexPhase,
    private val router: SollaVexActionRouter,
    private val sollaVexManager: SollaVexController
) : BasePresenter<SollaVexActionView>(coroutineScope),
    SollaVexActionPresenter {

    private suspend fun initUI() {
        val res = sollaVexManager.getResources()
        val loc = sollaVexManager.getLocalization()
        // If either resources or localization is null, title, description, button and banner stay
        // unset, but the close and timer steps below still run.
        if (res != null && loc != null) {
            val title = loc.title
            val description = when (action) {
                SollaVexPhase.START -> loc.startDescription
                SollaVexPhase.FINISH -> loc.endDescription
            }

            view?.init(title, description)
            view?.initActionButton(action)
            view?.setBanner(res.banner)
        }

        if (action != SollaVexPhase.START) {
            view?.setCloseVisibility(true)
            return
        }
        view?.showInfoButton()

            // The close button appears only after 7000 ms. This launch is not awaited, so initUI
            // goes on at once.
            coroutineScope.launch {
                delay(7000)
                view?.setCloseVisibility(true)
            }

        // Outside ACTIVE, a plain duration is shown. While ACTIVE, a countdown to the event's end
        // date is shown.
        if (sollaVexManager.getState() != SollaVexState.ACTIVE) {
            val duration = sollaVexManager.getEventDuration()

            if (duration != null) {
                view?.showDuration(duration)
            }
        } else {
            val eventData = sollaVexManager.getEventData()

            if (eventData != null) {
                view?.showTimer(eventData.endDate)
            }
        }
    }

    private suspend fun start() {
        view?.setLoading(true)

        // On success, the room opens and exit(true) marks acceptance. On failure, loading ends and
        // the action button is rebuilt.
        if (sollaVexManager.start()) {
            router.showDecorRoom()
            view?.exit(true)
        } else {
            view?.setLoading(false)
            view?.initActionButton(action)
        }
    }

    override fun onActionClick() {
        coroutineScope.launch {
            when (action) {
                SollaVexPhase.START -> {
                    val state = sollaVexManager.getState()

                    // Only the START and SKIP states call start(). Any other state opens the room
                    // directly without starting again.
                    if (state == SollaVexState.START || state == SollaVexState.SKIP) {
                        start()
                    } else {
                        router.showDecorRoom()
                        view?.exit()
                    }
                }
                SollaVexPhase.FINISH -> {
                    view?.exit()
                }
            }
        }
    }

    override fun onCancel() {
        if (action == SollaVexPhase.FINISH) {
            sollaVexManager.onFinishClose()
        }
    }

    override fun onCloseClick() {
        coroutineScope.launch {
            val state = sollaVexManager.getState()

            // Only the START state skips. Loading stays on until skip() returns, and then the
            // screen exits either way.
            if (state != SollaVexState.START) {
                view?.exit()
                return@launch
            }

            view?.setLoading(true)

            sollaVexManager.skip()

            view?.exit()
        }
    }

    override fun onInfoClick() {
        router.showInfo()
    }

    override fun attachView(view: SollaVexActionView) {
        super.attachView(view)

        coroutineScope.launch {
            initUI()

            // onStartShow runs only after initUI has returned.
            if (action == SollaVexPhase.START) {
                sollaVexManager.onStartShow()
            }
        }
    }

    companion object
}
