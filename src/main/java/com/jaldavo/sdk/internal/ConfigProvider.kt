/*
 * Supplies a TermsOfUseConfig, which may be null.
 */
package com.jaldavo.sdk.internal

interface ConfigProvider {
    fun getConfig(): TermsOfUseConfig?
}
