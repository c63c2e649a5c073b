/*
 * Declares the suspending source that provides the feature's optional configuration.
 */
package com.evrito.feature.sollavex.data

import app.config.SollaVexConfig

interface SollaVexConfigProvider {
    suspend fun getConfig() : SollaVexConfig?
}
