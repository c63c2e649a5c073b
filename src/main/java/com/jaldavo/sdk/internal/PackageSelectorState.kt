/*
 * Wraps the events-icons Report in a Serializable data class with value equality.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable

data class PackageSelectorState(
    val eventsIconsState: Report,
) : Serializable
