/*
 * Tutorial state in which currentStepIndex selects a step, whose targetKeys are looked up in
 * allTargets.
 */
package tutorial

data class TutorialModel(
    val isTutorialEnabled: Boolean = false,
    val steps: List<TutorialStep> = emptyList(),
    val allTargets: Map<String, TutorialTarget> = emptyMap(),
    val currentStepIndex: Int = 0,
    val isTutorialFinished: Boolean = false
) {
    /**
     * Null whenever the index is out of range, such as when steps is empty.
     */
    val currentStep: TutorialStep? get() = steps.getOrNull(currentStepIndex)
    /**
     * Keys missing from allTargets are skipped, and having no current step gives an empty list.
     */
    val currentTargets: List<TutorialTarget>
        get() = currentStep?.targetKeys?.mapNotNull { allTargets[it] } ?: emptyList()
}
