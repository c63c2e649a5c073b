/*
 * Identifies which focus prompt is shown; the value is echoed to listener callbacks.
 */
package app.focus

enum class FocusType {
    ASSEMBLED_PACKAGE
}
