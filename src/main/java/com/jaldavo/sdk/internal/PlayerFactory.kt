/*
 * Picks a video player implementation from a type string and logs which one it created.
 */
package com.jaldavo.sdk.internal

import android.content.Context

internal object PlayerFactory {
    @JvmStatic
    fun createPlayer(context: Context, type: String?): Player2 {
        // Only the exact string "exo" selects ExoPlayerVideoView. Null, any other value or a
        // different letter case falls back to MediaPlayerImpl.
        return if (type == "exo") {
            Logger18.log("PlayerFactory", "Create player (ExoPlayerImpl)")
            ExoPlayerVideoView(context)
        } else {
            Logger18.log("PlayerFactory", "Create player (MediaPlayerImpl)")
            MediaPlayerImpl(context)
        }
    }
}
