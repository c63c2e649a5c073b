/*
 * Enum with three states: active, completed or expired.
 */
package com.evrito.feature.sollavex.data

enum class SollaVexStatus{
    ACTIVE,
    COMPLETED,
    EXPIRED
}
