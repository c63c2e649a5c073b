/*
 * Suspending storage of the terms-of-use version the user last confirmed.
 */
package com.rentania.data

interface TermsOfUseDataStore{
	suspend fun getConfirmedVersion(): Int
	suspend fun setConfirmedVersion(value: Int)
}
