/*
 * Marks whether something happens during the sweet event or after it.
 */
package app.analytics

enum class SweetEventPhase {
    DURING_SWEET_EVENT,
    AFTER_SWEET_EVENT,
}
