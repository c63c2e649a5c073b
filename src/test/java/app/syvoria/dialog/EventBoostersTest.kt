package app.syvoria.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.events.tabs.PackageSelectorFragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.gson.annotations.SerializedName
import com.rentania.mpuzzle.android.billing.PurchaseState
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.allFragments
import com.rentania.mpuzzle.android.collectevent.ui.tab.CollectEventNavigationTabView
import com.rentania.mpuzzle.android.collectevent.core.EventAssets
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventDialog
import com.rentania.mpuzzle.android.game.fragments.dialog.syvoria.BoostCardView
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.gp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class EventBoostersTest {
    @Test
    fun theHomesEventButtonOpensTheCollectPopupWhoseAccelerateButtonOpensTheBoosters() {
        val app = RuntimeEnvironment.getApplication()
        // The event skin as the skin download left it: its files unpacked under the skins folder,
        // their paths stored in the game settings (its images as plain squares; its sounds left out).
        val skinDir = File(app.getDir("event_skins", Context.MODE_PRIVATE), "7").apply { mkdirs() }
        val skin = JSONObject()
        for (field in EventAssets::class.java.declaredFields) {
            val name = field.getAnnotation(SerializedName::class.java)?.value ?: continue
            val file = File(skinDir, "$name.png")
            if (!name.startsWith("sfx")) file.outputStream().use {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
                    .compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            skin.put(name, file.path)
        }
        val texts = listOf("title", "task", "completed", "goodbye", "purchase", "hello")
        File(skinDir, "localization.json").writeText(JSONObject(texts.associateWith { mapOf("en" to "Garden $it") }).toString())
        skin.put("localization", File(skinDir, "localization.json").path)
        app.getSharedPreferences("settings", 0).edit().putString("collect_event_skin", skin.toString()).commit()
        // The server's config of the event, and the event the server started two days ago, as the
        // event's start stored them.
        val checkpoints = listOf(100, 250, 500, 1000).joinToString(",") { """{"points":$it,"packs":0,"coins":50}""" }
        app.getSharedPreferences("collect_event_prefs", 0).edit()
            .putString("config", """{"currentEvent":"garden","skinCounter":1,"durationDays":7,"waitingTime":2,
                "pointsByDifficulty":{"Beginner":{"rotationOff":5,"rotationOn":8}},"checkpointsCoinsPrizes":[$checkpoints],
                "boostInApps":["garden_boost_2","garden_boost_3","garden_boost_4"],
                "events":{"garden":{"skinID":7,"text_color":"#202020"}}}""")
            .putString("event", """{"name":"garden","pointsServer":120,"boostsServer":0,"startDate":${System.currentTimeMillis() - 2 * 86_400_000L},"duration":7,
                "pointsLocalOperations":{},"pointsLocalOperations2":[],"rewarded_products":[],"rewarded_products_local":[]}""")
            .putString("event_state", "Active")
            .commit()

        // The home's animations never end: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity()
        OfflineStart.home(activity)
        val home = activity.contentFragment as PackageSelectorFragment
        // A first visit queues the home's offers over it, each in its own window: the ad-free pack,
        // then the conversion offer. The player closes them before the home takes a tap.
        OfflineStart.closeFirstOffer(activity)
        OfflineStart.closeConversionOffer(activity)
        // The running event's button in the home's events icons opens its progress popup.
        lateinit var button: CollectEventNavigationTabView
        idleUntil {
            eventButton(home.requireView())?.takeIf { it.isShown && it.width > 0 }?.also { button = it } != null
        }
        // Pressed, it shows the skin's pressed picture, not its normal one (the enabled state had matched first).
        val icon = button.findViewById<ImageView>(R.id.event_button_image).drawable
        icon.state = intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed)
        val pressed = icon.current
        icon.state = intArrayOf(android.R.attr.state_enabled)
        assertTrue(pressed !== icon.current)
        OfflineStart.tap(button)
        lateinit var popup: CollectEventDialog
        idleUntil {
            home.childFragmentManager.fragments.filterIsInstance<CollectEventDialog>().singleOrNull()
                ?.takeIf { it.view?.isShown == true && it.vb.buttons.accelerate.width > 0 }?.also { popup = it } != null
        }

        // The event's four checkpoints show their labels on the phone's screen.
        val window = popup.requireView().rootView.let { Rect(0, 0, it.width, it.height) }
        for (id in intArrayOf(R.id.collect_event_checkpoint_label_1, R.id.collect_event_checkpoint_label_2, R.id.collect_event_checkpoint_label_3, R.id.collect_event_checkpoint_label_4)) {
            assertTrue(popup.requireView().findViewById<View>(id).let { it.isShown && window.contains(OfflineStart.box(it)) })
        }
        // Their bars fill: the passed checkpoint's whole, the next one's to the points (120 of 100-250); they were spinners.
        val (passed, next) = listOf(R.id.collect_event_checkpoint_1_progressbar, R.id.collect_event_checkpoint_2_progressbar).map { popup.requireView().findViewById<android.widget.ProgressBar>(it) }
        assertTrue(!passed.isIndeterminate && passed.progress == passed.max && next.progress in 1 until next.max)
        // Top to bottom: the title, the progress, the buttons (they had stood above the progress, the title at the foot).
        val (title, bar, accelerate) = listOf(popup.vb.title, popup.vb.progressBar, popup.vb.buttons.accelerate).map { OfflineStart.box(it) }
        assertTrue(title.bottom <= bar.top && bar.bottom <= accelerate.top && window.contains(accelerate))
        OfflineStart.tap(popup.vb.buttons.accelerate, ms = 100)

        // The popup closes and the boosters show the event's boosts at the store's price.
        lateinit var boosters: EventBoostersDialog
        idleUntil {
            activity.supportFragmentManager.allFragments().filterIsInstance<EventBoostersDialog>().singleOrNull()?.also { boosters = it } != null &&
                OfflineStart.texts(boosters.requireView().findViewById<View>(R.id.top_card)).contains("0.99 USD")
        }
        assertTrue(home.childFragmentManager.fragments.none { it is CollectEventDialog })
        // The title lies on its ribbon, which shows its picture (the ribbon had none, the title under it on the dim).
        val ribbon = boosters.requireView().findViewById<View>(R.id.title_ribbon)
        assertTrue(ribbon.background != null && OfflineStart.box(ribbon).contains(OfflineStart.box(boosters.requireView().findViewById(R.id.title_ribbon_text))))
        // Each card shows its boost's multiplier (x2, x3, x4 from the event's two boosts so far)
        // and its price on its buy button, on the phone's screen.
        val screen = boosters.requireView().rootView.let { Rect(0, 0, it.width, it.height) }
        val cards = intArrayOf(R.id.top_card, R.id.central_card, R.id.bottom_card).map { boosters.requireView().findViewById<View>(it) }
        idleUntil { cards.all { it.alpha == 1f } }
        for ((i, card) in cards.withIndex()) {
            val price = card.findViewById<TextView>(R.id.purchase_button)
            assertTrue(price.isShown && price.width > 0)
            assertEquals("0.99 USD", price.text.toString())
            assertTrue(screen.contains(OfflineStart.box(price)))
            // The face is a card that holds its texts (it had no background: they lay on the dimmed screen).
            val face = card.findViewById<View>(R.id.face)
            assertTrue(face.background != null && listOf(price, face.findViewById<View>(R.id.item_description_title)).all { OfflineStart.box(face).contains(OfflineStart.box(it)) })
            assertTrue(shownTexts(card.findViewById(R.id.shield)).contains("${i + 2}"))
        }
        val answers = mutableListOf<PurchaseState>()
        CoroutineScope(Dispatchers.Unconfined).launch { activity.billingSystem.purchaseStateFlow.collect { answers.add(it) } }

        // The x3 boost is locked until x2 is bought: its buy button turns the card to its back,
        // which says so, and asks for no purchase.
        OfflineStart.tap(cards[1].findViewById(R.id.purchase_button))
        idleUntil { cards[1].findViewById<View>(R.id.block_description).isShown }
        assertTrue(answers.isEmpty())
        // The x2 boost's buy button asks the store for its purchase, which ends unpaid: no boost,
        // the boosters stay open with the card still for sale.
        OfflineStart.tap(cards[0].findViewById(R.id.purchase_button))
        idleUntil { answers.isNotEmpty() }
        assertEquals(listOf(PurchaseState.PurchaseStateIdle), answers)
        val event = JSONObject(app.getSharedPreferences("collect_event_prefs", 0).getString("event", null)!!)
        assertEquals(0, event.optInt("boostsLocal") + event.getInt("boostsServer"))
        assertTrue(boosters.isAdded && cards[0].findViewById<View>(R.id.purchase_button).isShown)

        // The store then delivers the x2 card's purchase: its card turns to its unlocked back, whose
        // gradient fills the card (it had drawn a card-high square in the card's middle).
        val bought = cards[0] as BoostCardView
        (activity.billingSystem as PurchasesUpdatedListener).onPurchasesUpdated(BillingResult(BillingClient.BillingResponseCode.OK),
            listOf(Purchase("""{"orderId":"1","productIds":["${bought.boostId}"],"purchaseToken":"t","purchaseState":1}""", "")))
        idleUntil { bought.cardState == BoostCardView.CardState.UnlockedBack }
        val gradient = bought.findViewById<ImageView>(R.id.gradient_background)
        val drawn = RectF(gradient.drawable.bounds).also { gradient.imageMatrix.mapRect(it) }
        assertTrue(gradient.isShown && drawn.width() >= bought.width - 1 && drawn.height() >= bought.height - 1)
    }

    private fun shownTexts(v: View): List<String> = when {
        v is TextView -> if (v.isShown) listOf(v.text.toString()) else emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { shownTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun eventButton(v: View): CollectEventNavigationTabView? = when (v) {
        is CollectEventNavigationTabView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { eventButton(v.getChildAt(it)) }
        else -> null
    }
}
