/*
 * Bundles a showcase section, a block id, an action and a link that defaults to null.
 */
package com.jaldavo.sdk.internal

data class ActionAnalyticsParams(
    val analyticBlockType: ShowcaseSection,
    val blockId: Long,
    val action: String,
    val link: String? = null
)
