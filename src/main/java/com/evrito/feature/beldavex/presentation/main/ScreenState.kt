/*
 * Tells whether the main screen is still loading or has loaded.
 */
package com.evrito.feature.beldavex.presentation.main

enum class ScreenState {
    LOADING,
    LOADED;
}
