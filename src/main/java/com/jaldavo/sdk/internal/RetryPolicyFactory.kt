/*
 * File-private holder that builds a RetryPolicy from the fixed arguments 2, 2 and 20.
 */
package com.jaldavo.sdk.internal

private object RetryPolicyFactory {

    /**
     * Creates the default retry policy.
     */
    @JvmStatic
    fun createDefaultPolicy(): RetryPolicy {
        return RetryPolicy(
            2,
            2,
            20
        )
    }
}
