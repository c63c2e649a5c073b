/*
 * Adapts a Facebook SDK Profile to SocialProfile by forwarding each getter to the profile. The
 * picture Uri inserts the same profile value that getUserId returns into a picture request for the
 * large size.
 */
package com.jaldavo.sdk.internal

import android.net.Uri
import com.facebook.Profile
import com.rentania.mpuzzle.android.social.helpers.SocialProfile

internal class FacebookProfileInfo(
    private val profile: Profile
) : SocialProfile {

    override fun getPictureUri(): Uri? {
        return Uri.parse("https://graph.facebook.com/${profile.d()}/picture?type=large")
    }

    override fun getFirstName(): String? {
        return profile.c()
    }

    override fun getLastName(): String? {
        return profile.e()
    }

    override fun getName(): String? {
        return profile.getName()
    }

    override fun getUserId(): String? {
        return profile.d()
    }
}
