/*
 * Holds a background's full set of attributes as read-only values; the empty companion object lets
 * extension functions be declared on it.
 */
package app.background

class BackgroundDetails(
    val id: Long,
    val name: String,
    val type: String,
    val preview: String,
    val pattern: String,
    val trayColor: String,
    val opacity: Float,
    val updatedAt: String
) {
    companion object
}
