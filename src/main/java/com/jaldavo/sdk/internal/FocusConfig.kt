package com.jaldavo.sdk.internal

/**
 * needConsumeTouchInFocusArea is false unless passed.
 */
class FocusConfig(
    val focusTargets: List<FocusTarget>,
    val animationSteps: List<AnimationStep>,
    val needConsumeTouchInFocusArea: Boolean = false
)
