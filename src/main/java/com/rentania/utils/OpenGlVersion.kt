/*
 * Holds an OpenGL version as separate major and minor numbers.
 */
package com.rentania.utils

data class OpenGlVersion(
        val major: Int,
        val minor: Int)
