/*
 * Tells onAnimationStart whether the keyboard is being shown or hidden each time an IME inset
 * animation starts. Other inset animations are ignored, and insets pass through onProgress
 * unchanged. DISPATCH_MODE_STOP keeps the animation from being sent on to child views.
 */
package com.rentania.utils

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import java.lang.ref.WeakReference

class ImeAnimationCallback(
    view: View,
    private val onAnimationStart: (isShown: Boolean) -> Unit
) : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {

    /**
     * Held weakly so that the callback does not keep the view alive; once the view is gone,
     * onStart skips the report.
     */
    private val viewRef = WeakReference(view)

    private fun isImeAnimation(animation: WindowInsetsAnimationCompat): Boolean {
        // typeMask can combine several inset types, so the IME bit is tested on its own.
        return (animation.typeMask and WindowInsetsCompat.Type.ime()) != 0
    }

    override fun onStart(
        animation: WindowInsetsAnimationCompat,
        bounds: WindowInsetsAnimationCompat.BoundsCompat,
    ): WindowInsetsAnimationCompat.BoundsCompat {
        if (isImeAnimation(animation)) {
            val view = viewRef.get() ?: return super.onStart(animation, bounds)

            // By onStart the layout already reflects the animation's end state, so IME visibility
            // tells whether the keyboard is opening or closing.
            val insets = ViewCompat.getRootWindowInsets(view)
            val isShownIme = insets?.isVisible(WindowInsetsCompat.Type.ime()) == true
            onAnimationStart(isShownIme)
        }
        return super.onStart(animation, bounds)
    }

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: MutableList<WindowInsetsAnimationCompat>,
    ): WindowInsetsCompat {
        return insets
    }
}
