/*
 * Contract for sharing an image combined with an achievement badge, either generally, to Facebook,
 * or to Instagram.
 */
package com.rentania.presentation

import android.net.Uri

interface ShareView {
    fun shareFacebook(image: Uri, achievement: Uri)
    fun share(image: Uri, achievement: Uri, message: String)
    fun shareInstagram(image: Uri, achievement: Uri, message: String)
}
