/*
 * Marker interface extending Marker2, contravariant in P, with no members of its own.
 */
package com.jaldavo.sdk.internal

internal interface ParameterizedMarker<in P> : Marker2
