/*
 * Holds four consent values as ConsentStatus text strings. Each one defaults to NotApplicable when
 * it is not given.
 */
package com.rentania.mpuzzle.android.activities

data class ConsentMode(
    val adStorage: String = ConsentStatus.NOT_APPLICABLE.text,
    val adUserData: String = ConsentStatus.NOT_APPLICABLE.text,
    val adPersonalization: String = ConsentStatus.NOT_APPLICABLE.text,
    val analyticsStorage: String = ConsentStatus.NOT_APPLICABLE.text
)
