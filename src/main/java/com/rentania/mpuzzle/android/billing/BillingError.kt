/*
 * Exception carrying a billing result code and debug message in its text.
 */
package com.rentania.mpuzzle.android.billing

class BillingError(code: Int, debugMessage: String) :
    Exception("Billing error $code. Debug message: $debugMessage")
