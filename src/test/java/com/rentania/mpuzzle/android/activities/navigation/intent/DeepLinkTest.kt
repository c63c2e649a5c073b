package com.rentania.mpuzzle.android.activities.navigation.intent

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeFragment
import com.rentania.mpuzzle.android.idleUntil
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class DeepLinkTest {
    @Test
    fun myCollectionLinkOpensThePacksOverTheRunningGame() {
        // The home's animations never end: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        // Android creates the manifest's providers before the activity; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        idleUntil { activity.contentFragment is WelcomeFragment }

        // As the system gives a link: a VIEW intent, resolved through the manifest's filters.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("puzzleapp://myCollection"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(MainActivity::class.java.name, target.name)

        controller.newIntent(link.setClassName(target.packageName, target.name))
        idleUntil { activity.packageSelectorFragmentClass.isInstance(activity.contentFragment) }
    }

    @Test
    fun siteRootLinkLeavesTheHomeAsItIs() {
        ShadowChoreographer.setPaused(true)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        idleUntil { activity.contentFragment is WelcomeFragment }
        val thread = Looper.getMainLooper().thread
        val handler = thread.uncaughtExceptionHandler
        val uncaught = mutableListOf<Throwable>()
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> uncaught += e }
        try {
            // A web link to the site with no path: nothing to open.
            controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.puzzleapp.example/"))
                .addCategory(Intent.CATEGORY_BROWSABLE).setClass(activity, MainActivity::class.java))
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            thread.uncaughtExceptionHandler = handler
        }

        assertEquals(emptyList<Throwable>(), uncaught)
        assertTrue(activity.contentFragment is WelcomeFragment)
    }
}
