package com.jaldavo.sdk.internal

/**
 * List of possible selector types
 */
enum class SelectorType {

    /** Selector for packages. */
    PACKAGE_SELECTOR,

    /** Selector for tutorial puzzles. */
    TUTORIAL_PUZZLES_SELECTOR
}
