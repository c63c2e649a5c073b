package com.evtavio.sdk.interfaces.utility

import androidx.media3.common.MediaItem

/**
 * Interface for creating media items.
 */
internal interface IMediaItem {
    /**
     * Creates a media item from the specified URI.
     *
     * @param uri The URI of the media.
     * @return The created media item.
     */
    fun fromUri(uri: String): MediaItem

    /**
     * Creates a media item from the specified URI with a duration.
     *
     * @param uri The URI of the media.
     * @param duration The duration of the media.
     * @return The created media item.
     */
    fun fromUriWithDuration(
        uri: String,
        duration: Long,
    ): MediaItem
}
