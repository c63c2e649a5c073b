/*
 * Immutable tutorial state: the step list, every target by key, the current step index and two
 * flags.
 */
package com.jaldavo.sdk.internal

import tutorial.TutorialTarget
import tutorial.TutorialStep

data class TutorialModel(
    val isTutorialEnabled: Boolean = false,
    val steps: List<TutorialStep> = emptyList(),
    val allTargets: Map<String, TutorialTarget> = emptyMap(),
    val currentStepIndex: Int = 0,
    val isTutorialFinished: Boolean = false
) {
    /**
     * Null when currentStepIndex is outside steps, for example with an empty list or past the last
     * step.
     */
    val currentStep: TutorialStep?
        get() = steps.getOrNull(currentStepIndex)
        
    val currentTargets: List<TutorialTarget>
        get() {
            val step = currentStep ?: return emptyList()
            val targetKeys = step.targetKeys ?: return emptyList()
            
            // Keys missing from allTargets are dropped. A step listing keys a and b, where only a
            // exists, yields one target.
            return targetKeys.mapNotNull { key ->
                allTargets[key]
            }.toList()
        }
}
