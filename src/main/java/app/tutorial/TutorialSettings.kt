/*
 * Holds the focus areas and animation steps for one tutorial; touch consumption defaults off.
 */
package app.tutorial

import app.focus.FocusTarget

class TutorialSettings(
    val focusTargets: List<FocusTarget>,
    val animationSteps: List<AnimationStep>,
    val needConsumeTouchInFocusArea : Boolean = false
)
