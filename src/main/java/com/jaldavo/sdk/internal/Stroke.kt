package com.jaldavo.sdk.internal

/**
 * Draw style that outlines a shape.
 *
 * @param width the thickness of the shape outline
 * @param miter the miter value used for the outline
 * @param cap how the beginning and the end of a line are drawn
 * @param join how line segments are joined
 * @param pathEffect optional effect applied to the outline
 */
public class Stroke(
    public val width: Float = 0f,
    public val miter: Float = 4f,
    public val cap: CapStyle = DEFAULT_CAP,
    public val join: StrokeJoin = DEFAULT_JOIN,
    public val pathEffect: PathEffect? = null,
) : DrawStyle() {
    /**
     * Defaults for cap and join. Width 0f and miter 4f are given inline in the constructor
     * instead.
     */
    public companion object {
        private val DEFAULT_CAP: CapStyle = CapStyle.Butt
        private val DEFAULT_JOIN: StrokeJoin = StrokeJoin.Miter
    }

    /**
     * Equality covers all five properties. pathEffect uses its own equals, and a null one matches
     * only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Stroke) return false

        if (width != other.width) return false
        if (miter != other.miter) return false
        if (cap != other.cap) return false
        if (join != other.join) return false
        if (pathEffect != other.pathEffect) return false

        return true
    }

    /**
     * Mixes the same five fields as equals, using the usual 31 multiplier. A null pathEffect adds
     * 0.
     */
    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + miter.hashCode()
        result = 31 * result + cap.hashCode()
        result = 31 * result + join.hashCode()
        result = 31 * result + (pathEffect?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Stroke(width=$width, miter=$miter, cap=$cap, join=$join, pathEffect=$pathEffect)"
    }
}
