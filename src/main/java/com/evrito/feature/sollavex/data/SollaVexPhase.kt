package com.evrito.feature.sollavex.data

/**
 * Names two points of a flow: its start and its finish.
 */
enum class SollaVexPhase {
    START,
    FINISH

}
