/*
 * Suspends to fetch gifts as a SollaVexConfig, which may be null.
 */
package com.jaldavo.sdk.internal

import app.config.SollaVexConfig

interface RewardLoader {
    suspend fun getGifts(): SollaVexConfig?
}
