package audio

/**
 * Log of the music downloads and playback.
 */
interface MusicLogger {
    fun log(message: String, vararg args: Any)

    fun logException(t: Throwable)
}
