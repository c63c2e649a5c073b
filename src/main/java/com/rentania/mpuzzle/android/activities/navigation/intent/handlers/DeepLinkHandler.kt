/*
 * Turns a deep link's action string into an IntentHandlerConfig that names a target fragment class
 * and an ordered array of navigation commands, or into null when the link cannot be served. The
 * handler is built with the DeepLinkIntent and every collaborator it may consult, and handle() is
 * the single entry point that dispatches on the action. Simple actions build their config inline,
 * while actions that depend on runtime state (events, offers, tournaments, saved progress)
 * delegate to private helpers that suspend on managers and repositories. When that state rules out
 * the requested screen, most helpers fall back to buildTutorialResult, so the user still lands on
 * the package selector. Every config built here sets isFromPush to false.
 */
package com.rentania.mpuzzle.android.activities.navigation.intent.handlers

import app.daily.navigation.DailyRouter
import app.localization.PackageType
import app.navigation.actions.AnniversaryNavigation
import app.navigation.actions.BlackFridayNavigation
import app.navigation.actions.BuyCoinsNavigation
import app.navigation.actions.CharityEventNavigation
import app.navigation.actions.CollectEventNavigation
import app.navigation.actions.DailyNavigation
import app.navigation.actions.DifficultyNavigation
import app.navigation.actions.FeedNavigation
import app.navigation.actions.LoginNavigation
import app.navigation.actions.MoveCategoryNavigation
import app.navigation.actions.MovePackageSelectorCommand
import app.navigation.actions.MovePuzzleSelectorCommand
import app.navigation.actions.MovePuzzleSelectorTutorialCommand
import app.navigation.actions.MoveProductCommand
import app.navigation.actions.NavigationCommand
import app.navigation.actions.OpenPackageCommand
import app.navigation.actions.RecipeEventCommand
import app.navigation.actions.ShopNavigation
import app.navigation.actions.ShowFriendsInvitationCommand
import app.navigation.actions.ShowGiftProductCommand
import app.navigation.actions.StartGameNavigation
import app.navigation.actions.SubscribeNavigation
import app.navigation.actions.QualaVanNavigation
import app.navigation.actions.TournamentNavigation
import com.rentania.domain.CharityEventManager
import com.rentania.domain.CharityState
import com.rentania.domain.LaunchType
import com.rentania.domain.StartupManager
import com.rentania.mpuzzle.android.ApiSessionManager
import com.rentania.mpuzzle.android.GameFragment
import com.rentania.mpuzzle.android.GameModelFactory
import com.rentania.mpuzzle.android.GameStarter
import com.rentania.mpuzzle.android.PromoType
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.activities.navigation.intent.DeepLinkIntent
import com.rentania.mpuzzle.android.ad.AdPolicy
import com.rentania.mpuzzle.android.blackfriday.BlackFridayManager
import com.rentania.mpuzzle.android.circle.CircleFlowManager
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.mpuzzle.android.game.fragments.daily.DailyFragment
import com.rentania.mpuzzle.android.game.fragments.product.PackFragment
import com.rentania.mpuzzle.android.game.fragments.shop.category.CategoryFragment
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListFragment
import com.rentania.mpuzzle.android.interactor.TutorialInteractor
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService
import com.rentania.mpuzzle.android.tournament.TournamentManager
import com.rentania.mpuzzle.database.CategoryIdRequest
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.analytics.PromoSource
import com.rentania.utils.configflow.ConfigFlowRepository
import com.evrito.feature.qualavan.domain.QualaVanManager
import feed.FeedFragment

/**
 * Holds no mutable state of its own; each result is computed from the injected deep link and the
 * current state of the injected managers at the moment handle() is called.
 */
class DeepLinkHandler(
    private val deepLink: DeepLinkIntent,
    private val tutorialInteractor: TutorialInteractor,
    private val activity: FragmentLikeActivity,
    private val navigationListener: AppNavigator,
    private val evritoApiManager: ApiSessionManager,
    private val collectEventManager: CollectEventManager,
    private val recipeEventManager: RecipeEventService,
    private val tournament: TournamentManager,
    private val dailyRouter: DailyRouter,
    private val flowManager: ConfigFlowRepository,
    private val dbPackagesRepository: SocialPuzzleStore,
    private val startGameRouter: GameStarter,
    private val charitySubscriptionManager: StartupManager,
    private val gameModelFactory: GameModelFactory,
    private val circleFlowManager: CircleFlowManager,
    private val adInteractor: AdPolicy,
    private val blackFridayManager: BlackFridayManager,
    private val charityEventManager: CharityEventManager,
    private val qualaVanManager: QualaVanManager,
) : IntentHandler {

    /**
     * Returns null for unknown actions and for links whose path segment fails validation;
     * "circlepuzzles" also yields null after its side effect. Branches that use return hand back a
     * helper's result directly instead of the when value.
     */
    override suspend fun handle(): IntentHandlerConfig? {
        // Most configs put MovePackageSelectorCommand first so later commands start from the
        // package selector; "photo" is the exception and carries only OpenPackageCommand.
        return when (deepLink.action) {
            "myCollection" ->
                IntentHandlerConfig(
                    isFromPush = false,
                    deeplinkClass = activity.packageSelectorFragmentClass,
                    actions = *arrayOf(MovePackageSelectorCommand(navigationListener))
                )

            "shop" ->
                IntentHandlerConfig(
                    isFromPush = false,
                    deeplinkClass = ShopListFragment::class.java,
                    actions = *arrayOf(
                        MovePackageSelectorCommand(navigationListener),
                        ShopNavigation(navigationListener),
                    ),
                )

            "shopcategory" -> {
                // The last path segment carries the numeric shop category id, for example a path
                // ending in "/42" gives "42".
                val category = deepLink.uri.lastPathSegment
                // The regex admits only digits, so "-5" or "+5" are rejected even though
                // toIntOrNull would parse them; toIntOrNull in turn rejects the empty string
                // (which the regex allows) and digit strings too large for Int, such as
                // "99999999999", so the later toInt() cannot throw.
                if (category != null && category.matches("^\\d*$".toRegex()) && category.toIntOrNull() != null) {
                    IntentHandlerConfig(
                        isFromPush = false,
                        deeplinkClass = CategoryFragment::class.java,
                        actions = *arrayOf(
                            MovePackageSelectorCommand(navigationListener),
                            MoveCategoryNavigation(
                                shopCategoryId = category.toInt(),
                                search = null,
                                navigationListener = navigationListener,
                            ),
                        )
                    )
                } else {
                    // An invalid or missing category id yields no navigation at all rather than a
                    // fallback screen.
                    null
                }
            }

            "shoppack" -> {
                // The segment is passed unchecked as the product id; only its absence is rejected.
                val promoPackCode = deepLink.uri.lastPathSegment
                if (promoPackCode != null) {
                    IntentHandlerConfig(
                        isFromPush = false,
                        deeplinkClass = PackFragment::class.java,
                        actions = *arrayOf(
                            MovePackageSelectorCommand(navigationListener),
                            MoveProductCommand(
                                productId = promoPackCode,
                                place = PromoSource.DEEP_LINK,
                                navigationListener = navigationListener,
                            ),
                        )
                    )
                } else {
                    null
                }
            }

            "promo" -> {
                // Promo codes are accepted only with the "MJP" prefix; any other segment, or none,
                // returns null.
                val promoCode = deepLink.uri.lastPathSegment
                // A valid code is sent as the category search term together with category id -1,
                // after opening the shop.
                if (promoCode != null && promoCode.startsWith("MJP")) {
                    IntentHandlerConfig(
                        isFromPush = false,
                        deeplinkClass = CategoryFragment::class.java,
                        actions = *arrayOf(
                            MovePackageSelectorCommand(navigationListener),
                            ShopNavigation(navigationListener),
                            MoveCategoryNavigation(
                                shopCategoryId = -1,
                                search = promoCode,
                                navigationListener = navigationListener,
                            ),
                        )
                    )
                } else {
                    null
                }
            }

            "365" ->
                IntentHandlerConfig(
                    isFromPush = false,
                    deeplinkClass = DailyFragment::class.java,
                    actions = *arrayOf(
                        MovePackageSelectorCommand(navigationListener),
                        DailyNavigation(
                            dailyPackId = null,
                            dailyRouter = dailyRouter,
                            openCurrentDay = true,
                        ),
                    )
                )

            "verifyregistration" ->
                IntentHandlerConfig(
                    isFromPush = false,
                    deeplinkClass = activity.packageSelectorFragmentClass,
                    actions = *arrayOf(
                        MovePackageSelectorCommand(navigationListener),
                        LoginNavigation(evritoApiManager = evritoApiManager),
                    ),
                )

            "bonuspack" -> {
                // The pack code becomes the gift product id shown on top of the package selector;
                // a missing segment returns null.
                val packCode = deepLink.uri.lastPathSegment
                if (packCode != null) {
                    IntentHandlerConfig(
                        isFromPush = false,
                        deeplinkClass = activity.packageSelectorFragmentClass,
                        actions = *arrayOf(
                            // Move to my collection sets and show selected pack
                            MovePackageSelectorCommand(navigationListener),
                            ShowGiftProductCommand(
                                productId = packCode,
                                activity = activity,
                                navigationListener = navigationListener,
                            ),
                        )
                    )
                } else {
                    null
                }
            }

            "invitefriends" ->
                IntentHandlerConfig(
                    isFromPush = false,
                    deeplinkClass = activity.packageSelectorFragmentClass,
                    actions = *arrayOf(
                        MovePackageSelectorCommand(navigationListener),
                        ShowFriendsInvitationCommand(navigationListener),
                    )
                )

            "subscription" -> {
                IntentHandlerConfig(
                    isFromPush = false,
                    deeplinkClass = activity.packageSelectorFragmentClass,
                    actions = *arrayOf(
                        MovePackageSelectorCommand(navigationListener),
                        SubscribeNavigation(navigationListener) // Move to subscription store
                    )
                )
            }

            "feed" -> {
                IntentHandlerConfig(
                    isFromPush = false,
                    deeplinkClass = FeedFragment::class.java,
                    actions = *arrayOf(
                        MovePackageSelectorCommand(navigationListener),
                        FeedNavigation(navigationListener),
                    )
                )
            }

            "flow" -> {
                // Hands the whole deep link to the config flow repository as a side effect; the
                // returned navigation does not depend on that call.
                flowManager.checkDeeplink(deepLink)
                return buildTutorialResult()
            }

            "photo" ->
                IntentHandlerConfig(
                    isFromPush = false,
                    deeplinkClass = activity.packageSelectorFragmentClass,
                    actions = *arrayOf(
                        OpenPackageCommand(
                            -3L,
                            false,
                            navigationListener,
                        ),
                    )
                )

            "coins" ->
                IntentHandlerConfig(
                    isFromPush = false,
                    deeplinkClass = activity.packageSelectorFragmentClass,
                    actions = *arrayOf(
                        MovePackageSelectorCommand(navigationListener),
                        BuyCoinsNavigation(navigationListener)
                    ),
                )

            "leagues" -> return buildLeaguesResult()

            "eventPopup" -> return handleEvent()

            "best15" -> return buildBest15Result()

            "blackfriday" -> return handleBlackFriday()

            "startedPuzzle" -> return handleLastStarted()

            "offersale" -> return handleOfferSale()

            "returnoffer" ->
                return buildReturnOfferResult()

            "charitySubscription" -> return handleCharitySubscription()
            "charitypopup" -> return handleCharityEventPopup()
            "charityflow" -> return handleCharityEventFlow()
            "circlepuzzlesallusers" -> return handleCirclePuzzlesAllUsers()
            "circlepuzzles" -> return handleCirclePuzzles()

            "getpostcard" ->
                return buildPostcardResult()

            else -> null
        }
    }

    /**
     * Only activates the circle flow and returns null, so no navigation config is produced for
     * this action.
     */
    private suspend fun handleCirclePuzzles(): IntentHandlerConfig? {
        circleFlowManager.activate()
        return null
    }

    /**
     * Picks a random puzzle from internal and external packages in the category given by
     * CATEGORY_ID_ALL_USERS and opens its difficulty screen; returns null when the repository
     * finds no puzzle.
     */
    private suspend fun handleCirclePuzzlesAllUsers(): IntentHandlerConfig? {
        // The subscribe and completeness strategies are passed as null; only package type and
        // category constrain the query.
        val puzzle = dbPackagesRepository.getRandomPuzzleAsync(
            packageTypes = listOf(PackageType.INTERNAL, PackageType.EXTERNAL),
            categoryStrategy = CategoryIdRequest(CATEGORY_ID_ALL_USERS),
            subscribeStrategy = null,
            completenessStrategy = null
        ) ?: return null

        // The puzzle's parent pack supplies the id for the puzzle selector step and the package
        // info for the difficulty step.
        val packInfo = puzzle.parent
        // Both ad decisions are taken once here for this puzzle and carried into
        // DifficultyNavigation.
        val inAdShowTime = adInteractor.needShowAd(puzzle)
        val needIgnoreAdTime = adInteractor.needIgnoreAdTime(puzzle)

        // The circle flow's default difficulty is preset on the difficulty screen.
        val circlePuzzle = circleFlowManager.defaultDifficulty

        // Three steps in order: package selector with popups disabled, puzzle selector of the
        // parent pack, then the difficulty screen for the chosen puzzle.
        return IntentHandlerConfig(
            isFromPush = false,
            deeplinkClass = activity.packageSelectorFragmentClass,
            actions = *arrayOf(
                // Move to my collection sets and show selected pack
                MovePackageSelectorCommand(
                    navigationListener = navigationListener,
                    isPopupsEnabled = false
                ),
                MovePuzzleSelectorCommand(packInfo.id, navigationListener),
                DifficultyNavigation(
                    packageInfo = packInfo,
                    norsaTia = puzzle,
                    presetDifficulty = circlePuzzle,
                    showAd = inAdShowTime,
                    ignoreAdTime = needIgnoreAdTime,
                    navigationListener = navigationListener,
                    activity = activity,
                )
            )
        )
    }

    private suspend fun handleCharitySubscription(): IntentHandlerConfig? {
        // A null path skips the startup manager check; the tutorial-aware default is returned
        // either way.
        deepLink.path?.let { charitySubscriptionManager.checkDeeplink(it) }
        return buildTutorialResult()
    }

    private suspend fun handleCharityEventPopup(): IntentHandlerConfig? {
        // checkState is awaited before the state is read; only ACTIVE produces the charity event
        // screen, and any other state falls back to buildTutorialResult.
        charityEventManager.checkState()
        return when (val charityState = charityEventManager.getState()) {
            CharityState.ACTIVE ->
                IntentHandlerConfig(
                    isFromPush = false,
                    deeplinkClass = activity.packageSelectorFragmentClass,
                    actions = *arrayOf(
                        MovePackageSelectorCommand(navigationListener),
                        CharityEventNavigation(charityState, navigationListener, activity),
                    ),
                )
            else -> {
                buildTutorialResult()
            }
        }
    }

    /**
     * Records that the charity event was launched from a deep link, then returns the default
     * result; the return type is non-null.
     */
    private suspend fun handleCharityEventFlow(): IntentHandlerConfig {
        charityEventManager.setLaunchType(LaunchType.DEEP_LINK)
        return buildTutorialResult()
    }

    /**
     * Lands on the package selector only, without the tutorial check done by buildTutorialResult.
     */
    private fun buildPostcardResult() = IntentHandlerConfig(
        isFromPush = false,
        deeplinkClass = activity.packageSelectorFragmentClass,
        actions = *arrayOf(
            MovePackageSelectorCommand(navigationListener)
        )
    )

    /**
     * Same single-step config as the postcard result: package selector only, no tutorial check.
     */
    private fun buildReturnOfferResult() = IntentHandlerConfig(
        isFromPush = false,
        deeplinkClass = activity.packageSelectorFragmentClass,
        actions = *arrayOf(
            MovePackageSelectorCommand(navigationListener)
        )
    )

    /**
     * Opens the package selector, then the anniversary screen.
     */
    private fun buildBest15Result() = IntentHandlerConfig(
        isFromPush = false,
        deeplinkClass = activity.packageSelectorFragmentClass,
        actions = *arrayOf(
            MovePackageSelectorCommand(navigationListener),
            AnniversaryNavigation(navigationListener),
        )
    )

    /**
     * Shows the tournament when it is ready or active; when it is neither, the tutorial-aware
     * default is returned instead.
     */
    private fun buildLeaguesResult(): IntentHandlerConfig? {
        if (!tournament.isReady && !tournament.isActive) {
            return buildTutorialResult()
        }

        return IntentHandlerConfig(
            isFromPush = false,
            deeplinkClass = activity.packageSelectorFragmentClass,
            actions = *arrayOf(
                MovePackageSelectorCommand(navigationListener),
                TournamentNavigation(activity),
            )
        )
    }

    /**
     * Shared fallback used by many branches; it never returns null and always targets the package
     * selector fragment class.
     */
    private fun buildTutorialResult(): IntentHandlerConfig {
        // When the tutorial puzzle screen should come first, an extra command moves on to the
        // tutorial puzzle selector, giving two actions instead of one.
        val commands = if (tutorialInteractor.isTutorialPuzzlesFirstScreen) {
            arrayOf(
                MovePackageSelectorCommand(navigationListener),
                MovePuzzleSelectorTutorialCommand(navigationListener)
            )
        } else {
            arrayOf(
                MovePackageSelectorCommand(navigationListener)
            )
        }

        return IntentHandlerConfig(
            isFromPush = false,
            deeplinkClass = activity.packageSelectorFragmentClass,
            actions = *commands
        )
    }

    /**
     * Resumes the most recent unsolved puzzle at the difficulty of its first in-progress
     * completeness entry, starting the game directly.
     */
    private suspend fun handleLastStarted(): IntentHandlerConfig? {
        val gameModel = dbPackagesRepository.getLastUnsolvedPuzzle()?.let {
            // Only the first entry with isInProgress counts; for example, if the in-progress entry
            // is the second one, its difficulty is used and the first entry is skipped.
            val inProgress =
                it.completeness.completeness.firstOrNull { it.isInProgress }

            // A puzzle with no in-progress entry yields no game model, which leads to the fallback
            // below.
            if (inProgress != null) {
                gameModelFactory.createGameModelAsync(norsaTia = it, difficulty = inProgress.difficulty)
            } else {
                null
            }
        }

        // A game model leads to GameFragment with a StartGameNavigation marked as a deep link
        // start and not after a reward video.
        if (gameModel != null) {
            return IntentHandlerConfig(
                isFromPush = false,
                deeplinkClass = GameFragment::class.java,
                actions = *arrayOf(
                    MovePackageSelectorCommand(navigationListener),
                    StartGameNavigation(
                        gameModel = gameModel,
                        isAfterRewardVideo = false,
                        sourceStartPuzzle = PromoType.DEEP_LINK,
                        startGameRouter = startGameRouter
                    ),
                )
            )
        }

        // Reached when there is no unsolved puzzle, no in-progress entry, or no game model was
        // built.
        return buildTutorialResult()
    }

    private suspend fun handleBlackFriday(): IntentHandlerConfig? {
        // A non-null offer opens the Black Friday screen with the offer's data; a null offer falls
        // back to buildTutorialResult.
        val bfOffer = blackFridayManager.getOffer(true)
        return if (bfOffer != null) {
            IntentHandlerConfig(
                isFromPush = false,
                deeplinkClass = activity.packageSelectorFragmentClass,
                actions = *arrayOf(
                    MovePackageSelectorCommand(navigationListener),
                    BlackFridayNavigation(activity, bfOffer.data),
                )
            )
        } else {
            buildTutorialResult()
        }
    }

    private suspend fun handleOfferSale(): IntentHandlerConfig? {
        // A non-null offer from the QualaVan manager opens its screen; otherwise the
        // tutorial-aware default is returned.
        val offerSale = qualaVanManager.getOffer()
        return if (offerSale != null) {
            IntentHandlerConfig(
                isFromPush = false,
                deeplinkClass = activity.packageSelectorFragmentClass,
                actions = *arrayOf(
                    MovePackageSelectorCommand(navigationListener),
                    QualaVanNavigation(offerSale, navigationListener, activity),
                )
            )
        } else {
            buildTutorialResult()
        }
    }

    /**
     * Collects a screen for each event that is currently running and shows them all in one config
     * after the package selector.
     */
    private suspend fun handleEvent(): IntentHandlerConfig? {
        // Order of addition here sets the action order: collect event, then recipe event, then
        // tournament.
        val commands = mutableListOf<NavigationCommand>()

        val isCollectEventActive = collectEventManager.isEventActive()
        if (isCollectEventActive) {
            commands.add(CollectEventNavigation(activity = activity))
        }

        val activeRecipeEvent = recipeEventManager.getCurrentEventAsync()
        // The recipe event must exist and report itself active; a non-null but inactive event adds
        // nothing.
        if (activeRecipeEvent != null && activeRecipeEvent.isActive()) {
            commands.add(RecipeEventCommand(activity = activity))
        }

        // Uses the same ready-or-active test as buildLeaguesResult.
        if (tournament.isReady || tournament.isActive) {
            commands.add(TournamentNavigation(activity = activity))
        }

        // For example, with only the collect event and the tournament running, the actions are
        // package selector, CollectEventNavigation, TournamentNavigation.
        if (commands.isNotEmpty()) {
            val configCommands = mutableListOf<NavigationCommand>()
            configCommands.add(MovePackageSelectorCommand(navigationListener = navigationListener))
            configCommands.addAll(commands)

            return IntentHandlerConfig(
                isFromPush = false,
                deeplinkClass = activity.packageSelectorFragmentClass,
                actions = *configCommands.toTypedArray()
            )
        }

        // No running event leaves the list empty, so the tutorial-aware default is returned.
        return buildTutorialResult()
    }

    companion object {
        /**
         * Category id used as the CategoryIdRequest when picking a random puzzle for the
         * "circlepuzzlesallusers" action.
         */
        private const val CATEGORY_ID_ALL_USERS = 19
    }
}
