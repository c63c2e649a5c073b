/*
 * Exposes one read-only configuration string to internal code.
 */
package com.jaldavo.sdk.internal

internal interface ConfigProvider2 {

    val config: String

}
