package com.jaldavo.sdk.internal

/**
 * Marker interface carrying a result type parameter [R].
 */
interface ResultMarker<R>
