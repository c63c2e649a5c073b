/*
 * The two ways an event can end: it times out or is completed.
 */
package app.analytics

enum class EventOutcome {
    TIMEOUT,
    COMPLETED,
}
