/*
 * Lifecycle stages shared by single images and image packs, starting from IN_ORDER.
 */
package app.download

enum class DownloadState {
    IN_ORDER,
    IN_PROGRESS,
    FINISHED,
    ERROR
}
