/*
 * Identifies which request an options dialog answers, returned alongside the choice.
 */
package app.dialog.deleteoptions

enum class OptionsRequestType {
    REQUEST_DELETE_PACKAGE_OR_PUZZLES,
    REQUEST_DOWNLOAD_TIMEOUT,
}
