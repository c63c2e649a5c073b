/*
 * Adapts the MoneyboxSoundsProvider callbacks to the shared SoundManager, so each play call starts
 * one fixed MusicTrackRes track. Stopping goes through the manager's streamController by stream
 * id.
 */
package com.jaldavo.sdk.internal

import app.animation2.MoneyboxSoundsProvider

class PigSoundController(private val musicManager: SoundManager) : MoneyboxSoundsProvider {

    override fun playAppear() = musicManager.play(MusicTrackRes.pig_appear)

    override fun playCardAppear() = musicManager.play(MusicTrackRes.pig_card_appear)

    override fun stopStream(playedStreamId: Int) = musicManager.streamController.stop(playedStreamId)

    override fun playCoinInLoop() = musicManager.play(MusicTrackRes.pig_coin_in_loop)

    override fun playCoinInLast() = musicManager.play(MusicTrackRes.pig_coin_in_last)

    override fun playCoinOutLoop() = musicManager.play(MusicTrackRes.pig_coin_out_loop)

    override fun playDisappear() = musicManager.play(MusicTrackRes.pig_disappear)

    /**
     * Unlike the other play methods, this one passes an extra true flag and forwards the optional
     * StreamListener to the manager.
     */
    override fun playCounterLoop(listener: StreamListener?) = musicManager.play(MusicTrackRes.pig_counter_loop, true, listener)
}
