/*
 * Read-only view of a signed-in user's profile; every field may be null.
 */
package com.rentania.mpuzzle.android.social.helpers

import android.net.Uri

interface SocialProfile {
    val userId: String?
    val name: String?
    val firstName: String?
    val lastName: String?
    val avatar: Uri?
}
