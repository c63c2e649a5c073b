/*
 * Enumerates banner locations, each mapped to a fixed string value.
 */
package ads

enum class BannerLocation(val value: String) {
    MY_COLLECTION("my_collection"),
    GAME("Game")
}
