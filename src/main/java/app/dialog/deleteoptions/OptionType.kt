/*
 * Choices an options dialog can offer; handlers match on these values.
 */
package app.dialog.deleteoptions

enum class OptionType {
    DELETE_IMAGES, DELETE_PACKAGE, RENAME, DELETE, ABORT_DOWNLOAD, WAIT_MORE
}
