package com.jaldavo.sdk.internal

/**
 * Wraps the [enter] value.
 *
 * @param enter The wrapped value.
 */
internal class EnterEventWrapper(val enter: EnterEvent) : Marker14
