package com.jaldavo.sdk.internal

interface RewardLoader {
    /**
     * May suspend; callers must handle a null result.
     */
    suspend fun getGifts(): SollaVexConfig?
}
