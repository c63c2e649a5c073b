/*
 * Draws a vector path with an optional fill and an optional stroke. Both are drawn from
 * trimmedPath, the part of the path between trimStart and trimEnd, shifted by trimOffset. Each
 * setter calls invokeCallback, and path, trim and stroke setters also raise one of three dirty
 * flags. apply then recomputes lazily: the base path from segments, then the trim, then the
 * Stroke. basePath is reused, and trimmedPath aliases it while no trimming applies.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.PathSegment

class TrimPathPainter : ActionHolder() {

    private val basePath = createPath()
    /**
     * Points at basePath itself while the path is untrimmed. A separate Path is created only once
     * trimming is first needed.
     */
    private var trimmedPath = basePath

    private var cachedStrokeStyle: Stroke? = null



    /**
     * Created on the first trim calculation, and NONE mode adds no locking.
     */
    private val pathMeasure: PathMeasureCompat by lazy(LazyThreadSafetyMode.NONE) { pathMeasure() }

    private var needsPathRebuild = true
    private var needsTrimUpdate = false
    private var needsStyleRebuild = true


    var tag: String = ""
        set(value) {
            field = value
            invokeCallback()
        }

    var backgroundBrush: Brush? = null
        set(value) {
            field = value
            invokeCallback()
        }
    var backgroundAlpha = 1f
        set(value) {
            field = value
            invokeCallback()
        }

    var segments: List<PathSegment> = VectorDefaults.emptyPath()
        set(value) {
            field = value
            needsPathRebuild = true
            invokeCallback()
        }
    var fillType = VectorDefaults.defaultFillType()
        set(value) {
            field = value
            // Applied to the current trimmedPath, so when that is basePath the base path's fill
            // type changes too.
            trimmedPath.fillType = value
            invokeCallback()
        }

    var foregroundBrush: Brush? = null
        set(value) {
            field = value
            invokeCallback()
        }
    var foregroundAlpha = 1f
        set(value) {
            field = value
            invokeCallback()
        }

    var strokeCap = VectorDefaults.defaultStrokeCap()
        set(value) {
            field = value
            needsStyleRebuild = true
            invokeCallback()
        }
    var strokeJoin = VectorDefaults.defaultStrokeJoin()
        set(value) {
            field = value
            needsStyleRebuild = true
            invokeCallback()
        }
    var miterLimit = 4f
        set(value) {
            field = value
            needsStyleRebuild = true
            invokeCallback()
        }
    var strokeWidth = 0f
        set(value) {
            field = value
            needsStyleRebuild = true
            invokeCallback()
        }

    var trimStart = 0f
        set(value) {
            field = value
            needsTrimUpdate = true
            invokeCallback()
        }
    var trimEnd = 1f
        set(value) {
            field = value
            needsTrimUpdate = true
            invokeCallback()
        }
    var trimOffset = 0f
        set(value) {
            field = value
            needsTrimUpdate = true
            invokeCallback()
        }

    /**
     * Writes the segments into basePath. The trim is then recomputed because it is derived from
     * the base path.
     */
    private fun rebuildPath() {
        segments.applySegments(basePath)
        updateTrimmedPath()
    }

    private fun updateTrimmedPath() {
        // Skips measuring for the full 0..1 range and draws basePath directly.
        if (trimStart == 0f && trimEnd == 1f) {
            trimmedPath = basePath
            return
        }
        if (trimmedPath == basePath) {
            trimmedPath = createPath()
        } else {
            // Saves the fill type and restores it after reset.
            val fillType = trimmedPath.fillType
            trimmedPath.reset()
            trimmedPath.fillType = fillType
        }
        pathMeasure.setPath(basePath, false)
        val length = pathMeasure.length
        // Worked example with length 100, trimStart 0.25, trimEnd 0.75 and trimOffset 0.5: start
        // is 75 and end is 1.25 % 1 × 100 = 25. Since start > end, two segments are added, 75..100
        // and 0..25, wrapping past the path's end.
        val start = (trimStart + trimOffset) % 1f * length
        val end = (trimEnd + trimOffset) % 1f * length
        if (start > end) {
            pathMeasure.getSegment(start, length, trimmedPath, true)
            pathMeasure.getSegment(0f, end, trimmedPath, true)
        } else {
            pathMeasure.getSegment(start, end, trimmedPath, true)
        }
    }

    override fun apply(drawScope: DrawScope) {
        // when runs only the first true branch. A path rebuild already recomputes the trim, so
        // both flags can be cleared afterwards.
        when {
            needsPathRebuild -> rebuildPath()
            needsTrimUpdate -> updateTrimmedPath()
        }
        needsPathRebuild = false
        needsTrimUpdate = false

        backgroundBrush?.let { brush ->
            drawScope.drawPath(trimmedPath, brush, backgroundAlpha)
        }
        foregroundBrush?.let { brush ->
            var strokeStyle = cachedStrokeStyle
            // The Stroke is rebuilt only after a stroke property changes and only while a
            // foreground brush exists, so needsStyleRebuild stays set when there is no brush.
            if (needsStyleRebuild || strokeStyle == null) {
                strokeStyle = Stroke(
                    width = strokeWidth,
                    miter = miterLimit,
                    cap = strokeCap,
                    join = strokeJoin,
                )
                cachedStrokeStyle = strokeStyle
                needsStyleRebuild = false
            }
            drawScope.drawPath(trimmedPath, brush, alpha = foregroundAlpha, style = strokeStyle)
        }
    }

    override fun toString(): String {
        return basePath.toString()
    }
}
