/*
 * Supplies the consent mode sent as analytics attributes on revocation.
 */
package com.rentania.mpuzzle.android.activities

interface GoogleUmpStatusUseCase {
    operator fun invoke(): ConsentMode?
}
