/*
 * Immutable record of a package download: product code, state, update time, URL, hash and
 * completion flag.
 */
package app.db.entity

class PackageDownload(
    val id: Long,
    val productCode: String,
    val state: Int,
    val updatedAt: Long,
    val url: String,
    val hash: String,
    val isCompleted: Boolean
) {
    companion object
}
