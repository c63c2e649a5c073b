/*
 * Drives the recipe event screen. It loads the current event and the ingredient product details
 * together, then builds one flat item list of an InfoItem, one RecipeItem per recipe, an
 * EmptyBasketItem and the sorted baskets, and hands that list to the view. Later results from
 * completing, selling, buying and ingredient animations each replace a single entry in place and
 * tell the view its position. The load step, event, items and scroll flag can come in through a
 * saved RecipeEventState and are read back through state. attachView registers on the bus, then
 * either loads or shows the kept items, and subscribes to the purchase and event-end streams;
 * detachView undoes both.
 */
package recipeevent

import com.rentania.mpuzzle.android.exceptions.NoNorsaTiaException
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.analytics.AdPlacement
import app.analytics.EventAnalyticsData
import app.analytics.InteractionType2
import app.analytics.RewardCategory
import app.basket.BasketType
import app.basket.RecipeIconData
import app.basket.createBasketPresentation
import app.device.DeviceInfo
import app.model2.EmptyMessage
import app.model2.ExceptionHolder
import app.core.MainThreadPoster
import app.recipe.IngredientValue
import app.recipe.Recipe
import app.recipe.RecipeEvent
import app.recipe.RecipeEventCoinsReward
import app.recipe.RecipeEventFailure
import app.recipe.RecipeEventPackageReward
import app.recipe.RecipeEventPurchase
import app.recipe.RecipeEventResult
import app.recipe.ZenvoNixResponse
import app.recipe.getRecipeByIngredient
import app.recipe.getRecipesByIngredients
import app.recipeevent.model.BadgeColor
import app.recipeevent.model.BasketItem
import app.recipeevent.model.CompleteButtonState
import app.recipeevent.model.IndexBadge
import app.recipeevent.model.InfoBadge
import app.recipeevent.model.InfoItem
import app.recipeevent.model.InfoItemBase
import app.recipeevent.model.IngredientPayload
import app.recipeevent.model.IngredientsAction
import app.recipeevent.model.RecipeIngredientItem
import app.recipeevent.model.RecipeItem
import app.recipeevent.model.RecipeState
import app.recipeevent.model.EmptyBasketItem
import com.rentania.mpuzzle.android.GameInteractor
import com.rentania.mpuzzle.android.GameModelFactory
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.ProductDetails2
import com.rentania.mpuzzle.android.billing.ProductIds
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService
import com.rentania.utils.GamePreferences
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.formatBraces
import com.squareup.otto.Subscribe

/**
 * When ingredients is non-null, it is treated as just granted. Its amounts are subtracted from the
 * counts shown after load, and it is passed to showGetIngredients once loading finishes.
 */
class RecipeEventPresenter(coroutineScope: CoroutineScope, state: RecipeEventState?, private val ingredients: List<IngredientValue>?, private val from: AdPlacement, private val recipeEventMainListener: RecipeEventEndListener, private val recipeEventManager: RecipeEventService, private val recipeEventMainRouter: RecipeEventView, private val gameInteractor: GameInteractor, private val gameModelFactory: GameModelFactory, private val commonPreferences: GamePreferences, private val billingSystem: BillingSystem, private val evritoAnalyticsManager: EvritoAnalyticsManager, private val deviceHelper: DeviceInfo) : BasePresenter<RecipeEventScreen>(coroutineScope), RecipeEventPresenter2 {
    /**
     * Stays LOAD until onRecipeEventLoaded sets SHOW. attachView reads it to choose between
     * loading again and showing the kept items.
     */
    private var viewState = RecipeEventStep.LOAD

    /**
     * Holds every Rx subscription. detachView calls clear rather than dispose, so the same
     * container still accepts the subscriptions the next attachView adds.
     */
    private val disposables = CompositeDisposable()

    /**
     * Set by onRecipeEventLoaded or by the restored state. Each purchase, completion or sale
     * response replaces it with the event it returns.
     */
    private lateinit var recipeEvent: RecipeEvent
    /**
     * Its indexes are the view's positions, so entries are replaced with items[position] = ... and
     * never inserted or removed after load.
     */
    private lateinit var items: MutableList<InfoItemBase>

    /**
     * Ensures the store visit is reported only once. It is saved as isShopVisitAnalyticsSend and
     * set by either a manual scroll to the bottom or the shop button.
     */
    private var manualScrollDone = false

    /**
     * A field that the saved state holds as null stays uninitialized, which the state getter
     * checks with isInitialized.
     */
    init {
        state?.let {
            viewState = it.step
            it.recipeEvent?.let { recipeEvent = it }
            it.items?.let { items = it }
            manualScrollDone = it.isShopVisitAnalyticsSend
        }
    }

    /**
     * Unlike handleLoadError, this leaves the screen open. The throwable is not read.
     */
    private fun showErrorAndHide(throwable: Throwable) {
        view?.setLoadingVisible(false)
        view?.showError()
    }

    private fun showRecipeEvent() {
        // Passes the items list object itself. The later in-place replacements therefore match the
        // positions given to onUpdateItem.
        view?.show(recipeEvent.localization.popupTitle.name, items)
    }

    private fun notifyItemChanged(item: InfoItemBase) {
        // The position comes from an equality lookup in items. This suits items changed in place,
        // such as in onCompleteAnimationStart.
        val position = items.indexOf(item)
        view?.onUpdateItem(position)
    }

    /**
     * Finds the old item by recipe id, builds a fresh one from the given recipe, and puts it at
     * the same position. Any payload is passed on to onUpdateItem.
     */
    private fun updateRecipeItem(recipe: Recipe, bonusIngredients: List<IngredientValue>? = null, payload: Any? = null) {
        val oldItem = findRecipeItem(recipe)
        val position = items.indexOf(oldItem)
        val newItem = mapRecipeToItem(recipe, bonusIngredients)
        items[position] = newItem
        view?.onUpdateItem(position, payload)
    }

    /**
     * Rebuilds the basket from the current recipeEvent with the same product details, so isEnabled
     * reflects the latest completion state.
     */
    private fun updateShopItem(oldShopItem: BasketItem) {
        val position = items.indexOf(oldShopItem)
        val newShopItem = mapProductToShopItem(recipeEvent, oldShopItem.productItemInfo)
        items[position] = newShopItem
        view?.onUpdateItem(position)
    }

    /**
     * Each ingredient's shown count is its stored count minus any bonus for that id. For example,
     * have 7, bonus 3 and need 5 gives 4, which is IN_PROGRESS. With no bonus, 7 is
     * READY_FOR_COMPLETE unless the recipe is already complete.
     */
    private fun mapRecipeToItem(recipe: Recipe, bonusIngredients: List<IngredientValue>?): RecipeItem {
        val ingredients = recipe.ingredients.map {
            // An ingredient missing from bonusIngredients, or a null bonus list, subtracts 0.
            val bonus = bonusIngredients?.firstOrNull { bonus -> bonus.id == it.id }?.value ?: 0
            val haveCount = (it.haveCount - bonus)
            val readyForComplete = haveCount >= it.needCount && !recipe.isComplete
            val ingredientState = when {
                readyForComplete -> RecipeState.READY_FOR_COMPLETE
                // Reached only when the ingredient is not ready. A complete recipe whose count is
                // 0 is therefore EMPTY, and any other count is IN_PROGRESS.
                haveCount == 0 -> RecipeState.EMPTY
                else -> RecipeState.IN_PROGRESS
            }
            // The resources come from the event-level ingredient with the same id. first throws
            // NoSuchElementException if the event lacks that id.
            RecipeIngredientItem(
                it.id, haveCount, it.needCount,
                recipeEvent.ingredients.first { i -> i.id == it.id }.resources,
                ingredientState,
                readyForComplete
            )
        }
        // Completed recipes offer selling only when they still hold ingredients. Recipes that are
        // ready to complete offer no action. Every other recipe offers more ingredients.
        val actionType = when {
            recipe.isComplete -> if (recipe.getHasIngredients()) IngredientsAction.SELL_INGREDIENTS else null
            recipe.isReadyForComplete() -> null
            else -> IngredientsAction.MORE_INGREDIENTS
        }
        // The title number is the recipe's position plus one, so the second recipe puts "2" into
        // eventPopupItemTitle. The complete button gets (not complete, ready for complete).
        return RecipeItem(
            recipe,
            formatBraces(recipeEvent.localization.eventPopupItemTitle.name, (recipeEvent.recipes.indexOf(recipe) + 1).toString()),
            recipeEvent.localization.eventPopupButton.name, recipeEvent.skin.baseLarge,
            if (recipe.isComplete) recipe.resources.iconUnblocked else recipe.resources.iconBlocked, ingredients,
            recipe.isComplete,
            actionType,
            CompleteButtonState(!recipe.isComplete, recipe.isReadyForComplete())
        )
    }

    private fun mapRecipesToItems(bonusIngredients: List<IngredientValue>?) =
        recipeEvent.recipes.map { mapRecipeToItem(it, bonusIngredients) }

    /**
     * Each known product id maps to a fixed basket whose index 1 to 6 sets the shop order. The
     * three recipe baskets are tied to recipes[0], recipes[1] and recipes[2] and are enabled while
     * that recipe is incomplete. The random baskets are enabled while the event as a whole is
     * incomplete. Any other id throws IllegalArgumentException.
     */
    private fun mapProductToShopItem(event: RecipeEvent, productItemInfo: ProductDetails2): BasketItem {
        when (productItemInfo.id) {
            "event2_random50" -> return BasketItem(5,
                productItemInfo = productItemInfo,
                recipeId = null,
                isEnabled = !event.isComplete(),
                description = event.localization.inappIngredients.name,
                ingredientsAmount = 50,
                recipeIndex = null,
                basketType = BasketType.BASKET_5,
                basketPresentation = createBasketPresentation(BasketType.BASKET_5, recipeEvent),
                sale = 40,
                bg = BadgeColor.YELLOW,
                indexBadge = null,
                infoBadge = InfoBadge.MOST_POPULAR
            )
            "event2_random10" -> return BasketItem(4,
                productItemInfo = productItemInfo,
                recipeId = null,
                isEnabled = !event.isComplete(),
                description = event.localization.inappIngredients.name,
                ingredientsAmount = 10,
                recipeIndex = null,
                basketType = BasketType.BASKET_4,
                basketPresentation = createBasketPresentation(BasketType.BASKET_4, recipeEvent),
                sale = 30,
                bg = BadgeColor.BLUE,
                indexBadge = null,
                infoBadge = null
            )
            "event2_random100" -> return BasketItem(6,
                productItemInfo = productItemInfo,
                recipeId = null,
                isEnabled = !event.isComplete(),
                description = event.localization.inappIngredients.name,
                ingredientsAmount = 100,
                recipeIndex = null,
                basketType = BasketType.BASKET_6,
                basketPresentation = createBasketPresentation(BasketType.BASKET_6, recipeEvent),
                sale = 50,
                bg = BadgeColor.RED,
                indexBadge = null,
                infoBadge = InfoBadge.BEST_PRICE
            )
            "event2_cake1random10" -> return BasketItem(1,
                productItemInfo = productItemInfo,
                recipeId = event.recipes[0].id,
                isEnabled = !event.recipes[0].isComplete,
                description = event.localization.inappIngredientsForCake.name,
                ingredientsAmount = 10,
                recipeIndex = 1,
                basketType = BasketType.BASKET_1,
                basketPresentation = createBasketPresentation(BasketType.BASKET_1, recipeEvent),
                sale = null,
                bg = null,
                indexBadge = IndexBadge.FIRST,
                infoBadge = null
            )
            "event2_cake2random10" -> return BasketItem(2,
                productItemInfo = productItemInfo,
                recipeId = event.recipes[1].id,
                isEnabled = !event.recipes[1].isComplete,
                description = event.localization.inappIngredientsForCake.name,
                ingredientsAmount = 10,
                recipeIndex = 2,
                basketType = BasketType.BASKET_2,
                basketPresentation = createBasketPresentation(BasketType.BASKET_2, recipeEvent),
                sale = null,
                bg = null,
                indexBadge = IndexBadge.SECOND,
                infoBadge = null
            )
            "event2_cake3random10" -> return BasketItem(3,
                productItemInfo = productItemInfo,
                recipeId = event.recipes[2].id,
                isEnabled = !event.recipes[2].isComplete,
                description = event.localization.inappIngredientsForCake.name,
                ingredientsAmount = 10,
                recipeIndex = 3,
                basketType = BasketType.BASKET_3,
                basketPresentation = createBasketPresentation(BasketType.BASKET_3, recipeEvent),
                sale = null,
                bg = null,
                indexBadge = IndexBadge.THIRD,
                infoBadge = null
            )
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * The sorted order is the three recipe baskets (1 to 3), then random10 (4), random50 (5) and
     * random100 (6). Ids without product details are left out.
     */
    private fun mapProductsToShopItems(event: RecipeEvent, productItemsInfo: Collection<ProductDetails2?>) =
        productItemsInfo.filterNotNull().map { mapProductToShopItem(event, it) }.sortedWith(ProductItemComparator())

    /**
     * Finds the recipe's position by id and fills that prize into the position's text. The first
     * two positions use the prize coins and the third uses the prize products. Any other position,
     * including -1 for a recipe not found, throws.
     */
    private fun getRecipeRewardText(recipe: Recipe): String {
        val recipeIndex = recipeEvent.recipes.indexOfFirst { it.id == recipe.id }
        return when (recipeIndex) {
            0 -> formatBraces(recipeEvent.localization.cakePrizeDescription1Dynamic.name, recipeEvent.prizes[recipeIndex].coins)
            1 -> formatBraces(recipeEvent.localization.cakePrizeDescription2Dynamic.name, recipeEvent.prizes[recipeIndex].coins)
            2 -> formatBraces(recipeEvent.localization.cakePrizeDescription3Dynamic.name, recipeEvent.prizes[recipeIndex].products)
            else -> throw IllegalArgumentException("Illegal recipe index $recipeIndex")
        }
    }

    /**
     * Both sources must succeed for the zip to emit. An empty currentEventMaybe turns into a
     * NoSuchElementException through toSingle, and that error, like a billing failure, reaches
     * handleLoadError.
     */
    private fun loadEventData(): Single<RecipeEventModel> {
        return Single.zip(
            recipeEventManager.currentEventMaybe.toSingle(),
            billingSystem.requestProductsAsync(ProductIds.event2IngredientIds)
        ) { recipeEvent, bonusProductsInfo ->
            RecipeEventModel(recipeEvent, bonusProductsInfo)
        }
    }

    /**
     * Throws NoSuchElementException when no recipe item has that id.
     */
    private fun findRecipeItem(recipe: Recipe) = getRecipeItems().first { it.recipe.id == recipe.id }

    private fun getRecipeItems() = items.filterIsInstance<RecipeItem>()

    /**
     * Null when the purchased product is not one of the listed baskets.
     */
    private fun findShopItemById(inAppId: String) = items.filterIsInstance<BasketItem>().firstOrNull { it.productItemInfo.id == inAppId }

    private fun findShopItemForRecipe(recipe: Recipe) = getShopItems().find { it.recipeId == recipe.id }

    private fun getShopItems() = items.filterIsInstance<BasketItem>()

    /**
     * Notifies the listener before closing the view.
     */
    private fun onRecipeEventEnd(event: RecipeEvent) {
        recipeEventMainListener.onRecipeEventEnd(event)
        view?.exit()
    }

    /**
     * Each end signal from the timer subject closes the screen on the main thread.
     */
    private fun observeRecipeEventUpdates() {
        disposables.add(
            recipeEventManager.eventEndTimerSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onRecipeEventEnd)
        )
    }

    /**
     * The event and product requests run on the io scheduler. Either the success or the error
     * handler then runs on the main thread.
     */
    private fun load() {
        disposables.add(
            loadEventData()
                .doOnSubscribe { view?.setLoadingVisible(true) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onRecipeEventLoaded, ::handleLoadError)
        )
    }

    /**
     * Purchase results reach handleEventUpdate on the main thread. A purchase started in
     * onBuyClick ends here or in one of the bus handlers.
     */
    private fun observeShopItemUpdates() {
        disposables.add(
            recipeEventManager.purchaseSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::handleEventUpdate)
        )
    }

    private fun handleEventUpdate(update: RecipeEventResult) {
        view?.setLoadingVisible(false)

        // Update types other than these two are ignored apart from clearing the loading indicator.
        when (update) {
            is RecipeEventPurchase -> {
                // Every recipe that uses any of the bonus ingredients is rebuilt with the bonus
                // subtracted, so its counts still read as before the purchase. onIngredientFlyEnd
                // later shows the full count.
                recipeEvent = update.actualRecipeEvent
                val bonusIngredients = update.bonusIngredients
                recipeEvent.getRecipesByIngredients(bonusIngredients).forEach { updateRecipeItem(it, bonusIngredients) }
                val item = findShopItemById(update.inAppId)
                // The grant screen opens only when the purchased id matches a listed basket, and
                // it uses that basket's type.
                item?.let { recipeEventMainRouter.showGetIngredients(recipeEvent, bonusIngredients, it.basketType) }
            }
            is RecipeEventFailure -> {
                view?.showError()
            }
        }
    }

    /**
     * A failed load closes the screen after the error is shown.
     */
    private fun handleLoadError(throwable: Throwable) {
        view?.setLoadingVisible(false)
        view?.showError()
        view?.exit()
    }

    /**
     * Items are built as index 0 InfoItem, then one item per recipe in event order, then the
     * EmptyBasketItem, then the baskets sorted by index. This runs only on the LOAD path, so a
     * restored screen sends no second dialog-opened analytics event.
     */
    private fun onRecipeEventLoaded(model: RecipeEventModel) {
        recipeEvent = model.recipeEvent

        val items = ArrayList<InfoItemBase>()
        items.add(InfoItem(model.recipeEvent.getExpireDate(), model.recipeEvent.localization.eventPopupText.name, model.recipeEvent.skin.noteIcon))
        // The constructor's ingredients act as the bonus here, so the counts exclude what is about
        // to be shown as granted.
        items.addAll(mapRecipesToItems(ingredients))
        items.add(EmptyBasketItem())
        items.addAll(mapProductsToShopItems(model.recipeEvent, model.productItemsInfo.values))

        this.items = items

        showRecipeEvent()

        view?.setLoadingVisible(false)

        viewState = RecipeEventStep.SHOW

        // Ingredients passed into the constructor are shown with DEFAULT_BASKET, because they came
        // from no shop basket.
        ingredients?.let { recipeEventMainRouter.showGetIngredients(recipeEvent, it, DEFAULT_BASKET) }

        evritoAnalyticsManager.sendEventDialogOpened(
            "Event",
            EventAnalyticsData(RewardCategory.RECIPE, recipeEvent.name),
            from
        )
    }

    /**
     * Takes the updated event from the response and looks for the clicked recipe by id. The method
     * returns at the first match, so the throw below runs only when the response's event does not
     * hold that recipe. The recipe item itself is not rebuilt here; onCompleteAnimationEnd does
     * that.
     */
    private fun onRecipeItemPurchased(recipeIconData: RecipeIconData, recipeItem: RecipeItem, response: ZenvoNixResponse) {
        recipeEvent = response.actualRecipeEvent
        recipeEvent.recipes.forEach { recipe ->
            when {
                recipe.id == recipeItem.recipe.id -> {
                    // Once every recipe is complete, all baskets are rebuilt because the random
                    // baskets' state depends on that. Otherwise only this recipe's own basket
                    // changes.
                    if (recipeEvent.isComplete()) {
                        getShopItems().forEach { oldShopItem -> updateShopItem(oldShopItem) }
                    } else {
                        findShopItemForRecipe(recipe)?.let { updateShopItem(it) }
                    }
                    // A positive coin bonus is the reward. Otherwise it is the first bonus
                    // product, and first throws NoSuchElementException if that list is empty.
                    val reward = if(response.bonusCoins > 0) RecipeEventCoinsReward(response.bonusCoins)
                    else RecipeEventPackageReward(response.bonusProducts.first())
                    recipeEventMainRouter.showZenvoNix(recipeEvent, recipe, recipeIconData, reward)
                    view?.setLoadingVisible(false)
                    return
                }
            }
        }
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    /**
     * Collects, in list order, every recipe item that uses any of the given ingredient ids. It
     * scrolls to the first of them and hands all of them to the view once the scroll finishes. If
     * no recipe matches, newItems.first() throws NoSuchElementException.
     */
    override fun onGetIngredients(ingredients: List<IngredientValue>) {
        val ingredientIds = ingredients.map { it.id }

        val newItems = arrayListOf<RecipeItem>()
        getRecipeItems().forEach { item ->
            val haveItem = item.recipe.ingredients.any { ingredientIds.contains(it.id) }
            if (haveItem) {
                newItems.add(item)
            }
        }

        view?.scrollToPosition(items.indexOf(newItems.first())) {
            view?.onScrollToRecipesFinished(newItems)
        }
    }

    /**
     * Ends bus delivery and all stream subscriptions, which attachView creates again.
     */
    override fun detachView() {
        super.detachView()

        MainThreadPoster.getInstance().unregister(this)
        disposables.clear()
    }

    override fun onSellRecipeIngredients(recipeItem: RecipeItem) {
        recipeEventMainRouter.showSellRecipeIngredients(recipeEvent, recipeItem.recipe)
    }

    /**
     * A ready recipe is sent to zenvoNix on the io scheduler, and the result is handled on the
     * main thread. An error hides the loading indicator and shows an error without closing the
     * screen.
     */
    override fun onCompleteClick(recipeItem: RecipeItem, recipeIconData: RecipeIconData) {
        // Only a ready recipe is completed. Otherwise more ingredients are offered.
        if (recipeItem.recipe.isReadyForComplete()) {
            view?.setLoadingVisible(true)
            disposables.add(
                recipeEventManager.zenvoNix(recipeItem.recipe)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        onRecipeItemPurchased(recipeIconData, recipeItem, it)
                    }, { showErrorAndHide(it) })
            )
        } else {
            recipeEventMainRouter.showMoreIngredient(recipeEvent)
        }
    }

    /**
     * Only a manual scroll counts, and only once across the presenter and its saved state.
     */
    override fun onScrollToBottom(scrollType: ScrollType) {
        if (scrollType == ScrollType.MANUAL && !manualScrollDone) {
            recipeEventManager.onStoreVisited(recipeEvent, InteractionType2.SCROLL)
            manualScrollDone = true
        }
    }

    /**
     * Register must come before the bus can deliver the cancel and error events. Both streams are
     * subscribed again on each attach, because detachView cleared them.
     */
    override fun attachView(view: RecipeEventScreen) {
        super.attachView(view)

        MainThreadPoster.getInstance().register(this)

        when (viewState) {
            RecipeEventStep.LOAD -> load()
            RecipeEventStep.SHOW -> showRecipeEvent()
        }

        observeShopItemUpdates()
        observeRecipeEventUpdates()
    }

    override fun onMoreIngredientsClick(recipeItem: RecipeItem) {
        recipeEventMainRouter.showMoreIngredient(recipeEvent)
    }

    /**
     * Rebuilds the recipe with no bonus and no payload, replacing the item that
     * onCompleteAnimationStart changed in place.
     */
    override fun onCompleteAnimationEnd(recipe: Recipe) {
        updateRecipeItem(recipe)
    }

    /**
     * items is copied into a new ArrayList, but its elements are the same objects that the
     * presenter keeps changing.
     */
    override val state: RecipeEventState
        get() = RecipeEventState(
            viewState,
            if (::recipeEvent.isInitialized) recipeEvent else null,
            if (::items.isInitialized) ArrayList(items) else null,
            manualScrollDone
        )

    /**
     * Only recipes whose ids are among soldRecipes are rebuilt, and they are rebuilt from the new
     * event.
     */
    override fun onSellSuccess(actualRecipeEvent: RecipeEvent, vararg soldRecipes: Recipe) {
        recipeEvent = actualRecipeEvent
        recipeEvent.recipes.filter { recipe -> soldRecipes.any { it.id == recipe.id } }.forEach { updateRecipeItem(it) }
    }

    override fun onBuyClick(shopItem: BasketItem) {
        view?.setLoadingVisible(true)
        // The result comes back through purchaseSubject or through the cancel and error bus
        // events, and each of these clears the loading indicator.
        billingSystem.purchaseItem(shopItem.productItemInfo.id)
    }

    /**
     * Changes the existing item object, so its position stays the same and notifyItemChanged can
     * find it by equality.
     */
    override fun onCompleteAnimationStart(recipe: Recipe) {
        val item = findRecipeItem(recipe)
        item.isIconVisible = false
        notifyItemChanged(item)
    }

    /**
     * Delivered by the bus only between the register in attachView and the unregister in
     * detachView.
     */
    @Subscribe
    fun onPurchaseCanceled(event: EmptyMessage) {
        view?.setLoadingVisible(false)
    }

    /**
     * A failed purchase keeps the screen open and only clears the loading indicator and shows an
     * error.
     */
    @Subscribe
    fun onPurchaseError(event: ExceptionHolder) {
        view?.setLoadingVisible(false)
        view?.showError()
    }

    override fun onZenvoNixClosed() {
        // Closes the event only when it has ended.
        if(recipeEvent.isEnd()) onRecipeEventEnd(recipeEvent)
    }

    /**
     * Rebuilds the recipe holding that ingredient with no bonus, so the shown count now includes
     * the granted amount. IngredientPayload(id) goes to onUpdateItem with the position.
     */
    override fun onIngredientFlyEnd(id: String) {
        updateRecipeItem(recipeEvent.getRecipeByIngredient(id), payload = IngredientPayload(id))
    }

    /**
     * The text comes from the recipe's position in the event; see getRecipeRewardText.
     */
    override fun onRewardInfoClick(recipeItem: RecipeItem) {
        recipeEventMainRouter.showRewardInfo(getRecipeRewardText(recipeItem.recipe))
    }

    override fun onSolvePuzzleClick() {
        // Runs in the presenter's coroutine scope. The view is accepted and closed before the game
        // starts, and this happens only after both async calls return.
        coroutineScope.launch {
            // A missing puzzle ends here with NoNorsaTiaException, as in the other start paths.
            val norsaTia = gameInteractor.getRandomPuzzleAsync() ?: throw NoNorsaTiaException()
            val gameModel = gameModelFactory.createGameModelAsync(norsaTia, gameInteractor.autoChooseDifficultyAsync())
            view?.accept()
            view?.exit()
            recipeEventMainRouter.startGame(gameModel)
        }
    }

    override fun onBuyInShopClick() {
        // Setting the flag here means a later manual scroll to the bottom reports no second store
        // visit.
        recipeEventManager.onStoreVisited(recipeEvent, InteractionType2.BUTTON)
        manualScrollDone = true
        // Baskets are sorted by index, so last is the highest-index basket: scrolling to it
        // brings the whole shop on screen.
        val item = getShopItems().last()
        val position = items.indexOf(item)
        view?.scrollToPosition(position)
    }

    /**
     * Orders baskets by ascending index, which gives the three recipe baskets 1, 2 and 3, then
     * random10, random50 and random100.
     */
    private class ProductItemComparator : Comparator<BasketItem> {
        override fun compare(o1: BasketItem, o2: BasketItem) = o1.index compareTo o2.index
    }

    companion object {
        /**
         * Used only for ingredients passed into the constructor, when no purchased basket type
         * exists.
         */
        private val DEFAULT_BASKET = BasketType.BASKET_4
    }
}
