package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.exceptions.NoNorsaTiaException
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import app.basket.BasketType
import app.basket.RecipeIconData
import app.recipe.Recipe
import app.recipeevent.model.InfoItem
import com.rentania.mpuzzle.android.missions.ActionType
import app.recipe.RecipeEventCoinsReward
import app.recipeevent.model.BasketItem
import app.recipeevent.model.RecipeIngredientItem
import app.recipeevent.model.RecipeItem
import recipeevent.RecipeEventState
import app.recipe.ZenvoNixResponse
import app.recipe.RecipeEventResult
import app.recipe.RecipeEventPurchase
import app.atlas.Item
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService

class RecipeEventPresenter(coroutineScope: CoroutineScope, state: RecipeEventState?, private val bonusIngredients: List<IngredientValue>?, private val eventAnalyticsFrom: EntryPoint, private val recipeEventMainListener: RecipeEventMainListener, private val recipeEventManager: RecipeEventService, private val recipeEventMainRouter: RecipeEventNavigator, private val gameInteractor: GameInteractor, private val gameModelFactory: GameModelFactory, private val commonPreferences: DifficultyPrefs, private val billingSystem: BillingSystem2, private val analyticsManager: AnalyticsManager, private val deviceHelper: DeviceHelper) : BasePresenter2<RecipeListView>(coroutineScope), RecipeView {
    /**
     * Stays LOAD until the first successful load, which sets it to SHOW.
     */
    private var viewState = DisplayAction.LOAD

    private val disposables = CompositeDisposable()

    private lateinit var recipeEvent: RecipeEvent
    private lateinit var items: MutableList<SerializableMarker>

    /**
     * Ensures the shop visit is tracked once per presenter, including after a restore. The button
     * path also sets it, so a later manual scroll is not tracked.
     */
    private var manualScrollDone = false

    /**
     * Missing fields leave recipeEvent and items uninitialized until the next load.
     */
    init {
        state?.let {
            viewState = it.step
            it.recipeEvent?.let { recipeEvent = it }
            it.items?.let { items = it }
            manualScrollDone = it.isShopVisitAnalyticsSend
        }
    }

    private fun showErrorAndHide(throwable: Throwable) {
        view?.setRefreshing(false)
        view?.hideLoading()
    }

    private fun showRecipeEvent() {
        view?.showRecipeSection(recipeEvent.localization.title.name, items)
    }

    private fun notifyItemChanged(item: SerializableMarker) {
        // indexOf returns -1 when the item is not in the list.
        val position = items.indexOf(item)
        view?.refreshItem(position)
    }

    private fun updateRecipeItem(recipe: Recipe, bonusIngredients: List<IngredientValue>? = null, payload: Any? = null) {
        val oldItem = findRecipeItem(recipe)
        val position = items.indexOf(oldItem)
        val newItem = mapRecipeToItem(recipe, bonusIngredients)
        // The new item replaces the old one at the same position. findRecipeItem throws if the
        // recipe has no item.
        items[position] = newItem
        view?.updateItem(position, payload)
    }

    private fun updateShopItem(oldShopItem: BasketItem) {
        val position = items.indexOf(oldShopItem)
        val newShopItem = mapProductToShopItem(recipeEvent, oldShopItem.productItemInfo)
        items[position] = newShopItem
        view?.refreshItem(position)
    }

    private fun mapRecipeToItem(recipe: Recipe, bonusIngredients: List<IngredientValue>?): RecipeItem {
        val ingredients = recipe.ingredients.map {
            // Bonus amounts are taken back off the owned count, so the list shows progress from
            // before the bonus was granted. For example, haveCount 7 with a bonus of 3 shows 4.
            // Ingredients with no bonus entry subtract 0.
            val bonus = bonusIngredients?.firstOrNull { bonus -> bonus.id == it.id }?.value ?: 0
            val haveCount = (it.haveCount - bonus)
            // A completed recipe never marks an ingredient ready, even if its count still meets
            // needCount.
            val readyForComplete = haveCount >= it.needCount && !recipe.isCompleted
            val ingredientState = when {
                readyForComplete -> IngredientState.READY_FOR_COMPLETE
                haveCount == 0 -> IngredientState.EMPTY
                else -> IngredientState.IN_PROGRESS
            }
            // first throws if the event's ingredient catalogue has no entry with this id.
            RecipeIngredientItem(
                it.id, haveCount, it.needCount,
                recipeEvent.ingredients.first { i -> i.id == it.id }.resources,
                ingredientState,
                readyForComplete
            )
        }
        // Completed recipes offer selling only when allowed. Recipes that are ready to complete
        // offer no action. Every other recipe offers more ingredients.
        val actionType = when {
            recipe.isCompleted -> if (recipe.canSellIngredients) ActionType.SELL_INGREDIENTS else null
            recipe.isReadyToComplete -> null
            else -> ActionType.MORE_INGREDIENTS
        }
        // The title number is the 1-based position in the event's recipe list, so the recipe at
        // index 0 is titled with "1".
        return RecipeItem(
            recipe,
            recipeEvent.localization.recipeTitle.name.formatWithArgs((recipeEvent.recipes.indexOf(recipe) + 1).toString()),
            recipeEvent.localization.recipeSubtitle.name, recipeEvent.skin.recipeBackground,
            if (recipe.isCompleted) recipe.images.completedImage else recipe.images.inProgressImage, ingredients,
            recipe.isCompleted,
            actionType,
            ButtonState(!recipe.isCompleted, recipe.isReadyToComplete)
        )
    }

    private fun mapRecipesToItems(bonusIngredients: List<IngredientValue>?) =
        recipeEvent.recipes.map { mapRecipeToItem(it, bonusIngredients) }

    private fun mapProductToShopItem(event: RecipeEvent, productItemInfo: ProductInfo2): BasketItem {
        // Each known product id maps to a fixed basket. The first argument is the sort index used
        // by ProductItemComparator. Any other id throws, so every product returned by billing must
        // be one of these six. The recipe baskets index recipes 0 to 2, so the event needs at
        // least three recipes.
        when (productItemInfo.id) {
            "event2_random50" -> return BasketItem(5,
                productItemInfo = productItemInfo,
                recipeId = null,
                isExpandable = !event.areAllRecipesReady(),
                text = event.localization.randomBasketDescription.name,
                productId = 50,
                iconText = null,
                largeIcon = BasketType.BASKET_5,
                icon = createBasket(BasketType.BASKET_5, recipeEvent),
                bonusPercent = 40,
                imageColor = ThemeColor.YELLOW,
                surpriseTier = null,
                bottomBanner = BadgeKind.MOST_POPULAR
            )
            "event2_random10" -> return BasketItem(4,
                productItemInfo = productItemInfo,
                recipeId = null,
                isExpandable = !event.areAllRecipesReady(),
                text = event.localization.randomBasketDescription.name,
                productId = 10,
                iconText = null,
                largeIcon = BasketType.BASKET_4,
                icon = createBasket(BasketType.BASKET_4, recipeEvent),
                bonusPercent = 30,
                imageColor = ThemeColor.BLUE,
                surpriseTier = null,
                bottomBanner = null
            )
            "event2_random100" -> return BasketItem(6,
                productItemInfo = productItemInfo,
                recipeId = null,
                isExpandable = !event.areAllRecipesReady(),
                text = event.localization.randomBasketDescription.name,
                productId = 100,
                iconText = null,
                largeIcon = BasketType.BASKET_6,
                icon = createBasket(BasketType.BASKET_6, recipeEvent),
                bonusPercent = 50,
                imageColor = ThemeColor.RED,
                surpriseTier = null,
                bottomBanner = BadgeKind.BEST_PRICE
            )
            "event2_cake1random10" -> return BasketItem(1,
                productItemInfo = productItemInfo,
                recipeId = event.recipes[0].id,
                isExpandable = !event.recipes[0].isCompleted,
                text = event.localization.recipeBasketDescription.name,
                productId = 10,
                iconText = 1,
                largeIcon = BasketType.BASKET_1,
                icon = createBasket(BasketType.BASKET_1, recipeEvent),
                bonusPercent = null,
                imageColor = null,
                surpriseTier = Tier.FIRST,
                bottomBanner = null
            )
            "event2_cake2random10" -> return BasketItem(2,
                productItemInfo = productItemInfo,
                recipeId = event.recipes[1].id,
                isExpandable = !event.recipes[1].isCompleted,
                text = event.localization.recipeBasketDescription.name,
                productId = 10,
                iconText = 2,
                largeIcon = BasketType.BASKET_2,
                icon = createBasket(BasketType.BASKET_2, recipeEvent),
                bonusPercent = null,
                imageColor = null,
                surpriseTier = Tier.SECOND,
                bottomBanner = null
            )
            "event2_cake3random10" -> return BasketItem(3,
                productItemInfo = productItemInfo,
                recipeId = event.recipes[2].id,
                isExpandable = !event.recipes[2].isCompleted,
                text = event.localization.recipeBasketDescription.name,
                productId = 10,
                iconText = 3,
                largeIcon = BasketType.BASKET_3,
                icon = createBasket(BasketType.BASKET_3, recipeEvent),
                bonusPercent = null,
                imageColor = null,
                surpriseTier = Tier.THIRD,
                bottomBanner = null
            )
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * The sorted order is the three recipe baskets (1 to 3), then random10 (4), random50 (5) and
     * random100 (6).
     */
    private fun mapProductsToShopItems(event: RecipeEvent, productItemsInfo: Collection<ProductInfo2>) =
        productItemsInfo.map { mapProductToShopItem(event, it) }.sortedWith(ProductItemComparator())

    private fun getRecipeImageName(recipe: Recipe): String {
        val recipeIndex = recipeEvent.recipes.indexOfFirst { it.id == recipe.id }
        // Only the first three recipe positions have reward text. An id not found gives index -1
        // and throws.
        return when (recipeIndex) {
            0 -> recipeEvent.localization.firstRecipeReward.name.formatWithArgs(recipeEvent.prizes[recipeIndex].coinsText)
            1 -> recipeEvent.localization.secondRecipeReward.name.formatWithArgs(recipeEvent.prizes[recipeIndex].coinsText)
            2 -> recipeEvent.localization.thirdRecipeReward.name.formatWithArgs(recipeEvent.prizes[recipeIndex].rewardText)
            else -> throw IllegalArgumentException("Illegal recipe index $recipeIndex")
        }
    }

    private fun loadEventData(): Observable<RecipeEventMainModel> {
        // zip emits only once both the event and the ingredient product info have arrived, pairing
        // them one to one.
        return Observable.zip(
            recipeEventManager.loadRecipeEvent(),
            billingSystem.getProductsInfo(
                ProductIdChecks.EVENT_2_INGREDIENTS
            ).toObservable()
        ) { recipeEvent, bonusProductsInfo ->
            createRecipeEventData(
                recipeEvent,
                bonusProductsInfo
            )
        }
    }

    private fun createRecipeEventData(event: RecipeEvent, ingredientsProductInfo: Map<String,
        ProductInfo2>) = RecipeEventMainModel(event, ingredientsProductInfo)

    private fun findRecipeItem(recipe: Recipe) = getRecipeItems().first { it.recipe.id == recipe.id }

    private fun getRecipeItems() = items.filterIsInstance<RecipeItem>()

    private fun findShopItemById(inAppId: String) = items.filterIsInstance<BasketItem>().firstOrNull { it.productItemInfo.id == inAppId }

    private fun findShopItemForRecipe(recipe: Recipe) = getShopItems().find { it.recipeId == recipe.id }

    private fun getShopItems() = items.filterIsInstance<BasketItem>()

    private fun openRecipeEvent(event: RecipeEvent) {
        recipeEventMainListener.onRecipeEventChanged(event)
        view?.showLoading()
    }

    private fun observeRecipeEventUpdates() {
        disposables.add(
            recipeEventManager.recipeEventUpdates()
                .observeOn(MainThreadScheduler.getMainThreadScheduler())
                .subscribe(::openRecipeEvent)
        )
    }

    private fun load() {
        // The event is loaded only after billing reports it is ready, because product info is
        // requested from billing.
        disposables.add(
            billingSystem.billingReady()
                .flatMap { loadEventData() }
                .doOnSubscribe { view?.setRefreshing(true) }
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getMainThreadScheduler())
                .subscribe(::onRecipeEventLoaded, ::handleLoadError)
        )
    }

    private fun observeShopItemUpdates() {
        disposables.add(
            recipeEventManager.purchaseUpdates()
                .observeOn(MainThreadScheduler.getMainThreadScheduler())
                .subscribe(::handleEventUpdate)
        )
    }

    private fun handleEventUpdate(update: RecipeEventResult) {
        view?.setRefreshing(false)

        // Update types other than these two are ignored apart from clearing the refresh indicator.
        when (update) {
            is RecipeEventPurchase -> {
                recipeEvent = update.actualRecipeEvent
                val bonusIngredients = update.bonusIngredients
                // Only recipes affected by the bonus are rebuilt, and their counts are shown
                // without the bonus.
                recipeEvent.recipesUpdatedByIngredients(bonusIngredients).forEach { updateRecipeItem(it, bonusIngredients) }
                val item = findShopItemById(update.inAppId)
                // The basket opens only when the purchased id matches a shop item currently in the
                // list.
                item?.let { recipeEventMainRouter.openBasket(recipeEvent, bonusIngredients, it.basketType) }
            }
            is PurchaseFailedUpdate -> {
                view?.hideLoading()
            }
        }
    }

    private fun handleLoadError(throwable: Throwable) {
        view?.setRefreshing(false)
        view?.hideLoading()
        view?.showLoading()
    }

    /**
     * Item order is info, recipes, spacer, then shop baskets. Every position passed to the view is
     * an index into this list.
     */
    private fun onRecipeEventLoaded(model: RecipeEventMainModel) {
        recipeEvent = model.recipeEvent

        val items = ArrayList<SerializableMarker>()
        items.add(InfoItem(model.recipeEvent.endTimestamp, model.recipeEvent.localization.infoText.name, model.recipeEvent.skin.infoImage))
        // This uses the constructor's bonus ingredients, so the counts exclude them while the
        // basket is shown.
        items.addAll(mapRecipesToItems(bonusIngredients))
        items.add(SpacerItem())
        items.addAll(mapProductsToShopItems(model.recipeEvent, model.productItemsInfo.values))

        this.items = items

        showRecipeEvent()

        view?.setRefreshing(false)

        viewState = DisplayAction.SHOW

        // When the presenter was created with bonus ingredients, the default basket opens after
        // every successful load.
        bonusIngredients?.let { recipeEventMainRouter.openBasket(recipeEvent, it, DEFAULT_BASKET) }

        analyticsManager.logEventScreen(
            "Event",
            EventScreenParams(EventCategory.RECIPE, recipeEvent.name),
            eventAnalyticsFrom
        )
    }

    private fun onRecipeItemPurchased(recipeIconData: RecipeIconData, recipeItem: RecipeItem, response: ZenvoNixResponse) {
        recipeEvent = response.actualRecipeEvent
        // Only the recipe matching the completed item is handled, and the method returns right
        // after it.
        recipeEvent.recipes.forEach { recipe ->
            when {
                recipe.id == recipeItem.recipe.id -> {
                    // Once every recipe is ready, all baskets are rebuilt because the random
                    // baskets' expandability depends on that. Otherwise only this recipe's own
                    // basket changes.
                    if (recipeEvent.areAllRecipesReady()) {
                        getShopItems().forEach { oldShopItem -> updateShopItem(oldShopItem) }
                    } else {
                        findShopItemForRecipe(recipe)?.let { updateShopItem(it) }
                    }
                    // A positive coin bonus takes priority. Otherwise the first bonus product is
                    // the reward, and first throws if there are none.
                    val rewardSource = if(response.bonusCoins > 0) RecipeEventCoinsReward(response.bonusCoins)
                    else ItemRewardSource(response.bonusProducts.first())
                    recipeEventMainRouter.openRewardDialog(recipeEvent, recipe, recipeIconData, rewardSource)
                    view?.setRefreshing(false)
                    return
                }
            }
        }
        // Reached only when the updated event no longer contains the completed recipe's id.
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    override fun setIngredients(ingredients: List<IngredientValue>) {
        val ingredientIds = ingredients.map { it.id }

        val newItems = arrayListOf<RecipeItem>()
        // Keeps the recipe items that use at least one of the given ingredients, in list order.
        getRecipeItems().forEach { item ->
            val haveItem = item.recipe.ingredients.any { ingredientIds.contains(it.id) }
            if (haveItem) {
                newItems.add(item)
            }
        }

        // first throws if no recipe uses any given ingredient. The items update only after the
        // scroll finishes.
        view?.scrollToPosition(items.indexOf(newItems.first())) {
            view?.updateRecipeItems(newItems)
        }
    }

    override fun detachView() {
        super.detachView()

        // clear rather than dispose, so the next attachView can add new subscriptions to the same
        // container.
        EventBus.getDefault().unregister(this)
        disposables.clear()
    }

    override fun showRecipeDetails(recipeItem: RecipeItem) {
        recipeEventMainRouter.openRecipe(recipeEvent, recipeItem.recipe)
    }

    override fun showRecipeIcon(recipeItem: RecipeItem, recipeIconData: RecipeIconData) {
        // Only a ready recipe is completed. Otherwise the event screen opens.
        if (recipeItem.recipe.isReadyToComplete) {
            view?.setRefreshing(true)
            disposables.add(
                recipeEventManager.zenvoNix(recipeItem.recipe)
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainThreadScheduler.getMainThreadScheduler())
                    .subscribe({
                        onRecipeItemPurchased(recipeIconData, recipeItem, it)
                    }, { showErrorAndHide(it) })
            )
        } else {
            recipeEventMainRouter.openRecipeEvent(recipeEvent)
        }
    }

    override fun scrollTo(scrollType: RefreshMode) {
        // Only a manual scroll counts as a shop visit.
        if (scrollType == RefreshMode.MANUAL && !manualScrollDone) {
            recipeEventManager.trackShopVisit(recipeEvent, InteractionMode.SCROLL)
            manualScrollDone = true
        }
    }

    override fun attachView(view: RecipeListView) {
        super.attachView(view)

        EventBus.getDefault().register(this)

        // LOAD fetches everything. SHOW redraws the cached or restored items without reloading.
        when (viewState) {
            DisplayAction.LOAD -> load()
            DisplayAction.SHOW -> showRecipeEvent()
        }

        // These subscriptions are re-added on every attach and cleared on detach, so only one set
        // is live at a time.
        observeShopItemUpdates()
        observeRecipeEventUpdates()
    }

    override fun onRecipeClicked(recipeItem: RecipeItem) {
        recipeEventMainRouter.openRecipeEvent(recipeEvent)
    }

    override fun showRecipe(recipe: Recipe) {
        updateRecipeItem(recipe)
    }

    /**
     * recipeEvent and items are checked because state can be saved before the first load
     * completes. The items are copied into a new list.
     */
    override fun getState() = RecipeEventState(
        viewState,
        if (::recipeEvent.isInitialized) recipeEvent else null,
        if (::items.isInitialized) ArrayList(items) else null,
        manualScrollDone
    )

    override fun showSoldRecipes(actualRecipeEvent: RecipeEvent, vararg soldRecipes: Recipe) {
        recipeEvent = actualRecipeEvent
        recipeEvent.recipes.filter { recipe -> soldRecipes.any { it.id == recipe.id } }.forEach { updateRecipeItem(it) }
    }

    override fun showShopItem(shopItem: BasketItem) {
        view?.setRefreshing(true)
        // The result comes back through purchaseUpdates or through the cancel and error bus
        // events, and each of these clears the refresh indicator.
        billingSystem.purchase(shopItem.productItemInfo.id)
    }

    override fun showRecipeUnlocked(recipe: Recipe) {
        // The item is changed in place, then redrawn at its current position.
        val item = findRecipeItem(recipe)
        item.isIconVisible = false
        notifyItemChanged(item)
    }

    /**
     * Delivered by EventBus only between the register in attachView and the unregister in
     * detachView.
     */
    @MethodMarker3
    fun onPurchaseCanceled(event: PurchaseCanceledEvent) {
        view?.setRefreshing(false)
    }

    @MethodMarker3
    fun onPurchaseError(event: PurchaseErrorEvent) {
        view?.setRefreshing(false)
        view?.hideLoading()
    }

    override fun hideLoading() {
        // Reopens the event only when it has an end date.
        if(recipeEvent.hasEndDate()) openRecipeEvent(recipeEvent)
    }

    override fun showError(id: String) {
        // The payload names the ingredient so the view can apply a partial update to the recipe
        // that owns it.
        updateRecipeItem(recipeEvent.findRecipeByIngredient(id), payload = IngredientPayload(id))
    }

    override fun showRecipeAdded(recipeItem: RecipeItem) {
        recipeEventMainRouter.showInfo(getRecipeImageName(recipeItem.recipe))
    }

    override fun showProgress() {
        disposables.add(
            Single.fromCallable {
                // Throwing inside fromCallable delivers the missing puzzle as an error on the
                // stream instead of throwing here.
                val norsaTia = gameInteractor.currentValue ?: throw NoNorsaTiaException()
                val puzzleState = gameInteractor.state
                gameModelFactory.createGameModel(norsaTia, puzzleState)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getMainThreadScheduler())
                .subscribe {
                    view?.showEmptyState()
                    view?.showLoading()
                    recipeEventMainRouter.openGame(it)
                }
        )
    }

    override fun hideProgress() {
        recipeEventManager.trackShopVisit(recipeEvent, InteractionMode.BUTTON)
        manualScrollDone = true
        // Baskets are sorted by index, so last is the highest-index basket and first is the
        // lowest.
        val item = if (deviceHelper.isPlayStoreAvailable()) getShopItems().last() else getShopItems().first()
        val position = items.indexOf(item)
        view?.scrollToItem(position)
    }

    private class ProductItemComparator : Comparator<BasketItem> {
        /**
         * Ascending by basket index.
         */
        override fun compare(o1: BasketItem, o2: BasketItem) = o1.index compareTo o2.index
    }

    companion object {
        /**
         * The basket opened for bonus ingredients passed in at construction.
         */
        private val DEFAULT_BASKET = BasketType.BASKET_4
    }
}
