package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.interactor.TutorialInteractor

/**
 * Implementation of [ResolveStartScreenUseCase] that determines the appropriate start screen
 * based on an A/B testing condition and tutorial status:
 *
 * - Returns [SelectorType.PACKAGE_SELECTOR] if [StartFlowSinglePuzzlesAbTest] indicates this path,
 *   and also calls [TutorialInteractor.setShown] with `false`.
 * - Returns [SelectorType.TUTORIAL_PUZZLES_SELECTOR] if the tutorial is still required
 *   by [TutorialInteractor].
 * - Otherwise, returns [SelectorType.PACKAGE_SELECTOR].
 *
 * This class acts as a simple use-case for deciding which puzzle pack or selector screen
 * should be presented initially.
 *
 * @property startFlowSinglePuzzlesAbTest Provides logic for single puzzles A/B testing.
 * @property tutorialInteractor Manages tutorial state (shown/required).
 */
class ResolveStartScreenUseCaseImpl(
    private val startFlowSinglePuzzlesAbTest: StartFlowSinglePuzzlesAbTest,
    private val tutorialInteractor: TutorialInteractor
) : ResolveStartScreenUseCase {

    override suspend fun invoke(): SelectorType {
        return when {
            // Order matters here. When the A/B test is on, the package selector wins even if the
            // tutorial is still required, and the shown flag is set to false first.
            startFlowSinglePuzzlesAbTest.isEnabled() -> {
                tutorialInteractor.setShown(false)
                SelectorType.PACKAGE_SELECTOR
            }
            // This branch is reached only when the A/B test is off.
            tutorialInteractor.isTutorialRequired() -> {
                SelectorType.TUTORIAL_PUZZLES_SELECTOR
            }
            else -> SelectorType.PACKAGE_SELECTOR
        }
    }
}
