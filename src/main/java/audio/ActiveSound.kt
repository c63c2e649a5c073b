package audio

/**
 * A play request queued in SoundPoolPlayer until its sample has loaded.
 */
class ActiveSound(
    val soundId: Int,
    val isLoop: Boolean,
    val soundPlayListener: SoundPlayListener?,
)
