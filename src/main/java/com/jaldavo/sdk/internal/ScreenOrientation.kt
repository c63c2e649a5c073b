package com.jaldavo.sdk.internal

/**
 * This class represents the screen orientations.
 */
public enum class ScreenOrientation(
    override val key: String,
    // Activity screen orientation constant
    public val activityOrientation: Int
) : Keyed {
    Portrait("portrait", 7),
    Landscape("landscape", 6);

    /**
     * An empty companion lets extensions be declared on ScreenOrientation.Companion.
     */
    public companion object
}
