/*
 * Two display modes, the default and a year-review mode.
 */
package com.jaldavo.sdk.internal

enum class DisplayMode2 {
    DEFAULT,
    YEAR_REVIEW

}
