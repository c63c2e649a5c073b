/*
 * Data class pairing a fetched SpriteFrame with its sampling flag and DataSource5.
 */
package com.jaldavo.sdk.internal

data class ImageFetchResult(
    val image: SpriteFrame,
    val isSampled: Boolean,
    val dataSource: DataSource5,
) : FetchResult
