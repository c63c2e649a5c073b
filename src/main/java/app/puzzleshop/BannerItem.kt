package app.puzzleshop

import app.puzzle.model.Gradient

/**
 * The pack's header: name, subtitle, description, puzzle count and banner with its gradient.
 */
class BannerItem(
    val name: String,
    val subtitle: String?,
    val description: String?,
    val puzzlesCount: Int,
    val bannerUrl: String?,
    val bannerGradient: Gradient?
) : ListItem()
