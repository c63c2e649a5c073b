/*
 * Module-internal consent states, each paired with the text form that ConsentMode uses for its
 * string values.
 */
package com.rentania.mpuzzle.android.activities

internal enum class ConsentStatus(val text: String) {
    GRANTED("Granted"),
    DENIED("Denied"),
    NOT_APPLICABLE("NotApplicable"),
    NOT_CONFIGURED("NotConfigured"),
    NOT_AVAILABLE("NotAvailable");
}
