/*
 * Five source kinds; DEFAULT is declared first, so its ordinal is zero.
 */
package com.jaldavo.sdk.internal

enum class SourceType2 {
    DEFAULT,

    ROULETTE,

    SHARED,

    SHARED_HIDDEN,

    ANNIVERSARY_15,
}
