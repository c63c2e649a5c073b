/*
 * Marker14 implementation that only carries the given NoOpListener2 as start.
 */
package com.jaldavo.sdk.internal

internal class StartConfig(val start: NoOpListener2) : Marker14
