/*
 * Presenter for an event room screen that draws its state from a SollaVexController and sends
 * navigation to a SollaVexRoomRouter. On attach it shows the timer and the room scene, and retries
 * any stored failed assemble. It then shows one of three things: the progress bar with a play
 * button, an item selector, or an automatic cleanup confirmation. Confirming an item sends
 * progress to the controller and then redraws progress, the play button and the reward check. A
 * separate coroutine collects the controller's state flow for the whole time the view is attached.
 */
package com.evrito.feature.sollavex.presentation.room

import android.net.Uri
import app.device.DeviceInfo
import audio.MusicManager2
import com.rentania.mpuzzle.android.GameModelFactory
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.evrito.feature.sollavex.data.SollaVexCompletionMode
import com.evrito.feature.sollavex.data.SollaVexStage
import com.evrito.feature.sollavex.data.SollaVexStep
import com.evrito.feature.sollavex.domain.SollaVexController
import com.evrito.feature.sollavex.domain.SollaVexServerException
import com.evrito.feature.sollavex.presentation.room.progress.ProgressItemData
import itemselector.ItemSelectorItemData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SollaVexRoomPresenterImpl(
    coroutineScope: CoroutineScope,
    private val openType: SollaVexCompletionMode,
    private val router: SollaVexRoomRouter,
    internal val sollaVexManager: SollaVexController,
    private val gameModelFactory: GameModelFactory,
    private val deviceHelper: DeviceInfo,
    private val musicManager: MusicManager2
) : BasePresenter<SollaVexRoomView>(coroutineScope), SollaVexRoomPresenter {

    companion object {
        /**
         * Server error code that assembleFailed keeps silent; any other failure shows the error
         * screen.
         */
        private const val BUILDING_ERROR_CODE = 41
    }

    override fun onCloseClick() {
        view?.exit()
    }

    override fun onInfoClick() {
        router.showInfo()
    }

    override fun onPlayClick() {
        // The game only starts with a connection; without one the router shows the no-internet
        // screen instead.
        if (deviceHelper.isInternetAvailable()) {
            playGame()
        } else {
            router.showNoInternet()
        }
    }

    override fun onConfirmItem(itemId: String) {
        // The step sound plays before confirmItem, so it plays even when the server rejects the
        // progress.
        coroutineScope.launch {
            val data = sollaVexManager.getEventData() ?: return@launch
            val step = data.currentStep ?: return@launch
            playStepActionSound(step)
            confirmItem(itemId)
        }
    }

    override fun onProgressClick(item: ProgressItemData) {
        // Only future steps show a hint; tapping the current or a completed step does nothing.
        if (item.isCurrent || item.isCompleted) {
            return
        }
        view?.showProgressItemHint(item)
    }

    override fun onItemSelected(id: String) {
        coroutineScope.launch {
            showRoomItem(id)
        }
    }

    override fun sendDialogClosedEvent(dialogName: String, isContinued: Boolean) {
        sollaVexManager.sendDialogClosedEvent(dialogName, isContinued)
    }

    override fun onPlayAmbientMusic(musicManager: MusicManager2) {
        coroutineScope.launch {
            // Both are loaded before either is checked
            val data = sollaVexManager.getEventData()
            val resources = sollaVexManager.getResources()
            if (data == null || resources == null) return@launch
            // A main track is picked at random each time; random() throws if the list is empty.
            val sound = data.sounds.main.random()
            val path = resources.sound[sound]?.let { Uri.fromFile(it) }?.toString()
            musicManager.startMusicSmoothly(path!!, true, false)
        }
    }

    override fun attachView(view: SollaVexRoomView) {
        super.attachView(view)

        // Order matters: the timer and scene are drawn before the failed assemble retry, and the
        // retry's outcome decides the branch below.
        coroutineScope.launch {
            init()
            initScene()
            assembleFailed()
            // If an assemble is still pending after the retry, nothing else is shown, but
            // onRoomOpen is still reported.
            if (!sollaVexManager.haveFailedAssemble()) {
                // A scene change is needed once the step's puzzles are done but its item is not
                // yet chosen; SELECT steps then show the selector, and other steps confirm a
                // cleanup item.
                if (!needChangeScene()) {
                    showProgress()
                    showPlayButton()
                    checkReward()
                } else {
                    if (needItemSelector()) {
                        showItemSelector()
                        checkReward()
                    } else {
                        confirmCleanupItem()
                    }
                }
            }
            sollaVexManager.onRoomOpen(openType)
        }

        // Launched separately, so collecting the state flow runs alongside the setup coroutine
        // rather than after it.
        listenFinish()
    }

    private fun checkReward() {
        coroutineScope.launch {
            val event = sollaVexManager.getEventData()
            // The reward shows only on the last step and only once that step's item is present.
            if (event?.isLastStep() == true && event.getHaveCurrentStepItem()) {
                router.showReward()
            }
        }
    }

    private suspend fun assembleFailed() {
        val failed = sollaVexManager.getFailedAssemble() ?: return
        view?.setLoading(true)
        // A server exception whose error is null also counts as a mismatch, so it shows the error.
        // Loading is cleared whatever the outcome.
        sollaVexManager.assemble(failed.first, failed.second).onFailure {
            if (it is SollaVexServerException) {
                if (it.error?.errorCode != BUILDING_ERROR_CODE) {
                    router.showError()
                }
            } else {
                router.showError()
            }
        }
        view?.setLoading(false)
    }

    private suspend fun init() {
        val data = sollaVexManager.getEventData() ?: return
        view?.showTimer(data.endDate)
    }

    private suspend fun initScene() {
        val data = sollaVexManager.getResources() ?: return
        val skins = getInitialSkins()
        view?.showRoom(data.roomJson, data.roomAtlas, skins)
    }

    private suspend fun getInitialSkins(): List<SkinItem> {
        val data = sollaVexManager.getEventData() ?: return emptyList()
        // Every initial item gets index 0 and the first step's animation; the set merges equal
        // SkinItems.
        val skins = data.initialItems.map {
            val firstStep = data.steps[0]
            SkinItem(0, it, firstStep.animation, firstStep.animationLoop)
        }.toMutableSet()

        // Progress items are replayed in order: CLEANUP removes the first skin with that name,
        // SELECT adds the skin at its index in the list. For example, initial [a, b] with progress
        // [a (cleanup), x (select)] gives b at 0 and x at 1.
        data.progress?.items?.forEachIndexed { index, skin ->
            val step = data.steps.firstOrNull { it.items.contains(skin) }!!
            when (step.action) {
                SollaVexStage.CLEANUP -> {
                    skins.firstOrNull { it.skinName == skin }?.let { skins.remove(it) }
                }

                SollaVexStage.SELECT -> {
                    skins.add(SkinItem(index, skin, step.animation, step.animationLoop))
                }
            }
        }

        return skins.toList()
    }

    private fun listenFinish() {
        coroutineScope.launch {
            sollaVexManager.getStateFlow().collect(FinishStateCollector(this@SollaVexRoomPresenterImpl))
        }
    }

    private suspend fun needChangeScene(): Boolean {
        val event = sollaVexManager.getEventData() ?: return false
        val progress = event.progress ?: return false
        val isCurrentStepCompleted = event.isCurrentStepCompleted()
        // True when no item is recorded yet for the current step index. For example, step 2 with 2
        // items holds only the choices for steps 0 and 1.
        val isLastItem = progress.items.size <= progress.step
        return isCurrentStepCompleted && isLastItem
    }

    private suspend fun needItemSelector(): Boolean {
        val event = sollaVexManager.getEventData() ?: return false
        val progress = event.progress ?: return false
        // The current step is read by progress.step, so that index must lie inside steps.
        return event.steps[progress.step].action == SollaVexStage.SELECT
    }

    private suspend fun showItemSelector() {
        // Both are loaded before either is checked
        val data = sollaVexManager.getEventData()
        val resources = sollaVexManager.getResources()
        if (data == null || resources == null) return
        val progress = data.progress ?: return
        // The selector position and item list both come from the current step; each item needs an
        // entry in itemIcon.
        val skinCategoryPosition = data.steps[progress.step].itemSelectorPosition
        val stepItems = data.steps[progress.step].items
        val items = stepItems.map {
            ItemSelectorItemData(
                it,
                resources.itemIcon[it]!!
            )
        }

        view?.showItemSelector(skinCategoryPosition, items, resources.itemBg, resources.itemBgSelected)
        // The first item is previewed in the room as soon as the selector opens.
        showRoomItem(stepItems.first())
    }

    private suspend fun confirmCleanupItem() {
        val data = sollaVexManager.getEventData() ?: return
        val step = data.currentStep ?: return
        // Only CLEANUP steps confirm automatically, using their first item; the sound and the room
        // update follow only a successful confirm.
        if (step.action == SollaVexStage.CLEANUP) {
            val item = step.items.first()
            val result = confirmItem(item)
            if (result) {
                playStepActionSound(step)
                showRoomItem(item)
            }
        }
    }

    private suspend fun playStepActionSound(step: SollaVexStep) {
        val data = sollaVexManager.getResources() ?: return
        // A random sound from the step's list is chosen; if the resources lack that key, the null
        // file is passed on.
        val sound = step.actionSound.random()
        val file = data.sound[sound]

        musicManager.playSound(file)
    }

    private fun playGame() {
        coroutineScope.launch {
            view?.setPlayLoading(true)
            // With no puzzle the spinner is cleared and the screen stays open.
            val puzzle = sollaVexManager.getBelviBex() ?: run {
                view?.setPlayLoading(false)
                return@launch
            }
            val gameModel = gameModelFactory.createGameModelAsync(puzzle.norsaTia, puzzle.difficulty)
            // The room closes with exit(true) before the router opens the game.
            view?.exit(true)
            router.moveGame(gameModel)
        }
    }

    private suspend fun showProgress() {
        // Both are loaded before either is checked
        val data = sollaVexManager.getEventData()
        val resources = sollaVexManager.getResources()
        if (data == null || resources == null) return
        val doneSteps = data.progress?.let {
            val stepCompleted = data.isCurrentStepCompleted()
            // Counts a completed current step as done, e.g. step 2 completed gives 3.
            it.step + if (stepCompleted) 1 else 0
        } ?: 0

        val doneLevels = data.progress?.let {
            val stepCompleted = data.isCurrentStepCompleted()
            if (stepCompleted) {
                0f
            } else {
                val currentStep = data.steps[it.step]
                (it.puzzle + 1).toFloat() / currentStep.puzzles.size
            }
        } ?: 0f

        // Labels are 1-based; an item is completed when doneSteps exceeds its index and current
        // when they are equal.
        val steps = data.steps.mapIndexed { index, stage ->
            ProgressItemData(
                index = index + 1,
                isCompleted = doneSteps > index,
                isCurrent = doneSteps == index,
                actionIcon = resources.actionIcon[stage.actionIcon]!!,
                progress = doneLevels
            )
        }

        view?.showProgress(steps)
    }

    private suspend fun showPlayButton() {
        val data = sollaVexManager.getEventData() ?: return
        // The play button is hidden only after the last step is completed.
        if (data.isLastStep() && data.isCurrentStepCompleted()) {
            return
        }

        view?.showPlayButton()
    }

    private suspend fun confirmItem(itemId: String): Boolean {
        val data = sollaVexManager.getEventData() ?: return false
        val step = data.progress?.step ?: return false
        var result: Boolean

        // The loading state wraps the server call and is cleared on both outcomes.
        view?.setLoading(true)

        val response = sollaVexManager.progress(step, itemId)
        // On success the selector closes and the progress, play button and reward check are
        // refreshed from the updated event data.
        if (response) {
            view?.hideItemSelector()
            showProgress()
            showPlayButton()
            checkReward()
            result = true
        } else {
            result = false
            router.showError()
        }

        view?.setLoading(false)
        return result
    }

    private suspend fun showRoomItem(skinId: String) {
        // Rebuilds the skins from progress, then previews the given skin with the current step's
        // index and animation; it throws if event data or progress is missing.
        val skins = getInitialSkins()
        val data = sollaVexManager.getEventData()!!
        val progress = data.progress!!
        val step = progress.step
        val stage = data.steps[step]
        view?.showRoomItem(skins, SkinItem(step, skinId, stage.animation, stage.animationLoop))
    }
}
