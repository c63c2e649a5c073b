/*
 * Exposes two read-only resources: a FailedRoute and a RoutePlanner.
 */
package com.jaldavo.sdk.internal

internal interface ResourceSource {

    public val firstResource: FailedRoute

    public val secondResource: RoutePlanner
}
