package com.jaldavo.sdk.internal;

/**
 * Retry settings. Retries start disabled and the count starts at 5.
 */
public class RetryConfig {
    private boolean enabled;
    private int retryCount = 5;

    /**
     * Get retry count
     *
     * @return retry count
     */
    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Flag enabled/disabled retry logic
     *
     * @return is retry logic enabled
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets enabled/disabled retry logic
     *
     * @param enabled is enabled
     * @return this config
     */
    public RetryConfig setEnabled(boolean enabled) {
        // Returns this so calls can be chained.
        this.enabled = enabled;
        return this;
    }
}
