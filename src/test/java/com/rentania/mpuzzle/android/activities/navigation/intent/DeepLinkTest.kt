package com.rentania.mpuzzle.android.activities.navigation.intent

import android.content.Intent
import android.net.Uri
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeFragment
import com.rentania.mpuzzle.android.idleUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    @Test
    fun myCollectionLinkOpensThePacksOverTheRunningGame() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        idleUntil { activity.contentFragment is WelcomeFragment }

        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("puzzleapp://myCollection")))
        idleUntil { activity.packageSelectorFragmentClass.isInstance(activity.contentFragment) }
    }
}
