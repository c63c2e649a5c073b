package audio

/**
 * Told the stream id once a requested sound starts playing.
 */
fun interface SoundPlayListener {
    fun onPlay(streamId: Int)
}
