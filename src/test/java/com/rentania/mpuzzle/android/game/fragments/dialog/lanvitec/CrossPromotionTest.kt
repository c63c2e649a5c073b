package com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.promo.PromoActionReward
import app.promo.PromoExtendedAction
import app.promo.PromoStartCondition
import app.puzzle.model.PromoActionSlide
import app.puzzle.model.PromoActionUIData
import app.puzzle.model.PromoItem
import com.rentania.mpuzzle.android.game.fragments.notifications.LanviTecStaticProjectData
import com.rentania.mpuzzle.database.room.RoomDBControllerImpl
import com.rentania.utils.lanvitec.LanviTecBuilder
import com.rentania.utils.lanvitec.LanviTecContentType
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.startMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CrossPromotionTest {
    @Test
    fun withNoPromotionLoadedThePopupClosesAtOnce() {
        val activity = startMain()
        val opened = mutableListOf<Fragment>()
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) { opened += f }
        }, false)
        activity.navigation.showExtendedLanviTecPopup()

        idleUntil { opened.any { it is LanviTecDialogFragment } && activity.supportFragmentManager.fragments.none { it is LanviTecDialogFragment } }
    }

    @Test
    fun aNewSlideStartsFromItsBeginningInsteadOfClosingThePopup() {
        val presenter = LanviTecPopupPresenter(null, false)
        var closed = 0
        presenter.setPopupCloseAction { closed++ }
        val slide = PromoActionSlide("Title", "Text", LanviTecContentType.IMAGE, "", "OK", needShowInstallCustomPopup = true)

        presenter.showSlide(slide)
        presenter.showSlide(slide.copy(title = "Next"))

        assertEquals(0, closed)
    }

    @Test
    fun aCoinsPromotionWithNoSlideCompletedYetIsStillBuilt() {
        val action = PromoExtendedAction(startCondition = PromoStartCondition(), reward = PromoActionReward(coins = 100), partnerApp = "partner", actionId = "a1")
        val slide = PromoActionSlide("Title", "Text", LanviTecContentType.IMAGE, "", "OK")

        val item = LanviTecBuilder(action).addUIData(PromoActionUIData(listOf(slide), "")).build()

        assertFalse(item.isEmpty)
    }

    @Test
    fun aBuiltPromotionSurvivesJavaSerialization() {
        val action = PromoExtendedAction(startCondition = PromoStartCondition(), reward = PromoActionReward(coins = 100), partnerApp = "partner", actionId = "a1")
        val slide = PromoActionSlide("Title", "Text", LanviTecContentType.IMAGE, "", "OK", isCompleted = true)
        val item = LanviTecBuilder(action).addUIData(PromoActionUIData(listOf(slide), "")).build()

        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(item) } }.toByteArray()
        val copy = ObjectInputStream(ByteArrayInputStream(bytes)).use { it.readObject() } as PromoItem

        assertEquals(item.actionSettings, copy.actionSettings)
    }

    @Test
    fun theStaticPromotionsToShowComeHighestPriorityFirst() {
        // Three active partner apps as the promotion sync stores them, the most wanted one neither first nor last.
        val store = RoomDBControllerImpl(RuntimeEnvironment.getApplication())
        val shown = Executors.newSingleThreadExecutor().submit<List<Int>> {
            runBlocking {
                store.updateLanviTecStaticProjects(listOf(1, 5, 3).map {
                    LanviTecStaticProjectData("bundle$it", it, "https://partner.example/$it", "banner$it", "app$it", isActive = true)
                })
            }
            store.getLanviTecStaticForShown().map { it.priority }
        }.get()

        assertEquals(listOf(5, 3, 1), shown)
    }
}
