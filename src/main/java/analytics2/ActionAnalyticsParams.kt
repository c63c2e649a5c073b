/*
 * Groups a section type, block id, action and optional link for analytics.
 */
package analytics2

import app.showcase.ShowcaseSectionType

data class ActionAnalyticsParams(
    val analyticBlockType: ShowcaseSectionType,
    val blockId: Long,
    val action: String,
    val link: String? = null
)
