/*
 * Holds the string key that identifies the Facebook social network.
 */
package com.rentania.mpuzzle.android.social.objects

class SocialNetworkConstants {
    companion object {
        const val FACEBOOK = "facebook"
    }
}
