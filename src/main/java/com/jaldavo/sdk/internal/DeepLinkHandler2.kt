/*
 * Turns a deep link's action string into a DeeplinkActions value: a starting screen class plus an
 * ordered array of back-stack steps, most of them driven by the shared navigationListener. fetch
 * dispatches on the action; simple actions build the result inline, while others first query or
 * start a manager (tutorial, charity, offers, events, tournament, puzzle repository) and fall back
 * to createDefaultNavigation when nothing applies. Some branches only trigger a side effect and
 * then return default navigation. Unknown actions, missing path segments and the circle-puzzles
 * action yield null. Every result built here sets navigateToPackageSelector to false.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.game.fragments.daily.DailyFragment
import com.rentania.mpuzzle.android.GameModel
import app.localization.PackageType
import com.rentania.mpuzzle.android.PromoType

/**
 * A class that wraps all the logic necessary to handle different deeplinks' actions.
 */
class DeepLinkHandler2(
    private val deepLink: DeepLink,
    private val tutorialInteractor: TutorialInteractor,
    private val activity: FragmentLikeActivity,
    private val navigationListener: ScreenNavigator2,
    private val evritoApiManager: EvritoApiManager,
    private val collectEventManager: GameBoostController,
    private val recipeEventManager: RecipeEventManager,
    private val tournament: Tournament,
    private val dailyRouter: DailyRouter,
    private val flowManager: EventRepository,
    private val dbPackagesRepository: PuzzleRepository3,
    private val startGameRouter: PlayerRequestCallback,
    private val charitySubscriptionManager: CharitySubscriptionManager,
    private val gameModelFactory: GameModelFactory,
    private val circleFlowManager: FlowSource4,
    private val adInteractor: PuzzleAvailabilityChecker2,
    private val blackFridayManager: BlackFridayManager,
    private val charityEventManager: SessionRepository,
    private val qualaVanManager: QualaVanManager,
) : DataFetcher {

    /**
     * Builds the navigation for the deep link's action, or null if the action is not handled.
     */
    override suspend fun fetch(): DeeplinkActions? {

        // Matching is exact and case-sensitive, so "myCollection", "startedPuzzle", "eventPopup"
        // and "charitySubscription" need their capital letters while the other actions are
        // lowercase; any unmatched action falls to else and returns null.
        return when (deepLink.action) {
            "circlepuzzlesallusers" -> handleCirclePuzzlesAllUsers()
            "getpostcard" -> createPostcardNavigation()
            "circlepuzzles" -> handleCirclePuzzles()
            "returnoffer" -> createReturnOfferNavigation()
            "best15" -> createBest15Navigation()
            "myCollection" -> {
                // Only a single BackStackStep is queued, so the link lands on the package selector
                // screen with no further step.
                DeeplinkActions(
                    navigateToPackageSelector = false,
                    fromFragment = activity.getPackageSelectorFragmentClass(),
                    backStackNavigation = arrayOf(
                        BackStackStep(navigationListener)
                    )
                )
            }
            "shopcategory" -> {
                // The last path segment is the category id; without one, fetch returns null at
                // once instead of building navigation.
                val id = deepLink.uri.lastPathSegment ?: return null
                // Both checks are needed: the regex allows only digits, and toIntOrNull rejects
                // digit strings outside Int range. So "42" passes, "12a" fails the regex, and
                // "99999999999" matches the regex but still yields null. Passing both means the
                // later toInt call cannot throw.
                if (id.matches("^\\d*$".toRegex()) && id.toIntOrNull() != null) {
                    // The second argument stays null here; the promo branch reuses
                    // OpenShopCategoryAction with the promo segment in that slot and -1 as the id.
                    DeeplinkActions(
                        navigateToPackageSelector = false,
                        fromFragment = CategoryFragment::class.java,
                        backStackNavigation = arrayOf(
                            BackStackStep(navigationListener),
                            OpenShopCategoryAction(
                                id.toInt(),
                                null,
                                null,
                                navigationListener,
                            )
                        )
                    )
                } else null
            }
            "charityflow" -> handleCharityEventFlow()
            "shoppack" -> {
                // The whole last segment becomes the product id pushed with the DEEP_LINK entry
                // point, with no format check; only a missing segment returns null.
                val param = deepLink.uri.lastPathSegment
                if (param != null) {
                    DeeplinkActions(
                        navigateToPackageSelector = false,
                        fromFragment = ProductFragment::class.java,
                        backStackNavigation = arrayOf(
                            BackStackStep(navigationListener),
                            PushAction(
                                id = param,
                                entryPoint = ScreenSection.DEEP_LINK,
                                theme = null,
                                navigationListener
                            )
                        )
                    )
                } else {
                    null
                }
            }
            "invitefriends" -> {
                // The invite step follows the BackStackStep and, like most inline branches, is
                // driven by navigationListener.
                DeeplinkActions(
                    navigateToPackageSelector = false,
                    fromFragment = activity.getPackageSelectorFragmentClass(),
                    backStackNavigation = arrayOf(
                        BackStackStep(navigationListener),
                        DeepLinkCommand(navigationListener)
                    )
                )
            }
            "365" -> {
                // The daily screen opens with a DailyPackTask that has no source and openTop set,
                // routed through dailyRouter rather than navigationListener.
                DeeplinkActions(
                    navigateToPackageSelector = false,
                    fromFragment = DailyFragment::class.java,
                    backStackNavigation = arrayOf(
                        BackStackStep(navigationListener),
                        DailyPackTask(
                            source = null,
                            router = dailyRouter,
                            openTop = true
                        )
                    )
                )
            }
            "feed" -> {
                // The start class here is FeedActivity rather than a fragment class; FeedStep then
                // follows the BackStackStep.
                DeeplinkActions(
                    navigateToPackageSelector = false,
                    fromFragment = FeedActivity::class.java,
                    backStackNavigation = arrayOf(
                        BackStackStep(navigationListener),
                        FeedStep(navigationListener)
                    )
                )
            }
            "flow" -> {
                // The flow manager receives the whole deep link as a side effect; the screen shown
                // afterwards is the default navigation, whatever handle did.
                flowManager.handle(deepLink)
                return createDefaultNavigation()
            }
            "shop" -> {
                // The explicit return exits fetch directly; the value is the same as yielding it
                // from the when.
                return DeeplinkActions(
                    navigateToPackageSelector = false,
                    fromFragment = ShopListFragment::class.java,
                    backStackNavigation = arrayOf(
                        BackStackStep(navigationListener),
                        ShopStep(navigationListener)
                    )
                )
            }
            "leagues" -> {
                // Whether this link opens anything beyond the selector depends on the tournament
                // state checked in createLeaguesNavigation.
                return createLeaguesNavigation()
            }
            "coins" -> {
                // Same shape as invitefriends and subscription: selector start, a BackStackStep,
                // then one listener-driven command.
                DeeplinkActions(
                    navigateToPackageSelector = false,
                    fromFragment = activity.getPackageSelectorFragmentClass(),
                    backStackNavigation = arrayOf(
                        BackStackStep(navigationListener),
                        NavigationCommand2(navigationListener)
                    )
                )
            }
            "photo" -> {
                // Unlike the other inline branches, no BackStackStep is queued first, so PhotoStep
                // is the only step; the pack value -3 and fromPuzzleComplete false are fixed
                // constants.
                DeeplinkActions(
                    navigateToPackageSelector = false,
                    fromFragment = activity.getPackageSelectorFragmentClass(),
                    backStackNavigation = arrayOf(
                        PhotoStep(
                            pack = -3,
                            fromPuzzleComplete = false,
                            navigationListener = navigationListener
                        )
                    )
                )
            }
            "promo" -> {
                val promo = deepLink.uri.lastPathSegment
                // Only a segment starting with the "MJP" prefix is accepted; any other segment, or
                // none, returns null.
                if (promo != null && promo.startsWith("MJP")) {
                    // The steps go back to the selector, open the shop, then open the category
                    // with id -1 and the promo segment as its second argument.
                    DeeplinkActions(
                        navigateToPackageSelector = false,
                        fromFragment = CategoryFragment::class.java,
                        backStackNavigation = arrayOf(
                            BackStackStep(navigationListener),
                            ShopStep(navigationListener),
                            OpenShopCategoryAction(
                                -1,
                                promo,
                                null,
                                navigationListener,
                            )
                        )
                    )
                } else null
            }
            "subscription" -> {
                DeeplinkActions(
                    navigateToPackageSelector = false,
                    fromFragment = activity.getPackageSelectorFragmentClass(),
                    backStackNavigation = arrayOf(
                        BackStackStep(navigationListener),
                        DeeplinkAction(navigationListener)
                    )
                )
            }
            "verifyregistration" -> {
                // The verification step is driven by evritoApiManager instead of the navigation
                // listener.
                DeeplinkActions(
                    navigateToPackageSelector = false,
                    fromFragment = activity.getPackageSelectorFragmentClass(),
                    backStackNavigation = arrayOf(
                        BackStackStep(navigationListener),
                        ApiManagerTask(evritoApiManager)
                    )
                )
            }
            "startedPuzzle" -> handleLastStarted()
            "blackfriday" -> handleBlackFriday()
            "eventPopup" -> handleEvent()
            "bonuspack" -> {
                // As with shoppack, the segment is passed on unchecked to BonusPackStep and only a
                // missing one returns null.
                val id = deepLink.uri.lastPathSegment
                if (id != null) {
                    DeeplinkActions(
                        navigateToPackageSelector = false,
                        fromFragment = activity.getPackageSelectorFragmentClass(),
                        backStackNavigation = arrayOf(
                            BackStackStep(navigationListener),
                            BonusPackStep(id, activity, navigationListener)
                        )
                    )
                } else {
                    null
                }
            }
            "offersale" -> handleOfferSale()
            "charitySubscription" -> handleCharitySubscription()
            "charitypopup" -> handleCharityEventPopup()
            else -> null
        }

    }

    /**
     * Starting the charity flow with the DEEP_LINK launch type is awaited before the default
     * navigation is built.
     */
    private suspend fun handleCharityEventFlow(): DeeplinkActions {
        charityEventManager.startFlow(LaunchType.DEEP_LINK)
        return createDefaultNavigation()
    }

    /**
     * refresh is awaited before getState, so the ACTIVE check reads the state as it stands after
     * the refresh.
     */
    private suspend fun handleCharityEventPopup(): DeeplinkActions {
        charityEventManager.refresh()
        val state = charityEventManager.getState()

        return when (state) {
            ActivationState.ACTIVE -> {
                // The checked state is handed to FragmentNavigationAction, so in this branch it is
                // always ACTIVE.
                DeeplinkActions(
                    navigateToPackageSelector = false,
                    fromFragment = activity.getPackageSelectorFragmentClass(),
                    backStackNavigation = arrayOf(
                        BackStackStep(navigationListener),
                        FragmentNavigationAction(
                            state,
                            navigationListener,
                            activity
                        )
                    )
                )
            }
            else -> {
                createDefaultNavigation()
            }
        }
    }

    private suspend fun handleCharitySubscription(): DeeplinkActions {
        // If the link has no path, activate is skipped but default navigation is still returned,
        // so this action never yields null.
        deepLink.path?.let { charitySubscriptionManager.activate(it) }
        return createDefaultNavigation()
    }

    /**
     * Builds the fallback used by most handlers: the package selector start with a BackStackStep,
     * plus a BackNavigationCommand only once the tutorial is completed. For example, a finished
     * tutorial gives two steps, while a pending one gives just the BackStackStep.
     */
    private fun createDefaultNavigation(): DeeplinkActions {
        val returnToPackageSelector = if (tutorialInteractor.isTutorialCompleted()) {
            listOf(BackStackStep(navigationListener), BackNavigationCommand(navigationListener))
        } else {
            listOf(BackStackStep(navigationListener))
        }

        return DeeplinkActions(
            navigateToPackageSelector = false,
            fromFragment = activity.getPackageSelectorFragmentClass(),
            backStackNavigation = returnToPackageSelector.toTypedArray()
        )
    }

    /**
     * Gives the same result as createReturnOfferNavigation and the inline myCollection branch:
     * selector start and one BackStackStep.
     */
    private fun createPostcardNavigation(): DeeplinkActions {
        return DeeplinkActions(
            navigateToPackageSelector = false,
            fromFragment = activity.getPackageSelectorFragmentClass(),
            backStackNavigation = arrayOf(
                BackStackStep(navigationListener)
            )
        )
    }

    /**
     * Identical to createPostcardNavigation; the two actions lead to the same screen and step.
     */
    private fun createReturnOfferNavigation(): DeeplinkActions {
        return DeeplinkActions(
            navigateToPackageSelector = false,
            fromFragment = activity.getPackageSelectorFragmentClass(),
            backStackNavigation = arrayOf(
                BackStackStep(navigationListener)
            )
        )
    }

    /**
     * Same as the postcard shape with a NavigationCommand appended after the BackStackStep.
     */
    private fun createBest15Navigation(): DeeplinkActions {
        return DeeplinkActions(
            navigateToPackageSelector = false,
            fromFragment = activity.getPackageSelectorFragmentClass(),
            backStackNavigation = arrayOf(
                BackStackStep(navigationListener),
                NavigationCommand(navigationListener)
            )
        )
    }

    /**
     * With no offer from blackFridayManager the default navigation is used; otherwise the offer's
     * config is passed to ShowOfferFragmentTask after the BackStackStep.
     */
    private suspend fun handleBlackFriday(): DeeplinkActions {
        val offer = blackFridayManager.getOffer(true)
        return if (offer != null) {
            DeeplinkActions(
                navigateToPackageSelector = false,
                fromFragment = activity.getPackageSelectorFragmentClass(),
                backStackNavigation = arrayOf(
                    BackStackStep(navigationListener),
                    ShowOfferFragmentTask(
                        activity,
                        offer.getConfig()
                    )
                )
            )
        } else {
            createDefaultNavigation()
        }
    }

    /**
     * Collects one step per event that is currently live, in the fixed order collect event, recipe
     * event, tournament, and puts a BackStackStep before them. For example, an available collect
     * event and an active tournament give BackStackStep, CollectEventStep, CloseFragmentAction.
     */
    private suspend fun handleEvent(): DeeplinkActions {
        val actions = buildList {
            if (collectEventManager.isEventAvailable()) {
                add(CollectEventStep(activity))
            }

            val recipeEvent = recipeEventManager.getCurrentEvent()
            // A current recipe event that exists but is inactive adds nothing.
            if (recipeEvent != null && recipeEvent.isActive()) {
                add(ProfileStep(activity))
            }

            // Same ready-or-active test as createLeaguesNavigation, so during a tournament both
            // the event link and the leagues link queue a CloseFragmentAction.
            if (tournament.isReady() || tournament.isActive()) {
                add(CloseFragmentAction(activity))
            }
        }
        // Without this check an empty list would yield only a BackStackStep, skipping the
        // tutorial-dependent command that the default navigation adds.
        if (actions.isEmpty()) return createDefaultNavigation()
        return DeeplinkActions(
            navigateToPackageSelector = false,
            fromFragment = activity.getPackageSelectorFragmentClass(),
            backStackNavigation = buildList {
                add(BackStackStep(navigationListener))
                addAll(actions)
            }.toTypedArray()
        )
    }

    /**
     * Resumes the last started puzzle: takes the first completeness entry that is started and
     * builds a GameModel for its difficulty. A missing item, or an item with no started entry,
     * falls back to default navigation instead of opening the game screen.
     */
    private suspend fun handleLastStarted(): DeeplinkActions {

        val item = dbPackagesRepository.getLastStartedPuzzle()
        val gameModel: GameModel? = if (item != null) {
            item.getPuzzle().completeness
                .firstOrNull { it.isStarted() }
                ?.let { completeness ->
                    gameModelFactory.create(item, completeness.difficulty)
                }
        } else {
            null
        }
        return if (gameModel != null) {
            // The game screen opens through LeagueStep with canFree false and the DEEP_LINK promo
            // type, routed via startGameRouter.
            DeeplinkActions(
                navigateToPackageSelector = false,
                fromFragment = GameScreenFragment::class.java,
                backStackNavigation = arrayOf(
                    BackStackStep(navigationListener),
                    LeagueStep(
                        gameModel = gameModel,
                        canFree = false,
                        PromoType.DEEP_LINK,
                        startGameRouter
                    )
                )
            )
        } else {
            createDefaultNavigation()
        }
    }

    /**
     * Starts the circle flow as a side effect and yields no navigation, so fetch returns null here
     * just as for an unknown action.
     */
    private suspend fun handleCirclePuzzles(): DeeplinkActions? {
        circleFlowManager.start()
        return null
    }

    private suspend fun handleCirclePuzzlesAllUsers(): DeeplinkActions? {
        // Looks up the first puzzle among internal and external packages that matches
        // PackageFilter(19); if none is found, fetch returns null.
        val norsaTia = dbPackagesRepository.findFirstPuzzle(
            listOf(PackageType.INTERNAL, PackageType.EXTERNAL),
            PackageFilter(19),
            null,
            null,
        ) ?: return null

        // Both ad checks run on the found puzzle before the steps are built, so
        // OpenPackageSelectorAction receives values fixed at this moment.
        val packageInfo = norsaTia.getPackageInfo()
        val isShowSocial = adInteractor.canShowAd(norsaTia)
        val socialType = adInteractor.isRewarded(norsaTia)

        // Only this handler passes false as the second BackStackStep argument; the next steps open
        // the found package by its id, then its selector action with the circle flow's current
        // difficulty.
        return DeeplinkActions(
            navigateToPackageSelector = false,
            fromFragment = activity.getPackageSelectorFragmentClass(),
            backStackNavigation = arrayOf(
                BackStackStep(navigationListener, false),
                PackageNavigationCommand(packageInfo.getId(), navigationListener),
                OpenPackageSelectorAction(
                    norsaTia = packageInfo,
                    gridLevel = norsaTia,
                    modifier = circleFlowManager.getDifficulty(),
                    showSocial = isShowSocial,
                    showSOType = socialType,
                    navigationListener,
                    activity
                )
            )
        )
    }

    /**
     * When qualaVanManager returns an offer, it is shown through SaleStep after the BackStackStep;
     * a null offer means default navigation.
     */
    private suspend fun handleOfferSale(): DeeplinkActions {
        val offer = qualaVanManager.getOffer()

        return if (offer != null) {
            DeeplinkActions(
                navigateToPackageSelector = false,
                fromFragment = activity.getPackageSelectorFragmentClass(),
                backStackNavigation = arrayOf(
                    BackStackStep(navigationListener),
                    SaleStep(
                        offer,
                        navigationListener,
                        activity
                    )
                )
            )
        } else {
            createDefaultNavigation()
        }
    }

    /**
     * A ready or active tournament adds a CloseFragmentAction after the BackStackStep; in any
     * other state the default navigation is used.
     */
    private fun createLeaguesNavigation(): DeeplinkActions {
        if (tournament.isReady() || tournament.isActive()) {
            return DeeplinkActions(
                navigateToPackageSelector = false,
                fromFragment = activity.getPackageSelectorFragmentClass(),
                backStackNavigation = arrayOf(
                    BackStackStep(navigationListener),
                    CloseFragmentAction(
                        activity
                    )
                )
            )
        }
        return createDefaultNavigation()
    }

    companion object

}
