/*
 * A composable source of enter and exit animation durations, each chosen by a no-animation flag.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.Composable

internal interface DurationProvider {

    @Composable
    fun enterDuration(noAnimation: Boolean): ValueHolder5<Duration>

    @Composable
    fun exitDuration(noAnimation: Boolean): ValueHolder5<Duration>
}
