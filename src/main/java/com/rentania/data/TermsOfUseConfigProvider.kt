/*
 * Single-method source of the terms-of-use config, which may be null.
 */
package com.rentania.data

import app.config.TermsOfUseConfig

fun interface TermsOfUseConfigProvider {
	fun getConfig(): TermsOfUseConfig?
}
