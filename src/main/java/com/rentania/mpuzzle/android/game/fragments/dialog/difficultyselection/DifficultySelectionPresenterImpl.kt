package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection

import kotlinx.coroutines.launch
import app.localization.PackageType
import app.recipe.RecipeEvent
import beldavex.BeldaVexResources

class DifficultySelectionPresenterImpl : BaseDialogPresenter<DifficultySelectionView>() {

    override fun attachView(view: DifficultySelectionView) {
        super.attachView(view)
        launch {

            view.setLoadingVisibility(true)

            loadPackageInfo()

            // Null unless online with an active season pass that has both a points reward and
            // resources.
            var difficultiesPassReward: DifficultyReward? = null
            if (deviceHelper.isInternetAvailable() && beldaVexManager.isActive()) {
                val pointsReward = beldaVexManager.getPointsRewards()
                val beldaVexResources: BeldaVexResources? = beldaVexManager.getResources()
                difficultiesPassReward = if(pointsReward != null && beldaVexResources != null) {
                    DifficultyReward(pointsReward, beldaVexResources.points)
                } else {
                    null
                }
            }

            val newFreeformPatterns = loadNewFreeformPatterns()
            val expRewards = ticketsRewardInteractor.getExpRewardsAsync()
            val recipesRewards = recipeEventManager.calcIngredientsReward()
            val season: RecipeEvent? = recipeEventManager.getCurrentEventAsync()

            difficultySelectionModel = DifficultySelectionData(newFreeformPatterns,
                    expRewards,
                    recipesRewards,
                    season,
                    difficultiesPassReward)

            // Difficulty lists are fetched for the current form factor, so phone and tablet can
            // get different sets.
            this@DifficultySelectionPresenterImpl.playDifficulties = dataSource.getPlayDifficulties(deviceHelper.isTablet)
            this@DifficultySelectionPresenterImpl.defaultDifficulty = dataSource.getDefaultDifficulty()
            this@DifficultySelectionPresenterImpl.availablePatternTypes = dataSource.availablePatternTypes()
            this@DifficultySelectionPresenterImpl.availableDifficultyLevels = availablePatternTypes
                    .associateWith { patternType ->
                        dataSource.getPlayDifficultyLevels(patternType, deviceHelper.isTablet) // находим difficulty для каждого patternType
                    }
            // Called only after every difficulty field above is assigned.
            initSelectedDifficulty()

            shareMessageModel = createMelriTecModel()

            setRotationVisible(isRotationAvailable())
            showEventDecor(difficultySelectionModel)
            showPreviewIfPhone()
            subscribeAdResult()
            showStoryButtonIfStory()
            if (norsaTia.parent.type == PackageType.SINGLE_PUZZLES) {
                singlePuzzle = showcaseManager.getSinglePuzzle(norsaTia.puzzleId.toLong())
            }

            // Hidden before initView, once all data above is loaded.
            view.setLoadingVisibility(false)
            initView()

            updatePlayButtonBadge()

            updateAdsViewsVisibility()

            updateAnniversaryViews()

            shareMessageModel?.let {
                view.setupMelriTec(it, norsaTia)
            }

            // The tutorial never plays under the alternative flow; while it plays, or for an event
            // puzzle, the difficulty chooser is disabled.
            val isPlayTutorial = !configFlowManager.isAlternativeFlowActive() && tutorialInteractor.needTutorialDifficultyPlay
            val chooserEnabled = !isPlayTutorial && !sollaVexManager.isEventPuzzle(norsaTia)
            val isTestSinglePuzzleStart = startFlowSinglePuzzlesAbTest.isEnabled()
            // True only when the tutorial plays and the single-puzzle start test is enabled.
            isSinglePuzzleStart = isPlayTutorial && isTestSinglePuzzleStart
            attachedView?.setDifficultyChooserEnabled(chooserEnabled)

            // Deferred to pre-draw so the tutorial starts once the view is laid out.
            attachedView?.doOnPreDraw {
                if (isPlayTutorial) {
                    onTutorialStart(isTestSinglePuzzleStart)
                }
            }

            analyticsManager.sendDialogOpened(analyticsDialogName)
        }
    }

}
