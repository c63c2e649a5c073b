/*
 * One-method abstraction for playing a SoundEffect, so callers don't depend on the audio backend.
 */
package app.sound

interface SoundPlayer {
    fun play(sound: SoundEffect)
}
