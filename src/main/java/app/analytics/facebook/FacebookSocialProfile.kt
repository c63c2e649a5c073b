/*
 * Adapts a Facebook SDK Profile to SocialProfile, reading each value from the wrapped profile on
 * every access.
 */
package app.analytics.facebook

import android.net.Uri
import com.rentania.mpuzzle.android.social.helpers.SocialProfile
import com.facebook.Profile

class FacebookSocialProfile(private val mProfile: Profile) : SocialProfile {

    /**
     * Built from the profile id as a Graph picture URL asking for the large size, so no request is
     * made here.
     */
    override val avatar: Uri?
        get() = Uri.parse("https://graph.facebook.com/" + mProfile.id + "/picture?type=large")

    override val firstName: String?
        get() = mProfile.firstName

    override val lastName: String?
        get() = mProfile.lastName

    override val name: String?
        get() = mProfile.name

    override val userId: String?
        get() = mProfile.id

}
