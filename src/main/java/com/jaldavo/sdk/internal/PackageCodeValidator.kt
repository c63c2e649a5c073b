/*
 * Suspending check on a package code, callable as validator(code).
 */
package com.jaldavo.sdk.internal

interface PackageCodeValidator {
    suspend operator fun invoke(packageCode: String): Boolean
}
