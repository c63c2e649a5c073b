/*
 * Two singleton objects implement this marker interface, each with one instance.
 */
package com.jaldavo.sdk.internal

internal interface PlaceholderMarker5 {
    object PlaceholderMarkerA : PlaceholderMarker5

    object PlaceholderMarkerB : PlaceholderMarker5
}
