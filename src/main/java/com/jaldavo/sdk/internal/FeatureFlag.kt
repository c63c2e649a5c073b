/*
 * Exposes a single read-only boolean whose source each implementation decides.
 */
package com.jaldavo.sdk.internal

interface FeatureFlag {

    val value: Boolean
}
