/*
 * Drives a room-decoration screen from the state held in sollaVexManager, re-reading that state in
 * each helper instead of caching it. On attach it sets the end date and loads room assets with
 * skins rebuilt from saved progress, then retries assembly. Unless this is the first launch, it
 * either shows step progress and the play button or moves the scene on through the item selector
 * or an automatic cleanup confirmation. It then activates the manager with the open mode.
 * Confirming an item spends it and refreshes progress, play button and reward. Finish events are
 * collected for the presenter's lifetime and close the view.
 */
package com.jaldavo.sdk.internal

import android.net.Uri
import com.evrito.feature.sollavex.domain.SollaVexServerException
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import com.evrito.feature.sollavex.presentation.room.SollaVexRoomPresenter

internal class SollaVexRoomPresenter2(
    coroutineScope: CoroutineScope,
    private val openType: ActivationMode,
    private val router: RoomRouter,
    private val sollaVexManager: GameStorage,
    private val gameModelFactory: GameModelFactory,
    private val deviceHelper: DeviceHelper,
    private val musicManager: SoundManager,
) : BasePresenter2<GameView>(coroutineScope), SollaVexRoomPresenter {

    /**
     * Reruns assembly with the stored grid size and does nothing when no size is stored. A server
     * error with code 41 is silently ignored, while any other failure routes to the error screen;
     * the loading flag is cleared whichever way the call ends.
     */
    private suspend fun assembleFailed() {
        val gridSize = sollaVexManager.getGridSize() ?: return
        val (rows, cols) = gridSize

        view?.setLoading(true)

        sollaVexManager.assemble(rows, cols).onFailure { ex ->
            when (ex) {
                is SollaVexServerException ->
                    if (ex.error?.code != 41) router.showError()
                else -> router.showError()
            }
        }

        view?.setLoading(false)
    }

    /**
     * Runs in its own coroutine, so callers continue without waiting; the reward opens only when
     * the event is finished and a reward is still available.
     */
    private fun checkReward() {
        coroutineScope.launch {
            val sollaVex = sollaVexManager.getSollaVex()
            if (sollaVex?.isFinished == true && sollaVex.isRewardAvailable) {
                router.showReward()
            }
        }
    }

    /**
     * Acts only on CLEANUP steps, confirming the step's first item without user input; first()
     * throws if the step lists no items. Sound and skin preview happen only after the spend
     * succeeded.
     */
    private suspend fun confirmCleanupItem() {
        val sollaVex = sollaVexManager.getSollaVex() ?: return
        val currentStep = sollaVex.currentStep ?: return
        if (currentStep.action != DecorAction.CLEANUP) {
            return
        }

        val itemId = currentStep.items.first()
        if (!confirmItem(itemId)) {
            return
        }

        playStepActionSound(currentStep)

        showRoomItem(itemId)
    }

    // Returns true if success
    private suspend fun confirmItem(itemId: String): Boolean {
        val sollaVex = sollaVexManager.getSollaVex() ?: return false
        val progress = sollaVex.progress ?: return false

        var result = false
        view?.setLoading(true)
        if (sollaVexManager.spendItem(progress.step, itemId)) {
            view?.onReady()
            showProgress()
            showPlayButton()
            checkReward()
            result = true
        } else
            router.showError()
        view?.setLoading(false)
        return result
    }

    /**
     * Starts with every item at index 0 using the first step's animation, then replays the
     * recorded progress items: a CLEANUP item is removed and a SELECT item is added at its
     * position in the progress list. For example, items [a, b] with progress [a, c], where a
     * belongs to a cleanup step and c to a select step, gives b at 0 and c at 1.
     */
    private suspend fun getInitialSkins(): List<RoomItem> {
        val sollaVex = sollaVexManager.getSollaVex() ?: return emptyList()
        val initialSkins = sollaVex.itemIds.map { id ->
            val firstStep = sollaVex.steps[0]
            RoomItem(0, id, firstStep.animation, firstStep.animationLoop)
        }.toMutableSet()

        val progress = sollaVex.progress
        progress?.items?.withIndex()?.forEach { (index, skinId) ->
            val step = sollaVex.steps.firstOrNull { it.items.contains(skinId) }!!
            when (step.action) {
                DecorAction.CLEANUP ->
                    initialSkins.firstOrNull { it.itemId == skinId }?.let { initialSkins.remove(it) }
                DecorAction.SELECT ->
                    initialSkins.add(RoomItem(index, skinId, step.animation, step.animationLoop))
            }
        }

        return initialSkins.toList()
    }

    private suspend fun init() {
        val sollaVex = sollaVexManager.getSollaVex()
        if (sollaVex != null) {
            view?.setEndDate(sollaVex.endDate)
        }
    }

    private suspend fun initScene() {
        val resources = sollaVexManager.getResources() ?: return

        val initialSkins = getInitialSkins()
        view?.loadRoomAssets(resources.roomJson, resources.roomAtlas, initialSkins)
    }

    private fun listenFinish() {
        coroutineScope.launch {
            sollaVexManager.getFinishEvents().collect(
                FinishEventCollector(this@SollaVexRoomPresenter2)
            )
        }
    }

    /**
     * True when the current step is done but its item is not yet recorded. With step 2 done, two
     * recorded items give true and three give false.
     */
    private suspend fun needChangeScene(): Boolean {
        val sollaVex = sollaVexManager.getSollaVex() ?: return false
        val progress = sollaVex.progress ?: return false

        return sollaVex.isStepDone && progress.items.size <= progress.step
    }

    private suspend fun needItemSelector(): Boolean {
        val sollaVex = sollaVexManager.getSollaVex() ?: return false
        val progress = sollaVex.progress ?: return false

        // Throws if the progress step index is past the last step.
        val step = sollaVex.steps[progress.step]
        return step.action == DecorAction.SELECT
    }

    /**
     * The loading indicator is hidden only when no puzzle is available; on success it stays on
     * while the game model is built and the game opens.
     */
    private fun playGame() {
        coroutineScope.launch {
            view?.showLoadingIndicator(true)
            val puzzle = sollaVexManager.getDecorPuzzle() ?: run {
                view?.showLoadingIndicator(false)
                return@launch
            }
            val gameModel = gameModelFactory.createGameModelAsync(
                puzzle.norsaTia,
                puzzle.difficulty,
            )
            view?.setGameStarting(true)
            router.openGame(gameModel)
        }
    }

    private suspend fun playStepActionSound(step: SollaVexStep) {
        val resources = sollaVexManager.getResources()
        if (resources != null) {
            // random() throws on an empty sound list; a name missing from the sound map passes
            // null on to playSound.
            val soundName = step.actionSound.random()
            musicManager.playSound(resources.sound[soundName])
        }
    }

    private suspend fun showItemSelector() {
        val sollaVex = sollaVexManager.getSollaVex()
        val resources = sollaVexManager.getResources()
        if (sollaVex == null || resources == null) {
            return
        }

        val progress = sollaVex.progress ?: return
        val position = sollaVex.steps[progress.step].itemSelectorPosition
        val itemIds = sollaVex.steps[progress.step].items
        // Every item of the step needs an icon, or the !! throws.
        val items = itemIds.map { ItemData(it, resources.itemIcon[it]!!) }

        view?.showItemSelector(position, items, resources.itemBg, resources.itemBgSelected)

        // The first option is previewed at once, before the user picks anything.
        val selected = itemIds.first()
        showRoomItem(selected)
    }

    private suspend fun showPlayButton() {
        val sollaVex = sollaVexManager.getSollaVex()
        // The button is hidden only when the event is finished and the current step is done.
        if (sollaVex != null && (!sollaVex.isFinished || !sollaVex.isStepDone)) {
            view?.onStart2()
        }
    }

    private suspend fun showProgress() {
        val sollaVex = sollaVexManager.getSollaVex()
        val resources = sollaVexManager.getResources()
        if (sollaVex == null || resources == null) {
            return
        }

        val progress = sollaVex.progress
        // Counts finished steps: step 2 done gives 3, so indices 0 to 2 are completed and index 3
        // is current. The fraction is (puzzle + 1) over the step's puzzle count, e.g. puzzle 1 of
        // 4 gives 0.5, and 0 once the step is done; every entry gets the same fraction.
        val done = progress?.let { it.step + if (sollaVex.isStepDone) 1 else 0 } ?: 0

        val completed = if (progress == null || sollaVex.isStepDone) {
            0f
        } else {
            val currentStep = sollaVex.steps[progress.step]
            (progress.puzzle + 1).toFloat() / currentStep.puzzles.size
        }
        val steps = sollaVex.steps.withIndex().map { (index, step) ->
            ProgressStep(
                index + 1,
                (done > index),
                (done == index),
                resources.actionIcon[step.actionIcon]!!,
                completed,
            )
        }

        view?.showItems(steps)
    }

    /**
     * Requires state and progress to exist; the chosen skin is previewed at the current step index
     * on top of the skins rebuilt from progress.
     */
    private suspend fun showRoomItem(skinId: String) {
        val initialSkins = getInitialSkins()
        val sollaVex = sollaVexManager.getSollaVex()!!
        val step = sollaVex.progress!!.step

        val eventStep = sollaVex.steps[step]

        view?.addSkin(initialSkins, RoomItem(step, skinId, eventStep.animation,
            eventStep.animationLoop))
    }

    /**
     * Scene assets load before the assembly retry, and activation always comes last in this
     * coroutine. listenFinish starts a separate coroutine, so finish events are collected while
     * this sequence is still running.
     */
    override fun attachView(view: GameView) {
        super.attachView(view)
        coroutineScope.launch {
            init()
            initScene()

            assembleFailed()

            if (!sollaVexManager.isFirstLaunch()) {
                if (!needChangeScene()) {
                    // Show progress only while playing step
                    showProgress()
                    showPlayButton()
                } else {
                    if (needItemSelector()) {
                        showItemSelector()
                    } else {
                        confirmCleanupItem()
                    }
                }

                checkReward()
            }

            sollaVexManager.activate(openType)
        }
        listenFinish()
    }

    override fun onItemClicked(item: ProgressStep) {
        // Only steps still ahead of the current one trigger addItem.
        if (!item.isCurrent && !item.isCompleted) {
            view?.addItem(item)
        }
    }

    override fun onItemSelected(id: String) {
        coroutineScope.launch {
            showRoomItem(id)
        }
    }

    override fun onExitRequested() {
        router.exit()
    }

    override fun onCloseClick() {
        view?.exit()
    }

    override fun onPlayClicked() {
        if (deviceHelper.isNetworkAvailable()) {
            playGame()
        } else
            router.showNoInternet()
    }

    override fun onConfirmItem(itemId: String) {
        coroutineScope.launch {
            val sollaVex = sollaVexManager.getSollaVex() ?: return@launch
            val currentStep = sollaVex.currentStep ?: return@launch
            // The sound plays before the spend, whether or not it then succeeds, and unlike the
            // cleanup path no skin preview follows.
            playStepActionSound(currentStep)
            confirmItem(itemId)
        }
    }

    override fun onDialogChanged(dialogName: String, isContinued: Boolean) {
        sollaVexManager.onDialogChanged(dialogName, isContinued)
    }

    override fun onPlayAmbientMusic(musicManager: SoundManager) {
        coroutineScope.launch {
            val sollaVex = sollaVexManager.getSollaVex()
            val resources = sollaVexManager.getResources()
            if (sollaVex != null && resources != null) {
                // A random room sound is looped; the !! throws when the map has no file for the
                // chosen name.
                val soundName = sollaVex.roomInfo.items.random()
                val sound = resources.sound[soundName]?.let { Uri.fromFile(it) }
                musicManager.playMusic(sound?.toString()!!, loop = true, handleErrors = false)
            }
        }
    }

    /**
     * FINISH_CONFIRM closes the view directly, FINISH closes it only when confirmFinish returns
     * true, and any other state is ignored.
     */
    private class FinishEventCollector(
        val presenter: SollaVexRoomPresenter2
    ) : ValueEmitter<EventState> {
        override suspend fun emit(value: EventState) = onFinishEvent(value)

        suspend fun onFinishEvent(value: EventState) {
            when (value) {
                EventState.FINISH_CONFIRM ->
                    presenter.view?.exit()
                EventState.FINISH ->
                    if (presenter.sollaVexManager.confirmFinish())
                        presenter.view?.exit()
                else -> Unit
            }
        }
    }
}
