/*
 * Read-only view of three integer counts that an implementer supplies.
 */
package com.jaldavo.sdk.internal

interface CounterSource {
    val firstCount: Int
    val secondCount: Int
    val thirdCount: Int
}
