/*
 * A common contract for anything that supplies a list of boost items.
 */
package boosts

interface BoostItemsSource {
    val items: List<BoostItem>
}
