/*
 * Picks one anchor edge from an anchor set by fixed priority: primary, then secondary, then
 * tertiary. Separate functions cover the main and fallback anchors. Each returns null when all
 * three anchors are absent.
 */
package com.jaldavo.sdk.internal

fun AnchorSet.selectPrimarySource(): AnchorEdge? {
    return when {
        primaryAnchor != null -> primaryAnchor.edge
        secondaryAnchor != null -> secondaryAnchor.edge
        tertiaryAnchor != null -> tertiaryAnchor.edge
        else -> null
    }
}

fun AnchorSet.selectFallbackSource(): AnchorEdge? {
    return when {
        primaryFallbackAnchor != null -> primaryFallbackAnchor.edge
        secondaryFallbackAnchor != null -> secondaryFallbackAnchor.edge
        tertiaryFallbackAnchor != null -> tertiaryFallbackAnchor.edge
        else -> null
    }
}
