/*
 * Plays a sound effect by passing its raw resource id to the music manager.
 */
package app.sound

import audio.MusicManager2

class MusicSoundPlayer(
    val musicManager: MusicManager2
) : SoundPlayer {

    override fun play(sound: SoundEffect) {
        musicManager.playSound(sound.resId)
    }
}
