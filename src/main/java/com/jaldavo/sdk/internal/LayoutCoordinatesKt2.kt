/*
 * Exposes a node's coordinates by requiring them with a fixed kind mask of 16.
 */
package com.jaldavo.sdk.internal

val LayoutAwareNode.layoutCoordinates: NodeCoordinates
    get() = requireCoordinates(NodeKindMask(16))
