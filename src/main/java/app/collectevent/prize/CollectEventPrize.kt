/*
 * Sealed root, so the prize kinds form a closed set.
 */
package app.collectevent.prize

sealed interface CollectEventPrize
