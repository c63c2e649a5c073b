package com.jaldavo.sdk.internal

/**
 * Starts the play flow only when flag is true, passing startFlag through unchanged.
 */
private fun DifficultySelectionPresenterImpl.applyFlag(flag: Boolean, presenter: DifficultySelectionPresenterImpl, startFlag: Boolean) {
    if (flag) {
        presenter.callStartPlayFlow(startFlag)
    }
}

/**
 * The loading indicator stays on until every load and setter below has run.
 */
internal suspend fun DifficultySelectionPresenterImpl.attachViewFlow(difficultyView: DifficultyView) {
    difficultyView.setLoading(true)

    setupPackageInfoSuspend()

    // Season pass rewards are only loaded when the feature is supported and the season is active
    val expRewardMap = if (deviceHelper.isBeldaVexSupported() && beldaVexManager.isSeasonActive()) {
        val rewards = beldaVexManager.loadExpRewards()
        val currentPuzzle = beldaVexManager.loadCurrentPuzzle()

        // Season pass rewards need both the reward map and the current puzzle; if either is
        // missing, no map is built.
        if (rewards != null && currentPuzzle != null) {
            ExpRewardMap(
                map = rewards,
                totalExp = currentPuzzle.totalExp()
            )
        } else {
            null
        }
    } else {
        null
    }

    setDifficultySelectionModel(
        DifficultySelectionModel(
            callGetNewFreeformPatterns(),
            ticketsRewardInteractor.loadTicketRewards(),
            recipeEventManager.getRewardCounts(),
            recipeEventManager.loadRecipeEvent(),
            expRewardMap
        )
    )

    setPlayDifficulties(playDiffLevelsInteractor.loadPlayDifficulties(deviceHelper.isTablet()))
    setDefaultDifficulty(playDiffLevelsInteractor.loadDefaultDifficulty())
    setAvailablePatternTypes(playDiffLevelsInteractor.loadPatternTypes())

    // This must come after setAvailablePatternTypes, because associateWith reads
    // availablePatternTypes.
    setAvailableDifficultyLevels(
        availablePatternTypes.associateWith {
            playDiffLevelsInteractor.loadDifficultyLevels(it, deviceHelper.isTablet())
        }
    )

    callInitSelectedDifficulty()
    setHiddenPuzzleMessage(callCreateMelriTecModel())
    setPanelVisible(callCanRotatePattern())

    callUpdatePuzzleIcons(difficultySelectionModel)
    callShowNorsaTia()
    callSubscribeToPurchaseResult()
    callShowPuzzleDescription()

    if (norsaTia.packageInfo.type == PackageType.SINGLE_PUZZLES) {
        setSinglePuzzle(showcaseManager.loadSinglePuzzle(norsaTia.puzzleId.toLong()))
    }

    difficultyView.setLoading(false)
    callRefreshView()
    callShowVipOrCoinsDialog()
    callUpdateAdsViewsVisibility()
    callUpdateAnniversaryViews()

    sharedHiddenMessage?.let {
        difficultyView.showHiddenMessage(it, norsaTia)
    }

    val isTutorialVisible =
        !configFlowManager.isLoaded() &&
                tutorialInteractor.isTutorialPending()

    // The play tutorial is hidden while the main tutorial shows or when decor should be shown.
    val isPlayTutorialVisible =
        !isTutorialVisible &&
                !sollaVexManager.shouldShowDecor(norsaTia)

    val isStartFlowEnabled = startFlowAbTest.isEnabled()

    setSinglePuzzleFlow(isTutorialVisible && isStartFlowEnabled)

    view?.setPlayTutorialVisible(isPlayTutorialVisible)

    // The start flow is deferred until the view is ready; with no view attached it never runs.
    view?.runWhenReady {
            applyFlag(
                isTutorialVisible,
                this@attachViewFlow,
                isStartFlowEnabled
            )
    }

    analyticsManager.logDialog(analyticsDialogName)
}
