/*
 * Picks the scroll container to hand to Android scroll capture and tracks whether capture is
 * scrolling. requestScrollCapture gives its session this helper as listener. The session's start
 * and end calls then flip the state that isScrolling() reads.
 */
package com.jaldavo.sdk.internal

import android.graphics.Point
import android.view.ScrollCaptureTarget
import android.view.View
import java.util.function.Consumer
import kotlin.coroutines.CoroutineContext
import android.view.ScrollCaptureSession
import app.target.Listener

class ScrollCaptureHelper : ScrollCaptureSession.Listener {
    private val isScrolling = mutableStateOf(false)
    fun isScrolling(): Boolean {
        return isScrolling.value
    }

    override fun onScrollStart() {
        setScrolling(true)
    }

    override fun onScrollEnd() {
        setScrolling(false)
    }

    private fun setScrolling(isScrolling: Boolean) {
        this.isScrolling.value = isScrolling
    }

    fun requestScrollCapture(
        view: View,
        semanticsOwner: SemanticsTree,
        coroutineContext: CoroutineContext,
        targets: Consumer<ScrollCaptureTarget>
    ) {
        val currentTargets = MutableVector(arrayOfNulls<ScrollCaptureCandidate>(16), 0)
        val root = semanticsOwner.createConfiguration()
        // Collects every candidate in the semantics tree, starting from the root at depth 0.
        ScrollCaptureTraversal.traverse(root, 0, currentTargets::add)
        // Sorts ascending by depth, then by viewport top. The last item is the deepest and, among
        // equal depths, the lowest. For example, (depth 1, top 50), (2, 10) and (2, 300) picks (2,
        // 300).
        currentTargets.sort(compareBy(
            ScrollCaptureCandidate::depth,
            { it.viewportBoundsInWindow.top }
        ))
        // The last candidate after sorting is the one to capture.
        val candidate = (if (currentTargets.size != 0) currentTargets.content[currentTargets.size - 1] else null)
            ?: return
        val coroutineScope = createScope(coroutineContext)
        val session = ScrollCaptureSession(
            candidate.node,
            candidate.viewportBoundsInWindow,
            coroutineScope,
            this,
            view
        )
        // Bounds come from boundsInWindow rounded to whole pixels, and the point from the
        // viewport's packed position. scrollBounds is then set to the full viewport.
        targets.accept(
            ScrollCaptureTargetFactory.createScrollTarget(
                view,
                candidate.boundsInWindow.toRect().roundToIntRect().toAndroidRect(),
                candidate.viewportBoundsInWindow.packedPosition().let { Point(it.x, it.y) },
                ScrollCaptureCallbackAdapter.adapt(session)
            ).apply {
                scrollBounds = candidate.viewportBoundsInWindow.toAndroidRect()
            }
        )
    }
}
