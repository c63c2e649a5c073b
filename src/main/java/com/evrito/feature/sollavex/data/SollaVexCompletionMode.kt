/*
 * Enum with two values for how a step completes: manual or automatic.
 */
package com.evrito.feature.sollavex.data

enum class SollaVexCompletionMode {
    MANUAL,
    AUTO
}
