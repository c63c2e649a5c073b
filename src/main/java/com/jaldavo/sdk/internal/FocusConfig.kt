/*
 * Holds the focus targets, the animation steps and whether touches in the focus area are consumed.
 */
package com.jaldavo.sdk.internal

import app.tutorial.AnimationStep
import app.focus.FocusTarget

class FocusConfig(
    val focusTargets: List<FocusTarget>,
    val animationSteps: List<AnimationStep>,
    val needConsumeTouchInFocusArea: Boolean = false
)
