/*
 * Lists the visual styles a showcase block header can take.
 */
package app.showcase

enum class ShowcaseBlockStyle {
    DEFAULT,
    ANNIVERSARY,
}
