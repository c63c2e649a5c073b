package com.jaldavo.sdk.internal

import io.ktor.client.plugins.h

/**
 * Key used to store and retrieve engine capability maps.
 */
public val CAPABILITIES_KEY: Ms<Map<GI1<*>, Any>> =
    Ms("EngineCapabilities")

/**
 * The default capability set holds a single entry.
 */
private val DEFAULT_SET = setOf<io.ktor.client.plugins.h.b>(h.d)
