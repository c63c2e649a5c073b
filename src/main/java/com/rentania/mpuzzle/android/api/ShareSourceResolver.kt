/*
 * Picks world scope only when the user id is null or empty and world sharing is enabled, and
 * friends scope otherwise.
 */
package com.rentania.mpuzzle.android.api

import android.text.TextUtils
import com.rentania.mpuzzle.android.social.objects.ShareWorldSetting
import app.social.ShareScope

object ShareSourceResolver {
    fun getSrc(puzzleShare: ShareWorldSetting, userId: String?): ShareScope {
        return if (TextUtils.isEmpty(userId) && puzzleShare.shareWorld) ShareScope.WORLD else ShareScope.FRIENDS
    }
}
