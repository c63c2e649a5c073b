/*
 * Holds one fixed log level, set to the quiet verification mode.
 */
package com.jaldavo.sdk.internal

object LogConfig2 {
    val logLevel = Validator.VerificationMode.QUIET

}
