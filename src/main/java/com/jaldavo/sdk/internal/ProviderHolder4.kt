/*
 * Exposes a single SqlConnection through its provider property.
 */
package com.jaldavo.sdk.internal

interface ProviderHolder4 {
    val provider: SqlConnection
}
