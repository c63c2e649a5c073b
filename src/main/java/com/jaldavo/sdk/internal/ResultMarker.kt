package com.jaldavo.sdk.internal

/**
 * Marker interface carrying a result type parameter [R].
 */
internal interface ResultMarker<R>
