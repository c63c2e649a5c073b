/*
 * Two-value enum that marks timing as either during an event or after it.
 */
package app.recipe

enum class EventTiming {
    DURING_EVENT,
    AFTER_EVENT
}
