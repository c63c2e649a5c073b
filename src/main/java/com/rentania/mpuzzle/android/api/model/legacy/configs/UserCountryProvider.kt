/*
 * Exposes the user's country as a string, which implementers may return as null.
 */
package com.rentania.mpuzzle.android.api.model.legacy.configs

interface UserCountryProvider {
    val userCountry: String?
}
