package app.puzzle.model

/**
 * The defaults allow construction with no arguments.
 */
data class PromoActionRewardSettings(
    val iconUrl: String = "",
    val isIconCached: Boolean = false,
    val name: String = ""
)
