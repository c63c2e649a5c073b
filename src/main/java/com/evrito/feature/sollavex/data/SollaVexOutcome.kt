package com.evrito.feature.sollavex.data

/**
 * Names the two end results: completed or timed out.
 */
enum class SollaVexOutcome {
    COMPLETED,
    TIMEOUT
}
