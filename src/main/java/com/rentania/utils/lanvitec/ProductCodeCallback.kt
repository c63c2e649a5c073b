/*
 * Suspending callback receiving a product code, callable with function-call syntax through invoke.
 */
package com.rentania.utils.lanvitec

interface ProductCodeCallback {
    suspend operator fun invoke(productCode: String)
}
