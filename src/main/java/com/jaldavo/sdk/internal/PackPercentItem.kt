/*
 * A pack event that also carries an integer `percent` value.
 */
package com.jaldavo.sdk.internal

internal class PackPercentItem(packId: String, val percent: Int) : PackEvent(
    packId,
)
