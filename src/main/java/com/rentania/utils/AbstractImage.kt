/*
 * Pairs an image path with a flag saying whether the path names an asset.
 */
package com.rentania.utils

data class AbstractImage(
    val path: String,
    val isAsset: Boolean,
)
