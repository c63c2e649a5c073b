package com.rentania.mpuzzle.android.game.fragments.dialog.brinetix

import audio.MusicManager
import audio.MusicManager2
import com.rentania.mpuzzle.android.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RewardCardSoundsTest {
    @Test
    fun rewardCardsPlayTheirOwnSoundsAndTheLastCardItsLastOne() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val played = mutableListOf<Int>()
        val sounds = BrineTixCardSoundPlayer(object : MusicManager2 by MusicManager {
            override fun playSound(pId: Int) { played += pId }
        })

        sounds.playCardShow(0, 3)
        sounds.playCardShow(2, 3)
        sounds.playCardHide(1, 3)
        sounds.playCardExplosion()

        // each id names the sound of its name in the packaged resources, and the file is there
        assertEquals(listOf("game_reward_card_show_0", "game_reward_card_show_last", "game_reward_card_hide_1", "game_reward_card_explosion"),
            played.map { activity.resources.getResourceEntryName(it) })
        played.forEach { activity.resources.openRawResource(it).close() }
    }
}
