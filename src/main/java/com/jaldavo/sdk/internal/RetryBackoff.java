package com.jaldavo.sdk.internal;

/**
 * Retry backoff state holder.
 *
 * Caller supplies the initial and max values. The state provides nextDelay() method that
 * doubles the value after each call and reset() to set the state to the initial value.
 * On reaching the max this class always returns the max value.
 *
 */
public class RetryBackoff {
    private int initialDelay;
    private int maxDelay;

    private int currentDelay;

    /**
     * Create a state for the backoff that starts at initialDelay and gradually
     * increases it to maxDelay using the double rule.
     */
    public RetryBackoff(int initialDelay, int maxDelay) {
        this.initialDelay = initialDelay;
        this.maxDelay = maxDelay;
        this.currentDelay = initialDelay;
    }

    /**
     * Get the next backoff interval with the double rule.
     *
     * status 0 keeps the current interval.
     * status 2xx, 3xx and 5xx or above double the interval, up to the max.
     * Any other status stops the retry.
     *
     * @param status http status
     * @return the backoff value, -1 if the retry should be stopped
     */
    int nextDelay(final int status) {
    	if(status==0) return currentDelay;
        if (status < 200 || status > 399 && status < 500) {
            // Stop retrying
            currentDelay = -1;
        }
        else {
            currentDelay = (2 * currentDelay <= maxDelay) ? 2 * currentDelay : maxDelay;
        }

        return currentDelay;
    }

    /**
     * Configure the delay interval. If the delay interval is identical then we wont reset the state.
     */
    void configure(int initialDelay, int maxDelay) {
        if (this.initialDelay != initialDelay || this.maxDelay != maxDelay) {
            this.initialDelay = initialDelay;
            this.maxDelay = maxDelay;
            this.currentDelay = initialDelay;
        }
    }

    /**
     * Reset the state back to the initial value.
     */
    void reset() {
        currentDelay = initialDelay;
    }
}
