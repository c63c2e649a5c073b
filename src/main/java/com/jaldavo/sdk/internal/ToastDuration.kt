/*
 * Names three toast durations: Short, Long and Indefinite.
 */
package com.jaldavo.sdk.internal

enum class ToastDuration {
    Short,
    Long,
    Indefinite,
}
