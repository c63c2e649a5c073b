/*
 * Holds four consent fields as status strings, each defaulting to the NOT_APPLICABLE status value
 * when not supplied.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.activities.ConsentStatus

data class ParsedConsentMode(
    val adStorage: String = ConsentStatus.NOT_APPLICABLE.value,
    val adUserData: String = ConsentStatus.NOT_APPLICABLE.value,
    val adPersonalization: String = ConsentStatus.NOT_APPLICABLE.value,
    val analyticsStorage: String = ConsentStatus.NOT_APPLICABLE.value
)
