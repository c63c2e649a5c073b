/*
 * Contract for checking whether the user consents, and for resetting that consent for an activity.
 */
package consent

import android.app.Activity

interface ConsentChecker {
    suspend fun hasUserConsent(activity: Activity): Boolean
    fun resetConsent(activity: Activity)
}
