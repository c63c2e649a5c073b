/*
 * Animation callback that reports whether the system bars are visible when an animation involving
 * them starts, holding its view only weakly so that the callback does not keep it alive.
 */
package com.jaldavo.sdk.internal

import android.view.View
import java.lang.ref.WeakReference
import androidx.core.view.ViewCompat
import android.view.WindowInsets
import app.layout.Bounds
import com.rentania.utils.Callback

class SystemBarsAnimationCallback(
    view: View,
    private val onAnimationStart: (Boolean) -> Unit
) : Animation2.Callback(0) {

    private val viewRef: WeakReference<View> = WeakReference(view)

    override fun onStart(
        animation: Animation2,
        bounds: Animation2.Bounds
    ): Animation2.Bounds {
        if (animation.hasSystemBarsAnimation()) {
            // A collected view is skipped silently, with no notification.
            val view = viewRef.get() ?: return super.onStart(animation, bounds)
            // Visibility is read from the root insets at start; when there are no insets, it is
            // reported as false.
            val appeared = ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsets.Type.systemBars()) ?: false
            onAnimationStart.invoke(appeared)
        }
        return super.onStart(animation, bounds)
    }

    override fun onProgress(
        insets: WindowInsets,
        runningAnimations: MutableList<Animation2>
    ): WindowInsets {
        // Insets pass through unchanged, because only the start of the animation is of interest.
        return insets
    }

    private fun Animation2.hasSystemBarsAnimation(): Boolean {
        // True when the animation's type mask shares any bit with the system-bars type.
        return (typeMask and WindowInsets.Type.systemBars()) != 0
    }
}
