/*
 * Enumerates the two interstitial locations, game and menu, each with a string value.
 */
package ads

enum class InterstitialLocation(val value: String) {
    INTER_FROM_LOCATION_GAME("Game"),
    INTER_FROM_LOCATION_MENU("Menu")
}
