/*
 * Lists the two tray placement options, AFTER_3_PIECES and ON_START.
 */
package app.scene

enum class TrayPlacement {
    AFTER_3_PIECES,
    ON_START
}
