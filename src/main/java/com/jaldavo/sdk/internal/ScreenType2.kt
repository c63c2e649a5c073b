/*
 * Single-constant enum pairing the native main screen with its string value.
 */
package com.jaldavo.sdk.internal

internal enum class ScreenType2(val value: String) {
    NATIVE_MAIN_SCREEN("NativeMainScreen")
}
