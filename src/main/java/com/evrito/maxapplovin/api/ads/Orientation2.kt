/*
 * The two orientations an ad can be displayed in.
 */
package com.evrito.maxapplovin.api.ads

enum class Orientation2 {
    HORIZONTAL,
    VERTICAL,
}
