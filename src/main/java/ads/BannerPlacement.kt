/*
 * Enumerates banner placements: one entry, with its string value.
 */
package ads

enum class BannerPlacement(val value: String) {
    NATIVE_MAIN_SCREEN("NativeMainScreen")
}
