/*
 * Value pair of an OpenGL major and minor version number.
 */
package com.jaldavo.sdk.internal

internal data class OpenGlVersion(
    val major: Int,
    val minor: Int
)
