/*
 * Pairs each of two locations with a string value, "Game" or "Menu".
 */
package com.jaldavo.sdk.internal

enum class InterstitialLocation(val value: String) {
    INTER_FROM_LOCATION_GAME("Game"),
    INTER_FROM_LOCATION_MENU("Menu")
}
