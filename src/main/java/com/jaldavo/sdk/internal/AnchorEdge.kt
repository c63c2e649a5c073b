package com.jaldavo.sdk.internal

/**
 * Identifies a side or a center line of a component by its string key.
 */
enum class AnchorEdge(override val key: String) : KeyProvider {
    /** The left edge. */
    Left("left"),

    /** The top edge. */
    Top("top"),

    /** The right edge. */
    Right("right"),

    /** The bottom edge. */
    Bottom("bottom"),

    /** The center along the X axis. */
    CenterX("centerX"),

    /** The center along the Y axis. */
    CenterY("centerY");

    /**
     * An empty companion lets extensions be declared on AnchorEdge.Companion.
     */
    companion object
}
