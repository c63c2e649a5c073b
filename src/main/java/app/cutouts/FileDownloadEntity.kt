/*
 * Value pairing a string id with a string path, both read-only.
 */
package app.cutouts

class FileDownloadEntity(val id: String, val path: String) {
    companion object
}
