package recipeevent

import app.events.tabs.PackageSelectorFragment
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.LocalServer
import com.rentania.mpuzzle.android.ShadowServerHosts
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import okhttp3.mockwebserver.MockResponse
import com.rentania.mpuzzle.android.allFragments
import com.rentania.mpuzzle.android.idleUntil
import android.provider.Settings
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.basket.RecipeIconData
import app.ingredient.transition.RecipeEventGetIngredientsDialogFragment
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.graphics.ColorUtils
import com.rentania.mpuzzle.android.collectevent.ui.tab.RecipeEventBigIcon
import app.recipeevent.model.BasketItem
import app.di.injectors.SellIngredientsDialog
import app.recipe.EventConfig
import app.recipe.IngredientConfig
import app.recipe.IngredientCountConfig
import app.recipe.IngredientCountInfo
import app.recipe.PrizeForDoneRecipe
import app.recipe.RecipeConfig
import app.recipe.RecipeConfig2
import app.recipe.RecipeEventCoinsReward
import app.recipe.RecipeEventServerInfo
import app.recipeevent.model.RecipeItem
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.game.fragments.recipeevent.moreingredients.MoreIngredientsDialog
import com.rentania.mpuzzle.android.recipeevent.IngredientResources
import com.rentania.mpuzzle.android.recipeevent.RecipeEventPrefs
import com.rentania.mpuzzle.android.recipeevent.RecipeEventResources
import com.rentania.mpuzzle.android.recipeevent.RecipeResources
import com.rentania.mpuzzle.android.recipeevent.SkinResources
import com.rentania.mpuzzle.gp.R
import com.squareup.picasso.PicassoProvider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import presenter.SellAllIngredientsDialogFragment
import recipeevent.end.RecipeEventEndDialog
import java.util.concurrent.TimeUnit
import zenvonix.RecipeEventZenvoNixFragment
import app.mvp.inject.RecipeEventRewardDialogFragment
import java.io.File
import kotlin.math.abs
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Date
import java.util.TimeZone
import com.rentania.mpuzzle.android.recipeevent.RecipeEventState as EventState

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class RecipeEventMainTest {
    /**
     * A started event of three cakes as the program keeps it once downloaded: r1 lacks its
     * ingredients, r2 is done and still holds one, r3 holds all it needs; started [startedAgo] ms ago.
     */
    private fun feedEvent(startedAgo: Long = 3_600_000) {
        val app = RuntimeEnvironment.getApplication()
        val dir = File(app.filesDir, "recipe_event_skin").apply { mkdirs() }
        val skin = SkinResources.create(dir)
        val texts = JSONObject().put("popup_title", "Cakes").put("event_popup_item_title", "Cake {0}")
            .put("event_popup_button", "Cook").put("event_popup_text", "Bake the cakes")
            .put("complete_popup_text_1_cakes", "One cake baked")
            .put("inapp_X_ingredients", "{0} ingredients").put("inapp_X_ingredients_for_cake", "{0} ingredients for cake {1}")
        val localization = JSONObject()
        listOf("en", "ru", "de", "es", "pt", "fr", "it", "tr", "zh", "ja", "ko").forEach { localization.put(it, texts) }
        skin.localization.writeText(localization.toString())
        val recipes = mapOf("r1" to "i1", "r2" to "i2", "r3" to "i3")
        fun png(file: File, color: Int) = file.outputStream().use {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The cakes' and ingredients' pictures as the event's loader writes them (plain squares here).
        (recipes.keys + recipes.values).forEach { png(File(dir, "$it.png"), Color.YELLOW) }
        // The skin's pictures as its unpacked tar holds them (Base_large.png, basket_01_top.png ...).
        SkinResources::class.java.declaredFields.filter { it.type == File::class.java }
            .map { it.isAccessible = true; it.get(skin) as File }.filter { it.extension == "png" }.forEach { png(it, Color.CYAN) }
        val start = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(System.currentTimeMillis() - startedAgo)
        val prefs = RecipeEventPrefs(app)
        prefs.saveConfig(RecipeConfig2("cakes", 1, 7, 0, 0, 0, 0, 0, 0, 0,
            List(3) { PrizeForDoneRecipe(1, 100) }, 5, 1, emptyMap(),
            floatArrayOf(1f), floatArrayOf(1f), floatArrayOf(1f), floatArrayOf(1f),
            mapOf("cakes" to EventConfig(1, recipes.keys.toList(), emptyList())), emptyMap(),
            recipes.values.associateWith { IngredientConfig(it, "$it.png") },
            recipes.mapValues { (id, i) -> RecipeConfig(id, listOf(IngredientCountConfig(i, 2)), "b.png", "u.png", "n.png", "r.png") }))
        prefs.saveServerInfo(RecipeEventServerInfo("cakes", start,
            listOf(IngredientCountInfo("i2", 1), IngredientCountInfo("i3", 2)), listOf("r2"), null))
        prefs.saveResources(RecipeEventResources("cakes", 1, skin,
            recipes.mapValues { (id, _) -> RecipeResources(File(dir, "$id.png"), File(dir, "$id.png"), File(dir, "$id.png"), File(dir, "$id.png")) },
            recipes.values.associateWith { IngredientResources(File(dir, "$it.png")) }))
        prefs.saveState(EventState.StartedState)
    }

    /**
     * The board as the home screen's deep link opens it, or ([tap], an offline start) as the player opens it at the
     * home's event button, past the first start's offers and online (offline the button opens no board); once it shows its rows.
     */
    private fun openBoard(activity: MainActivity, tap: Boolean = false): RecipeEventMainDialogFragment {
        // Frames come only as the test moves the clock: a ready cake's button shimmers for ever.
        ShadowChoreographer.setPaused(true)
        // Android creates the manifest's providers before the activity; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        if (tap) {
            OfflineStart.home(activity)
            OfflineStart.closeFirstOffer(activity)
            OfflineStart.closeConversionOffer(activity)
            OfflineStart.online()
            fun button() = OfflineStart.views(activity.window.decorView).filterIsInstance<RecipeEventBigIcon>().singleOrNull()
            idleUntil { button() != null }
            OfflineStart.tap(button()!!)
        } else {
            activity.mNavigation.movePackageSelector(false)
            idleUntil { activity.contentFragment is PackageSelectorFragment }
            activity.supportFragmentManager.fragments.filterIsInstance<PackageSelectorFragment>().single().onRecipeEventIntentAction()
        }
        idleUntil { activity.supportFragmentManager.allFragments().any { it is RecipeEventMainDialogFragment && it.view != null } }
        val board = activity.supportFragmentManager.allFragments().filterIsInstance<RecipeEventMainDialogFragment>().single()
        idleUntil { items(board).filterIsInstance<RecipeItem>().size == 3 }
        return board
    }

    private fun list(board: RecipeEventMainDialogFragment) = board.requireView().findViewById<RecyclerView>(R.id.recycler_view)

    /** The board's rows as its adapter holds them; the list lays out only those on the screen. */
    private fun items(board: RecipeEventMainDialogFragment) = (list(board).adapter as RecipeEventAdapter).items

    /**
     * The row at [position], scrolled into the list as a finger would, its top at the list's top: a
     * row scrolled in from below may show only its top, and a tap at a button under the list lands
     * outside the board's window and closes the board.
     */
    private fun holderAt(board: RecipeEventMainDialogFragment, position: Int): RecyclerView.ViewHolder {
        (list(board).layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        idleUntil { list(board).findViewHolderForAdapterPosition(position) != null }
        return list(board).findViewHolderForAdapterPosition(position)!!
    }

    private fun row(board: RecipeEventMainDialogFragment, id: String) =
        holderAt(board, items(board).indexOfFirst { it is RecipeItem && it.recipe.id == id }) as RecipeEventAdapter.RecipeViewHolder

    /** A device has its Android id; the start's device-id read fails without one. */
    @Before
    fun androidId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5d2a9c0e41b7f386")
    }

    @Test
    fun mainBoardWithNoEventHeldReportsTheErrorAndCloses() {
        // The home's animations never end: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity()
        activity.mNavigation.movePackageSelector(false)
        idleUntil { activity.contentFragment is PackageSelectorFragment }
        val selector = activity.supportFragmentManager.fragments.filterIsInstance<PackageSelectorFragment>().single()

        // The deep link's action: the home screen opens the recipe event's main board.
        selector.onRecipeEventIntentAction()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }

        // No event was ever downloaded, so the board's load fails: the common error, board closed.
        assertEquals(activity.getString(R.string.common_error_message), ShadowToast.getTextOfLatestToast())
        // The toast comes first; the board's dismissal is a fragment transaction that follows it.
        idleUntil { selector.childFragmentManager.fragments.none { it is RecipeEventMainDialogFragment } }
    }

    @Test
    fun boardOfAHeldEventShowsItsRecipesAndTheShopAtTheStorePrice() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        feedEvent()
        val board = openBoard(activity)

        assertTrue(OfflineStart.texts(board.requireView()).contains("Cakes"))
        // The title reads at the top over the list, the close at its top end beside it (the stack had the close centred at the top, the title at the foot under the list).
        val titleBox = OfflineStart.box(board.requireView().findViewById<TextView>(R.id.title_view))
        val closeBox = OfflineStart.box(board.requireView().findViewById<View>(R.id.close_button))
        val listBox = OfflineStart.box(list(board))
        assertTrue("$titleBox $closeBox $listBox", titleBox.bottom <= listBox.top && closeBox.bottom <= listBox.top && closeBox.left >= titleBox.right &&
            closeBox.right > list(board).rootView.width * 3 / 4 && closeBox.top < titleBox.bottom && closeBox.bottom > titleBox.top)
        val rowTexts = listOf("r1", "r2", "r3").flatMap { OfflineStart.texts(row(board, it).itemView) }
        assertTrue(rowTexts.containsAll(listOf("Cake 1", "Cake 2", "Cake 3")))
        // Picasso shows the cake's downloaded picture on its card.
        idleUntil { row(board, "r1").itemView.findViewById<ImageView>(R.id.recipe_icon).drawable != null }
        // The card's background is the skin's Base_large.png (a file that reads as no picture gives an empty drawable).
        assertTrue((row(board, "r1").itemView.findViewById<ImageView>(R.id.bg).drawable?.intrinsicWidth ?: 0) > 0)
        // A recipe card is a row, at most a third of the window high, its action button within it.
        val card = row(board, "r1").itemView
        assertTrue(card.height <= card.rootView.height / 3 && OfflineStart.box(card).contains(OfflineStart.box(card.findViewById<Button>(R.id.action_btn))))
        assertEquals(listOf(false, true, false), items(board).filterIsInstance<RecipeItem>().sortedBy { it.recipe.id }.map { it.isComplete })
        val shop = items(board).indices.filter { items(board)[it] is BasketItem }
        idleUntil { shop.any { OfflineStart.texts(holderAt(board, it).itemView).contains("0.99 USD") } }
        // The first three baskets share a row, side by side in the list (they had stood a row each, further right each).
        holderAt(board, shop.first())
        val baskets = shop.take(3).map { OfflineStart.box(list(board).findViewHolderForAdapterPosition(it)!!.itemView) }
        assertTrue(baskets.zipWithNext().all { (a, b) -> a.top == b.top && a.right <= b.left } && baskets.all { OfflineStart.box(list(board)).contains(it) })
        // A basket's price lies on its card, below its picture (it had stood above the picture).
        val basket = list(board).findViewHolderForAdapterPosition(shop.first())!!.itemView
        val price = OfflineStart.box(basket.findViewById<TextView>(R.id.buy_btn))
        assertTrue(OfflineStart.box(basket).contains(price) && price.top >= OfflineStart.box(basket.findViewById<ImageView>(R.id.bg)).bottom)
        // It reads its amount; the done cake's basket is dimmed (its foreground had no picture), the first cake's not.
        assertTrue(OfflineStart.texts(basket).contains("10 ingredients for cake 1"))
        val top = Bitmap.createBitmap(basket.width, basket.height, Bitmap.Config.ARGB_8888).also { basket.draw(Canvas(it)) }.getPixel(basket.width / 2, 2)
        val done = holderAt(board, items(board).indexOfFirst { it is BasketItem && it.recipeId == "r2" }).itemView
        val dim = Bitmap.createBitmap(done.width, done.height, Bitmap.Config.ARGB_8888).also { done.draw(Canvas(it)) }.getPixel(done.width / 2, 2)
        assertTrue(Color.red(dim) + Color.green(dim) + Color.blue(dim) < Color.red(top) + Color.green(top) + Color.blue(top))
    }

    @Test
    @Config(shadows = [ShadowServerHosts::class], instrumentedPackages = ["app.api.provider"])
    fun theBasketOfABoughtShopItemLaysItsIngredientCardsApartAboveGet() {
        // The shop server grants a bought basket's six units of three ingredients, a card each.
        LocalServer.answerLogin()
        LocalServer.answers["/api/user/event2/purchase/"] = { MockResponse().setBody("""{"event_name":"cakes","start_date":"${SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())}","done_recipes":["r2"],
            "ingredients":[{"id":"i1","count":2},{"id":"i2","count":2},{"id":"i3","count":5}],"bonus_ingredients":[{"id":"i1","count":2},{"id":"i2","count":1},{"id":"i3","count":3}]}""") }
        val activity = OfflineStart.activity()
        feedEvent()
        val board = openBoard(activity, tap = true)
        // The first basket tapped; the store's answer is unpaid, so the test delivers its purchase as the store would.
        val first = items(board).indexOfFirst { it is BasketItem }
        idleUntil { OfflineStart.texts(holderAt(board, first).itemView).contains("0.99 USD") }
        OfflineStart.tap(holderAt(board, first).itemView)
        (activity.billingSystem as PurchasesUpdatedListener).onPurchasesUpdated(BillingResult(BillingClient.BillingResponseCode.OK), listOf(Purchase(
            """{"orderId":"1","productIds":["${(items(board)[first] as BasketItem).productItemInfo.id}"],"purchaseToken":"t","purchaseState":1}""", "")))
        idleUntil { activity.supportFragmentManager.allFragments().any { it is RecipeEventGetIngredientsDialogFragment && it.view?.findViewById<View>(R.id.get_btn)?.isShown == true } }
        val basket = activity.supportFragmentManager.allFragments().filterIsInstance<RecipeEventGetIngredientsDialogFragment>().single().requireView()
        // Each card is an icon-sized square, none over another, in the window above the text and Get (the first had filled the window).
        val window = Rect(0, 0, basket.rootView.width, basket.rootView.height)
        val cards = (basket.findViewById<View>(R.id.description).parent as ViewGroup).children.filter { it.findViewById<View>(R.id.count_bg) != null }.map { OfflineStart.box(it) }.toList()
        val text = OfflineStart.box(basket.findViewById(R.id.description))
        assertTrue("$cards $text", cards.size == 6 && cards.all { window.contains(it) && it.width() < window.width() / 3 && it.bottom <= text.top } &&
            cards.all { a -> cards.none { b -> a !== b && Rect.intersects(a, b) } } && text.bottom <= OfflineStart.box(basket.findViewById(R.id.get_btn)).top)
        // Get, once grown in (it starts at scale 0), reads its word 4.5:1 on its face (it was an empty grey button).
        val get = basket.findViewById<Button>(R.id.get_btn)
        idleUntil { get.scaleX == 1f }
        val drawn = Bitmap.createBitmap(basket.rootView.width, basket.rootView.height, Bitmap.Config.ARGB_8888).also { basket.rootView.draw(Canvas(it)) }
        val face = OfflineStart.box(get).let { drawn.getPixel(it.left + 16, it.centerY()) }
        assertEquals("Get", get.text.toString())
        assertTrue(Color.alpha(face) == 255 && ColorUtils.calculateContrast(get.currentTextColor, face) >= 4.5)
    }

    @Test
    fun aRecipeRowOpensGetMoreForAMissingIngredientAndSellForADoneCake() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        feedEvent()
        val board = openBoard(activity)


        OfflineStart.tap(row(board, "r1").itemView.findViewById<Button>(R.id.action_btn))
        idleUntil { activity.supportFragmentManager.allFragments().any { it is MoreIngredientsDialog && it.view != null } }

        // Its close button takes the dialog off the board, and the done cake's button opens the sale.
        val more = activity.supportFragmentManager.allFragments().filterIsInstance<MoreIngredientsDialog>().single()
        OfflineStart.tap(more.vb.closeBtn)
        idleUntil { !more.isAdded }
        OfflineStart.tap(row(board, "r2").itemView.findViewById<Button>(R.id.action_btn))
        idleUntil { activity.supportFragmentManager.allFragments().any { it is SellIngredientsDialog && it.view != null } }
    }

    @Test
    fun aReadyCakeAsksTheServerToCompleteAndTheCompletionShowsItsReward() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        feedEvent()
        val board = openBoard(activity)
        val ready = row(board, "r3").recipeItem

        // Completing goes through the server; with none reachable the board reports the error.
        OfflineStart.tap(row(board, "r3").itemView.findViewById<Button>(R.id.complete_btn))
        idleUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.common_error_message) }

        // The completion as the board opens it on the server's answer: the cake and its coins.
        activity.mNavigation.showZenvoNix(board.presenter.state.recipeEvent, ready.recipe, RecipeIconData(0, 0, 100),
            RecipeEventCoinsReward(100), board.childFragmentManager)
        idleUntil { activity.supportFragmentManager.allFragments().any { it is RecipeEventZenvoNixFragment && it.view != null } }
        // It names the cake on the screen (the loading cover had pushed the name below it).
        val title = activity.supportFragmentManager.allFragments().filterIsInstance<RecipeEventZenvoNixFragment>().single().requireView().findViewById<TextView>(R.id.title)
        idleUntil { title.width > 0 }
        assertEquals("Cake 3", title.text.toString())
        assertTrue(Rect(0, 0, title.rootView.width, title.rootView.height).contains(OfflineStart.box(title)))
        // The name reads at the top, the cake on its card under it, Reward under them on the screen (the stack had Reward at the top, the name mid-screen).
        val card = OfflineStart.box(title.rootView.findViewById<ImageView>(R.id.bg))
        val reward = OfflineStart.box(title.rootView.findViewById<Button>(R.id.get_reward_btn))
        assertTrue(OfflineStart.box(title).bottom <= card.top && card.contains(OfflineStart.box(title.rootView.findViewById<ImageView>(R.id.iconUnblocked))) && card.bottom <= reward.top && reward.bottom <= title.rootView.height)
        // The name's ribbon, the cake's shine and sparks and the box have their pictures (they had none), the name on its ribbon.
        assertTrue(intArrayOf(R.id.title_bg, R.id.shine, R.id.sparks, R.id.box_img).all { title.rootView.findViewById<ImageView>(it).drawable != null } &&
            OfflineStart.box(title.rootView.findViewById(R.id.title_bg)).contains(OfflineStart.box(title)))
        // Reward opens the cake's reward, its box flown in from the card's: the box and its shines have pictures (they had none).
        OfflineStart.tap(title.rootView.findViewById<Button>(R.id.get_reward_btn), ms = 100)
        idleUntil { activity.supportFragmentManager.allFragments().any { it is RecipeEventRewardDialogFragment && (it.view?.width ?: 0) > 0 } }
        val box = activity.supportFragmentManager.allFragments().filterIsInstance<RecipeEventRewardDialogFragment>().single().requireView()
        assertTrue(intArrayOf(R.id.box_img, R.id.bg_shine_img, R.id.shine_img).all { box.findViewById<ImageView>(it).drawable != null })
        // Once the box has flown to the middle (the card's jump hides it), it lies in the window with both shines centred behind it (it ended at the right edge, the shines at the top and foot).
        idleUntil { box.findViewById<View>(R.id.box_img).visibility == View.GONE }
        val at = IntArray(2).also { (box.findViewById<View>(R.id.box_img).parent as View).getLocationInWindow(it) }
        fun seen(id: Int) = Rect().also { box.findViewById<View>(id).getHitRect(it); it.offset(at[0], at[1]) }
        val flown = seen(R.id.box_img)
        assertTrue("$flown", Rect(0, 0, box.rootView.width, box.rootView.height).contains(flown) && intArrayOf(R.id.bg_shine_img, R.id.shine_img).all { seen(it).let { s -> abs(s.centerX() - flown.centerX()) <= 1 && abs(s.centerY() - flown.centerY()) <= 1 } })
        // Once the card has jumped out of it (600 ms), the card lies in the window and shows the coins: their amount reads on it under their
        // picture, the pack's box stays hidden (the card was empty, the amount, coins, pack and description stacked over each other off it).
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val rewardCard = OfflineStart.box(box.findViewById(R.id.card_layout))
        val amount = box.findViewById<TextView>(R.id.amount_txt)
        assertTrue("$rewardCard", Rect(0, 0, box.rootView.width, box.rootView.height).contains(rewardCard) && amount.isShown && amount.text.toString() == "100" && rewardCard.contains(OfflineStart.box(amount)) &&
            OfflineStart.box(amount).top >= OfflineStart.box(box.findViewById(R.id.coins_small_reward_img)).bottom && !box.findViewById<View>(R.id.pack_box_layout).isShown)
    }

    @Test
    fun anEventPastItsDaysEndsOnTheHomeAndItsEndOffersTheSaleOfWhatIsLeft() {
        // Its seven days run out 15 s after the start: the program's end timer ends it while the
        // home is up (an end found at the start itself is told before the home may listen).
        feedEvent(startedAgo = TimeUnit.DAYS.toMillis(7) - 15_000)
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity()
        activity.mNavigation.movePackageSelector(false)
        fun end() = activity.supportFragmentManager.allFragments().filterIsInstance<RecipeEventEndDialog>().singleOrNull()?.view
        idleUntil { (end()?.findViewById<Button>(R.id.confirm_btn)?.width ?: 0) > 0 }
        val title = end()!!.findViewById<TextView>(R.id.title)
        val confirm = end()!!.findViewById<Button>(R.id.confirm_btn)

        // The cakes' title and the button stand in the dialog's window, on the phone's screen.
        assertEquals("Cakes", title.text.toString())
        val window = Rect(0, 0, title.rootView.width, title.rootView.height)
        assertTrue(window.contains(OfflineStart.box(title)) && window.contains(OfflineStart.box(confirm)))
        // The title reads first, Confirm under the message (the stack had Confirm at the top, the title at the foot).
        val message = end()!!.findViewById<TextView>(R.id.message)
        // The title stands on its ribbon (it had no picture), the message and Confirm on the border's page (an empty box above the ribbon).
        val border = OfflineStart.box(end()!!.findViewById(R.id.border))
        assertTrue(end()!!.findViewById<ImageView>(R.id.title_bg).drawable != null && OfflineStart.box(end()!!.findViewById(R.id.title_bg)).contains(OfflineStart.box(title)) &&
            end()!!.findViewById<ImageView>(R.id.border).drawable != null && border.contains(OfflineStart.box(message)) && border.contains(OfflineStart.box(confirm)))
        assertTrue(OfflineStart.box(title).bottom <= OfflineStart.box(message).top && OfflineStart.box(message).bottom <= OfflineStart.box(confirm).top)
        // A partial result shows neither the no-cake picture nor the victory logo (each had stood as an empty 40dp box); the monogram shows its picture (it had none).
        assertTrue(intArrayOf(R.id.icon, R.id.logo).none { end()!!.findViewById<View>(it).isShown } && end()!!.findViewById<ImageView>(R.id.monogram).drawable != null)
        // A cake is done and ingredients are left: confirm offers to sell them.
        OfflineStart.tap(confirm, ms = 100)
        idleUntil { activity.supportFragmentManager.allFragments().any { it is SellAllIngredientsDialogFragment && it.view != null } }
        // The sale is a card on the window: its picture (it had none) at the top, the message under it, Sell at its foot (the stack had no card and an empty 40dp box).
        val sale = activity.supportFragmentManager.allFragments().filterIsInstance<SellAllIngredientsDialogFragment>().single().requireView()
        val sell = sale.findViewById<Button>(R.id.sell_btn)
        idleUntil { sell.width > 0 }
        val saleCard = sell.parent as View
        val icon = OfflineStart.box(sale.findViewById(R.id.icon))
        val saleMessage = OfflineStart.box(sale.findViewById(R.id.message))
        assertTrue(saleCard.background != null && Rect(0, 0, sell.rootView.width, sell.rootView.height).contains(OfflineStart.box(saleCard)) && saleCard.height < sell.rootView.height / 2 &&
            sale.findViewById<ImageView>(R.id.icon).drawable != null && icon.bottom <= saleMessage.top && saleMessage.bottom <= OfflineStart.box(sell).top && OfflineStart.box(saleCard).contains(OfflineStart.box(sell)))
    }
}
