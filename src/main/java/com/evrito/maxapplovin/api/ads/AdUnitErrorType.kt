/*
 * Distinguishes whether an ad unit failed while loading or while displaying.
 */
package com.evrito.maxapplovin.api.ads

enum class AdUnitErrorType {
    LOAD,
    DISPLAY
}
