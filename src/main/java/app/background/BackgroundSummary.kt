/*
 * Holds a smaller set of background fields than BackgroundDetails, with an empty companion for
 * extensions.
 */
package app.background

class BackgroundSummary(
    val id: Long,
    val preview: String,
    val pattern: String,
    val updatedAt: String
){
    companion object
}
