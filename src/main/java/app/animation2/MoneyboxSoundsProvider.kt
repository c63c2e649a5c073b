/*
 * Sound events for the moneybox screen; the progress sound is started with a listener and stopped
 * by the stream id it reports.
 */
package app.animation2

import audio.SoundPlayListener

interface MoneyboxSoundsProvider {
    fun playCardAppearance()
    fun playPigAppearance()
    fun playPigDisappear()

    fun playCoinIn()
    fun playCoinLast()
    fun playCoinOut()

    fun playProgressAnimationSound(listener: SoundPlayListener?)
    fun stopProgressAnimationSound(playedStreamId: Int)
}
