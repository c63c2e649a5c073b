/*
 * Declares the recipe event operations the app calls: starting and skipping an event, selling
 * recipes and ingredients, assembling and purchasing. It also exposes the localization, the skin
 * and the timing flags. Results come back as RxJava Maybe values or from suspend functions.
 * Subjects push purchase results, event end timer events and UI refresh signals to subscribers.
 */
package com.rentania.mpuzzle.android.recipeevent

import app.analytics.InteractionType2
import app.analytics.SweetEventPhase
import app.pattern.Difficulty
import app.recipe.AssembleResponse
import app.recipe.ZenvoNixResponse
import app.recipe.EventTiming
import app.recipe.Recipe
import app.recipe.RecipeEvent
import app.recipe.RecipeEventResult
import app.recipe.SellResponse
import com.rentania.utils.ScreenDensity
import io.reactivex.subjects.Subject
import io.reactivex.Maybe

interface RecipeEventService {
    val isReady: Boolean

    val isSkip: Boolean

    val skipTo: Long

    /**
     * A Subject both receives and emits, so implementations push results into it and UI code
     * subscribes to it.
     */
    val purchaseSubject: Subject<RecipeEventResult>

    val localization: RecipeEventLocalization?

    val skin: SkinResources?

    val eventName: String?

    val eventEndTimerSubject: Subject<RecipeEvent>

    val currentEventMaybe: Maybe<RecipeEvent>

    suspend fun getCurrentEventAsync(): RecipeEvent?

    fun startEvent(): Maybe<RecipeEvent>

    suspend fun skip()

    fun onShowWelcome()

    fun getRecipesForSell(event: RecipeEvent): List<Recipe>?

    fun sell(
        coinsGetAction: SweetEventPhase,
        needCoinsEvent: Boolean,
        vararg recipes: Recipe
    ): Maybe<SellResponse>

    /**
     * Each Maybe here may complete without a value, so callers must handle that empty case as well
     * as success and error.
     */
    fun calcRecipesSellPrice(sellType: EventTiming, vararg recipes: Recipe): Maybe<Int>

    fun getIngredientSellPrice(sellType: EventTiming): Maybe<Int>

    fun assemble(difficulty: Difficulty, ratio: Float): Maybe<AssembleResponse>

    fun zenvoNix(recipe: Recipe): Maybe<ZenvoNixResponse>

    fun calcIngredientsReward(): Map<Difficulty, Int>?

    fun onCloseEnd()

    val canSkip: Boolean

    fun onStoreVisited(event: RecipeEvent, from: InteractionType2)

    val onRefreshUI: Subject<Unit>

    fun init()

    fun initAfterLogin(resourcesScale: ScreenDensity)

    suspend fun purchase(inAppId: String, receipt: String, signature: String): RecipeEventResult?
}
