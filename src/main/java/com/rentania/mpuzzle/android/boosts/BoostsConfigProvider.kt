/*
 * Supplies the boosts configuration object on demand.
 */
package com.rentania.mpuzzle.android.boosts

import app.config.BoostsConfig

interface BoostsConfigProvider {
    fun getConfig(): BoostsConfig
}
