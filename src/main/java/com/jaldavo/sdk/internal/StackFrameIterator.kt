/*
 * Holds one frame's metadata and hands out its source locations one by one, optionally cycling
 * back to a repeat offset.
 */
package com.jaldavo.sdk.internal

internal class StackFrameIterator(
    val name: String?,
    val sourceFile: String?,
    val packageHash: Int,
    private val locations: List<SearchMatch>,
    private val repeatOffset: Int,
    val parameters: List<SortedParameter>?,
    val isCall: Boolean,
    val isInline: Boolean
) {
    private var locationIndex = 0
    fun getNextLocation(): SourceLocation? {
        // After the end, a non-negative repeatOffset wraps around, e.g. three locations with
        // offset 1 yield 0,1,2,1,2,...; a negative offset, or one not below the size, returns null
        // from then on.
        if (locationIndex >= locations.size && repeatOffset >= 0) {
            locationIndex = repeatOffset
        }
        return if (locationIndex < locations.size) {
            val profile = locations[locationIndex++]
            SourceLocation(profile.lineNumber, profile.offset, profile.length, sourceFile, packageHash)
        } else {
            null
        }
    }
}
