/*
 * Marker14 implementation that exposes the given NoOpListener2 as start.
 */
package com.jaldavo.sdk.internal

internal class StartWrapper(val start: NoOpListener2) : Marker14
