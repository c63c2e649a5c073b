/*
 * Lets a child report its coordinates along with a function that supplies its bounds, which may be
 * null.
 */
package com.jaldavo.sdk.internal

interface ChildBoundsRequester : EventHandler4 {
    suspend fun reportChildBounds(childCoordinates: NodeCoordinates, boundsProvider: () -> BoundsRect?)
}
