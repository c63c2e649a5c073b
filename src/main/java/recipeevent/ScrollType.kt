/*
 * Marks whether a scroll was started by the user or done automatically.
 */
package recipeevent

enum class ScrollType {
    MANUAL, AUTO
}
