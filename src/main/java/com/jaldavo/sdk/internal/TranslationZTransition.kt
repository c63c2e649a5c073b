/*
 * Animates a view's translationZ as an androidx Transition. Both capture hooks store the current
 * value under one key, and createAnimator builds a float animator between the stored start and end
 * values.
 */
package com.jaldavo.sdk.internal

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionValues

class TranslationZTransition : Transition() {
    private fun recordTranslationZ(values: TransitionValues) {
        val view = values.view
        // Start and end captures must use this same key, since createAnimator reads both values
        // back by it.
        values.values["TranslationTransition:translationZ"] = view.translationZ
    }

    override fun captureEndValues(values: TransitionValues) {
        recordTranslationZ(values)
    }

    override fun captureStartValues(values: TransitionValues) {
        recordTranslationZ(values)
    }

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {
        if (startValues == null || endValues == null) {
            return null
        }

        val view = endValues.view
        val startTranslationZ = startValues.values["TranslationTransition:translationZ"] as Float
        val endTranslationZ = endValues.values["TranslationTransition:translationZ"] as Float
        // Equal values yield no animator, so unchanged views are skipped; for example, 4f to 4f
        // animates nothing.
        if (startTranslationZ == endTranslationZ) return null

        return ObjectAnimator.ofFloat(
            view,
            View.TRANSLATION_Z,
            startTranslationZ,
            endTranslationZ
        )
    }
}
