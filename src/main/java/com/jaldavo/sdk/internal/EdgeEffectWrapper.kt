/*
 * Holds up to eight lazily created glow effects tinted with glowColor: a front and a back
 * EdgeEffect for each side. Getters create an effect on first use and size it from the last size
 * passed to applySize, and applySize resizes only effects that already exist, so sizing works in
 * either order. The Animating properties report front effects not yet finished, and the Stretched
 * ones report a nonzero stretch distance; all return false for effects never created. finishAll
 * stops every created effect at once.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.widget.EdgeEffect

internal class EdgeEffectWrapper(
    private val context: Context,
    private val glowColor: Int
) {
    /**
     * These static accessors read the front fields without creating them, so callers get null for
     * an edge not yet requested.
     */
    companion object {
        @JvmStatic
        fun topEdgeOf(v: EdgeEffectWrapper): EdgeEffect? = v.topEdge

        @JvmStatic
        fun bottomEdgeOf(v: EdgeEffectWrapper): EdgeEffect? = v.bottomEdge

        @JvmStatic
        fun rightEdgeOf(v: EdgeEffectWrapper): EdgeEffect? = v.rightEdge

        @JvmStatic
        fun leftEdgeOf(v: EdgeEffectWrapper): EdgeEffect? = v.leftEdge
    }

    private var topEdge: EdgeEffect? = null
    private var bottomEdge: EdgeEffect? = null
    private var rightEdge: EdgeEffect? = null
    private var leftEdge: EdgeEffect? = null

    /**
     * Back effects are sized with the axes opposite to the front effect on the same side.
     */
    private var topBackEdge: EdgeEffect? = null
    private var bottomBackEdge: EdgeEffect? = null
    private var rightBackEdge: EdgeEffect? = null
    private var leftBackEdge: EdgeEffect? = null

    // Packed size: width in the high 32 bits, height in the low 32 bits.
    private var lastSize: Long = PackedSize.zero()

    private fun createEdgeEffect(orientation: Orientation3): EdgeEffect {
        return EdgeEffectHelper.createEdgeEffect(context).apply {
            color = glowColor
            // With no size recorded yet (zero), the new effect keeps its default size until
            // applySize is called.
            if (!PackedSize.isEqual(lastSize, PackedSize.zero())) {
                // Vertical effects (top, bottom, left back and right back) get width then height;
                // horizontal ones get them swapped. Example: a 300x200 size gives setSize(300,
                // 200) for top and setSize(200, 300) for left.
                if (orientation == Orientation3.Vertical) {
                    setSize((lastSize shr 32).toInt(), (lastSize and 0xffffffffL).toInt())
                } else {
                    setSize((lastSize and 0xffffffffL).toInt(), (lastSize shr 32).toInt())
                }
            }
        }
    }

    private fun isEffectAnimating(edge: EdgeEffect?): Boolean {
        return edge != null && !edge.isFinished
    }

    /**
     * Checks the helper's reported distance, not isFinished, so a null or zero-distance effect
     * reads as not stretched.
     */
    private fun isEffectStretched(edge: EdgeEffect?): Boolean {
        return edge != null && EdgeEffectHelper.getDistance(edge) != 0f
    }

    // isAnimating
    val isTopAnimating: Boolean get() = isEffectAnimating(topEdge)
    val isBottomAnimating: Boolean get() = isEffectAnimating(bottomEdge)
    val isRightAnimating: Boolean get() = isEffectAnimating(rightEdge)
    val isLeftAnimating: Boolean get() = isEffectAnimating(leftEdge)

    // isStretched
    val isTopStretched: Boolean get() = isEffectStretched(topEdge)
    val isBottomStretched: Boolean get() = isEffectStretched(bottomEdge)
    val isRightStretched: Boolean get() = isEffectStretched(rightEdge)
    val isLeftStretched: Boolean get() = isEffectStretched(leftEdge)

    // isBackStretched
    val isTopBackStretched: Boolean get() = isEffectStretched(topBackEdge)
    val isBottomBackStretched: Boolean get() = isEffectStretched(bottomBackEdge)
    val isRightBackStretched: Boolean get() = isEffectStretched(rightBackEdge)
    val isLeftBackStretched: Boolean get() = isEffectStretched(leftBackEdge)

    /**
     * Each getter caches the new effect in its field, so later calls, applySize and finishAll
     * reach the same instance.
     */
    fun getTopEdge(): EdgeEffect {
        return topEdge ?: createEdgeEffect(Orientation3.Vertical).also {
            topEdge = it
        }
    }

    fun getBottomEdge(): EdgeEffect {
        return bottomEdge ?: createEdgeEffect(Orientation3.Vertical).also {
            bottomEdge = it
        }
    }

    fun getRightEdge(): EdgeEffect {
        return rightEdge ?: createEdgeEffect(Orientation3.Horizontal).also {
            rightEdge = it
        }
    }

    fun getLeftEdge(): EdgeEffect {
        return leftEdge ?: createEdgeEffect(Orientation3.Horizontal).also {
            leftEdge = it
        }
    }

    fun getTopBackEdge(): EdgeEffect {
        return topBackEdge ?: createEdgeEffect(Orientation3.Horizontal).also {
            topBackEdge = it
        }
    }

    fun getBottomBackEdge(): EdgeEffect {
        return bottomBackEdge ?: createEdgeEffect(Orientation3.Horizontal).also {
            bottomBackEdge = it
        }
    }

    fun getRightBackEdge(): EdgeEffect {
        return rightBackEdge ?: createEdgeEffect(Orientation3.Vertical).also {
            rightBackEdge = it
        }
    }

    fun getLeftBackEdge(): EdgeEffect {
        return leftBackEdge ?: createEdgeEffect(Orientation3.Vertical).also {
            leftBackEdge = it
        }
    }

    /**
     * Apply size to all allocated edge-effect widgets.
     */
    fun applySize(size: Long) {
        // Stored first so effects created later by createEdgeEffect use this size too.
        lastSize = size
        val w = (size shr 32).toInt()
        val h = (size and 0xffffffffL).toInt()
        leftEdge?.setSize(h, w)
        topEdge?.setSize(w, h)
        bottomEdge?.setSize(w, h)
        rightEdge?.setSize(h, w)
        leftBackEdge?.setSize(w, h)
        rightBackEdge?.setSize(w, h)
        topBackEdge?.setSize(h, w)
        bottomBackEdge?.setSize(h, w)
    }

    /**
     * Only effects already created are finished; none are allocated here.
     */
    fun finishAll() {
        leftEdge?.finish()
        topEdge?.finish()
        bottomEdge?.finish()
        rightEdge?.finish()
        leftBackEdge?.finish()
        rightBackEdge?.finish()
        topBackEdge?.finish()
        bottomBackEdge?.finish()
    }
}
