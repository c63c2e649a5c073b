/*
 * Serializable pair of bottom and top image files for a basket.
 */
package app.basket

import java.io.File
import java.io.Serializable

data class BasketPresentation(
    val bottom: File,
    val top: File): Serializable
