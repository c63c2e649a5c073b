/*
 * Declares suspend save and fetch operations for two separate lists of strings, one for frames and
 * one for avatars, where a fetch may return null.
 */
package com.jaldavo.sdk.internal

internal interface FrameAvatarStorage {
    suspend fun saveFrames(frames: List<String>)
    suspend fun fetchFrames(): List<String>?

    suspend fun saveAvatars(avatars: List<String>)
    suspend fun fetchAvatars(): List<String>?
}
