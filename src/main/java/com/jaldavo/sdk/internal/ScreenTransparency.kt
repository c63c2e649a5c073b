/*
 * Three transparency choices: UNCHANGED, TRANSLUCENT and OPAQUE.
 */
package com.jaldavo.sdk.internal

enum class ScreenTransparency {
    UNCHANGED, TRANSLUCENT, OPAQUE
}
