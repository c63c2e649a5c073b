/*
 * Exposes a ready flag and a count through two separate queries.
 */
package com.jaldavo.sdk.internal

interface Readiness {
    fun isReady(): Boolean
    fun getCount(): Int
}
