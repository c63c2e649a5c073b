/*
 * Reports a composable's window bounds as a tutorial target event each time layout positions it.
 */
package tutorial

import android.graphics.Rect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import com.evrito.feature.beldavex.presentation.main.MainScreenEvent

internal fun Modifier.tutorialTarget(
    enabled: Boolean,
    key: String,
    shape: TargetShape,
    paddingPx: Float = 0f,
    onEvent: (MainScreenEvent) -> Unit,
): Modifier {
    // A disabled target gets the modifier back unchanged, so no event is ever sent for it.
    if (!enabled) return this
    return this.then(
        Modifier.onGloballyPositioned {
            val bounds = it.boundsInWindow()
            // Float bounds are truncated toward zero, so a left edge of 10.7 becomes 10.
            val rect = Rect(
                bounds.left.toInt(),
                bounds.top.toInt(),
                bounds.right.toInt(),
                bounds.bottom.toInt(),
            )
            onEvent(MainScreenEvent.OnAddedTutorialTarget(TutorialTarget(key, rect, shape, paddingPx)))
        },
    )
}
