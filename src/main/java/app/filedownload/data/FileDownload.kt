/*
 * Value record pairing a download id with its file path.
 */
package app.filedownload.data

data class FileDownload(val id: String, val path: String) {
    override fun toString() = "FileDownload(id=$id, path=$path)"
}
