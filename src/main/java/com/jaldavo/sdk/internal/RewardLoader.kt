package com.jaldavo.sdk.internal

internal interface RewardLoader {
    /**
     * May suspend; callers must handle a null result.
     */
    suspend fun getGifts(): SollaVexConfig?
}
