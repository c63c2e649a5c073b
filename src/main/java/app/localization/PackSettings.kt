/*
 * Display settings parsed from a pack; null fields mean not configured.
 */
package app.localization

import app.puzzle.model.Gradient

data class PackSettings(
    val banner: String?,
    val bannerGradient: Gradient?,
    val bgGradient: Gradient?
) {
}
