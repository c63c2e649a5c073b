/*
 * Enumerates three content kinds: package, puzzle and showcase.
 */
package com.jaldavo.sdk.internal

enum class ContentKind {
    PACKAGE,
    PUZZLE,
    SHOWCASE;
}
