package com.jaldavo.sdk.internal

/**
 * Checker that always returns `true`.
 */
public class AlwaysEnabledChecker : AsyncFlagProvider {
    /**
     * Returns at once without suspending, so callers never wait.
     */
    override suspend fun awaitEnabled(): Boolean = true
}
