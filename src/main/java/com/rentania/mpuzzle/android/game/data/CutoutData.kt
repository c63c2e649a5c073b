/*
 * Bundles a cutout type with an atlas string and a string-to-string image map.
 */
package com.rentania.mpuzzle.android.game.data

data class CutoutData(val type: CutoutType, val atlas: String, val images: Map<String, String>)
