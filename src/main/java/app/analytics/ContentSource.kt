/*
 * Two kinds of content, each carrying a fixed source name.
 */
package app.analytics

enum class ContentSource(
    val sourceName: String,
) {
    PUZZLE("Puzzle"),
    PACK("Pack")
}
