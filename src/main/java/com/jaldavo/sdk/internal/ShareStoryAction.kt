/*
 * Single-constant enum giving a Facebook dialog feature its share-story action string and minimum
 * version.
 */
package com.jaldavo.sdk.internal

import com.facebook.internal.DialogFeature

enum class ShareStoryAction(private val minVersion: Int) : DialogFeature {
    SHARE_STORY_ASSET(20170417);

    override fun c(): Int = minVersion

    override fun getAction(): String = "com.facebook.platform.action.request.SHARE_STORY"
}
