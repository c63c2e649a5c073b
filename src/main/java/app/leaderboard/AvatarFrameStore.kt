/*
 * Suspending store contract for reading and inserting avatar and frame string lists.
 */
package app.leaderboard

interface AvatarFrameStore {
    suspend fun getAvatars(): List<String>
    suspend fun getFrames(): List<String>
    suspend fun insertAvatars(avatars: List<String>)
    suspend fun insertFrames(frames: List<String>)
}
