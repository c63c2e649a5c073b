/*
 * Builds the lists of "next puzzle" offers shown after a puzzle, plus single offers for the
 * SollaVex event, anniversary packs and story packs. getBelviBexOffersForPuzzle fills each slot
 * from a chain of steps: the current pack, subscription puzzles, the monthly daily pack and a
 * random free puzzle. If that chain finds nothing, it falls back to single puzzles and then the
 * social feed, recording each pick in PreparedPuzzle so later slots avoid repeats.
 * getNextProposalOffersForPuzzle instead rotates through offerClassSchemes, asks
 * getProposalOfferData for each class's data and saves the last used scheme index in GameSettings.
 * Every chosen puzzle or data object becomes a BelviBexItem through NextOfferFactory.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex

import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.requestBillingInfo
import com.rentania.mpuzzle.android.game.fragments.daily.DailyMonthsManager
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelvaDorItem
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.LanviTecDataItem
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.LanviTecProductItem
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.LockedPuzzleItem
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.NextLanviTecData
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelviBexItem
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.OfferTypeItem
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.PriceItem
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.PuzzleDialogItem
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.SinglePuzzleLanviTecItem
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedType
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedService
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.showcase.PurchaseType
import com.rentania.mpuzzle.android.showcase.SinglePuzzle
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.database.CategoryIdRequest
import com.rentania.mpuzzle.database.CompletenessSubRequest
import com.rentania.mpuzzle.database.PuzzleIdsRequest
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.TimeUtils
import com.rentania.utils.lanvitec.LanviTec
import com.evrito.feature.sollavex.domain.SollaVexController
import com.evrito.feature.offerssystem.domain.OffersManager
import app.localization.PackageInfo2
import app.localization.PackageType
import app.puzzle.model.Purchase2
import app.device.NetworkUtils
import retrofit2.HttpException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/**
 * Implements BelviBexProvider by combining the injected stores, managers and billing.
 * lastOfferIndex is mutable state on the instance, so rotating calls on the same instance depend
 * on the order in which they run.
 */
class NextOfferInteractorImpl(
    private val feedRepository: SocialFeedService,
    private val dbRepository: SocialPuzzleStore,
    private val behaviourManager: BehaviourConfig,
    private val subscribeManager: SubscribeManager,
    private val offersManager: OffersManager,
    private val lanviTec: LanviTec,
    private val dataController: ShopRepository,
    private val billingSystem: BillingSystem,
    private val appSettings: GameSettings,
    private val nextOfferFactory: NextOfferFactory,
    private val sollaVexManager: SollaVexController
) : BelviBexProvider {
    /**
     * Index of the scheme used most recently. It is read once from settings and written back by
     * setLastOfferIndex; getNextOfferClassIndex turns -1 into 0, so the rotation then begins at
     * the first scheme.
     */
    private var lastOfferIndex = appSettings.getNextPuzzlesProposalOfferIndexLast()
    /**
     * Six rotation schemes. The classes in each inner list are tried in order and the scheme
     * yields at most one offer, so a scheme with several classes acts as a priority list rather
     * than producing several items.
     */
    private val offerClassSchemes = ArrayList<ArrayList<Class<out BelviBexItem>>>().apply {
        add(arrayListOf(SinglePuzzleLanviTecItem::class.java))
        add(arrayListOf(PuzzleDialogItem::class.java))
        add(arrayListOf(LockedPuzzleItem::class.java))
        add(arrayListOf(LanviTecDataItem::class.java))
        add(arrayListOf(OfferTypeItem::class.java, BelvaDorItem::class.java, PriceItem::class.java))
        add(arrayListOf(LanviTecProductItem::class.java))
    }

    /**
     * Records a puzzle already placed in the current offer list. Each constructor sets exactly one
     * of the three references and leaves the other two null, which is what lets the mapNotNull
     * calls pick out one kind of entry.
     */
    private class PreparedPuzzle {

        val norsaTia: Puzzle?
        val singlePuzzle: SinglePuzzle?
        val socialPuzzle: SoPuzzle?

        val isDaily: Boolean
            get() = norsaTia?.isDaily ?: false

        val isSocial: Boolean
            get() = socialPuzzle != null

        constructor(norsaTia: Puzzle) {
            this.norsaTia = norsaTia
            singlePuzzle = null
            socialPuzzle = null
        }

        constructor(socialPuzzle: SoPuzzle) {
            norsaTia = null
            singlePuzzle = null
            this.socialPuzzle = socialPuzzle
        }

        constructor(singlePuzzle: SinglePuzzle) {
            norsaTia = null
            this.singlePuzzle = singlePuzzle
            socialPuzzle = null
        }
    }

    /**
     * Picks a product for the LanviTecDataItem slot. The playables path wins over the reward path;
     * it needs playables UI data and a target bundle id that is not installed on the device. The
     * reward path needs the promo to be showable with a reward and to carry a pack reward. The
     * chosen package code is resolved to a shop product, and null is returned if the code or the
     * product is missing. The flag passed along tells whether the playables path was used.
     */
    private suspend fun getLanviTecData(): NextLanviTecData? {
        val extendedLanviTec = lanviTec.getExtendedLanviTec()
        val playables = extendedLanviTec.actionSettings?.uiData?.playablesForPackage
        val targetApp = extendedLanviTec.promoAction?.startCondition?.bundleId
        val isPlayables = playables != null
        val canShowPlayables = isPlayables &&
                targetApp != null &&
                !NetworkUtils.isPackageInstalled(targetApp)
        val canShowReward = extendedLanviTec.canBeShownWithReward() &&
                extendedLanviTec.promoAction?.hasPackReward() == true
        val packageCode: String? = when {
            canShowPlayables -> {
                // A pack that is already in the database is not offered again
                extendedLanviTec.actionSettings?.uiData?.playablesForPackage?.packageCode?.let {
                    if (dbRepository.getPackageInfoAsync(it) != null) {
                        null
                    } else {
                        it
                    }
                }
            }
            canShowReward -> {
                extendedLanviTec.promoAction?.reward?.packageCode
            }
            else -> null
        }
        if (packageCode != null) {
            val product = dataController.getProductAsync(packageCode)
            if (product != null) {
                return NextLanviTecData(product, canShowPlayables)
            }
        }
        return null
    }

    /**
     * Looks up the current month's daily pack info on the IO dispatcher. A null month product
     * passes a null code on to getPackageInfo.
     */
    private suspend fun getDailyPuzzlePackCurrentMonth(): PackageInfo2? {
        return withContext(Dispatchers.IO) {
            val product = DailyMonthsManager.getCurrentMonthProduct()
            dbRepository.getPackageInfo(product?.code)
        }
    }

    /**
     * Same lookup for the previous month, used by callers when the current month's pack is not
     * stored.
     */
    private suspend fun getDailyPuzzlePackPreviousMonth(): PackageInfo2? {
        return withContext(Dispatchers.IO) {
            val product = DailyMonthsManager.getPreviousMonthProduct()
            dbRepository.getPackageInfo(product?.code)
        }
    }

    /**
     * First step: look in the played puzzle's pack for a puzzle not yet offered, playable without
     * a subscription and with no completed level; when the played puzzle is daily, search the
     * daily pack instead. Ids are compared as strings, and the played puzzle itself is excluded. A
     * daily result is dropped when the list already holds a daily puzzle.
     */
    private suspend fun getBelviBexForPuzzleStep1(
        norsaTia: Puzzle,
        preparedPuzzles: List<PreparedPuzzle>
    ): Puzzle? {
        val excludePuzzleIds = preparedPuzzles.mapNotNull { it.norsaTia?.id?.toString() } +
                mutableListOf(norsaTia.id.toString())
        val puzzle = if (!norsaTia.isDaily) {
            norsaTia.parent?.let { getBelviBexFromPack(it, excludePuzzleIds) }
        } else {
            getNonCompleteLevelDailyPuzzle(excludePuzzleIds)
        }
        val next = puzzle ?: return null
        return if (next.isDaily && hasDailyPuzzle(preparedPuzzles))
            null
        else
            next
    }

    /**
     * Second step: offer the first puzzle of the played pack that still needs a subscription and
     * has no completed level. It is dropped if it is daily and a daily puzzle is already prepared.
     * It is also dropped if it is not daily and a subscription puzzle from the same pack is
     * already prepared, so through this step each pack adds at most one locked non-daily puzzle.
     */
    private fun getBelviBexForPuzzleStep2(
        norsaTia: Puzzle,
        preparedPuzzles: List<PreparedPuzzle>
    ): Puzzle? {
        val packageInfo = norsaTia.parent!!
        val subPuzzle = getNextSubscribedPuzzle(packageInfo)
        val next = subPuzzle ?: return null
        return if (next.isDaily && hasDailyPuzzle(preparedPuzzles))
            null
        else if (!next.isDaily && hasSubscribedPuzzleInPack(preparedPuzzles, packageInfo))
            null
        else
            next
    }

    /**
     * Third step: offer an available daily puzzle from the current month, or from the previous
     * month when the current pack is missing. In that case canUseToday turns false, so the whole
     * previous month is searched. No ids are excluded here, so hasDailyPuzzle is the only check
     * against repeats.
     */
    private suspend fun getBelviBexForPuzzleStep3(
        norsaTia: Puzzle,
        preparedPuzzles: List<PreparedPuzzle>
    ): Puzzle? {
        var canUseToday = true
        val dailyPackCurrent = getDailyPuzzlePackCurrentMonth() ?: run {
            getDailyPuzzlePackPreviousMonth()
                .also { canUseToday = false }
        }
        if (dailyPackCurrent == null) {
            return null
        }
        val dailyPuzzle =
            getAvailableDailyPuzzle(dailyPackCurrent, canUseToday, mutableListOf())
        return if (dailyPuzzle != null) {
            if (hasDailyPuzzle(preparedPuzzles))
                null
            else
                dailyPuzzle
        } else {
            null
        }
    }

    /**
     * Fourth step: a random puzzle from the database, excluding every prepared Puzzle and the
     * played one. Ids are passed as Long here, not as strings.
     */
    private suspend fun getBelviBexForPuzzleStep4(
        norsaTia: Puzzle,
        preparedPuzzles: List<PreparedPuzzle>
    ): Puzzle? {
        val excludePuzzleIds =
            preparedPuzzles.mapNotNull { it.norsaTia?.id } + mutableListOf(norsaTia.id)
        return getNonCompleteLevelFreePuzzle(excludePuzzleIds)
    }

    /**
     * Runs the four steps in order and returns the first non-null result. A later step is reached
     * only when every earlier one found nothing or rejected its pick.
     */
    private suspend fun getBelviBexInfoForPuzzle(
        norsaTia: Puzzle,
        preparedPuzzles: List<PreparedPuzzle>
    ): Puzzle? {
        return getBelviBexForPuzzleStep1(norsaTia, preparedPuzzles)
            ?: getBelviBexForPuzzleStep2(norsaTia, preparedPuzzles)
            ?: getBelviBexForPuzzleStep3(norsaTia, preparedPuzzles)
            ?: getBelviBexForPuzzleStep4(norsaTia, preparedPuzzles)
    }

    /**
     * Shorter chain used for the last slot when the behaviour config enables scheme 2. It skips
     * the same-pack and subscription steps.
     */
    private suspend fun getBelviBexInfoForPuzzleScheme2(
        norsaTia: Puzzle,
        preparedPuzzles: List<PreparedPuzzle>
    ): Puzzle? {
        return getBelviBexForPuzzleStep3(norsaTia, preparedPuzzles)
            ?: getBelviBexForPuzzleStep4(norsaTia, preparedPuzzles)
    }

    // Searches backwards from the latest allowed day; the extra puzzle of a day is checked after its main one
    private fun getAvailableDailyPuzzle(
        puzzlePack: PackageInfo2,
        beforeToday: Boolean,
        excludeIds: List<String> = ArrayList()
    ): Puzzle? {
        // Example: on the 12th with beforeToday true, lastDayNum is 12 and both lists keep their
        // first 12 entries; with false, Int.MAX_VALUE keeps the whole month. The extra puzzle at
        // index i is paired with the main puzzle at index i.
        val lastDayNum = if (beforeToday) TimeUtils.getCurrentDayOfMonth() else Int.MAX_VALUE
        val dailyPuzzles: MutableList<Puzzle> = ArrayList()
        val dailyPuzzlesExtra: MutableList<Puzzle> = ArrayList()
        // Splitting the pack into main and extra lists keeps the pack's puzzle order in each list.
        puzzlePack.puzzles.forEach { puzzle ->
            if (!puzzle.isExtra) {
                dailyPuzzles.add(puzzle)
            } else {
                dailyPuzzlesExtra.add(puzzle)
            }
        }
        val dailyPuzzlesCut = dailyPuzzles.take(lastDayNum)
        val dailyPuzzlesExtraCut = dailyPuzzlesExtra.take(lastDayNum)
        for (index in dailyPuzzlesCut.size - 1 downTo 0) {
            // Only an index whose main puzzle is Available is considered. Its extra puzzle is
            // tried only when the main one is excluded, needs a subscription or already has a
            // completed level.
            if (DailyMonthsManager.isDailyPuzzleAvailable(dailyPuzzlesCut[index]) == DailyMonthsManager.DailyAvailability.Available) {
                if (isPuzzleAllowedForOffer(excludeIds, dailyPuzzlesCut[index])) {
                    return dailyPuzzlesCut[index]
                }
                if (dailyPuzzlesExtraCut.isNotEmpty()) {
                    if (isPuzzleAllowedForOffer(excludeIds, dailyPuzzlesExtraCut[index])) {
                        return dailyPuzzlesExtraCut[index]
                    }
                }
            }
        }
        return null
    }

    /**
     * Finds a daily puzzle for step 1 and for LockedPuzzleItem while honouring excludeIds. It
     * falls back to the previous month's pack in the same way as step 3.
     */
    private suspend fun getNonCompleteLevelDailyPuzzle(excludeIds: List<String>): Puzzle? {
        var canUseToday = true
        val dailyPackCurrent = getDailyPuzzlePackCurrentMonth() ?: run {
            getDailyPuzzlePackPreviousMonth()
                .also { canUseToday = false }
        }
        if (dailyPackCurrent == null) {
            return null
        }
        return getAvailableDailyPuzzle(dailyPackCurrent, canUseToday, excludeIds)
    }

    /**
     * Shared filter for daily offers. The puzzle must not be in the exclusion list (compared by id
     * string), must not need a subscription and must not have a completed level.
     */
    private fun isPuzzleAllowedForOffer(
        excludePuzzleIds: List<String>,
        puzzle: Puzzle
    ): Boolean {
        return if (excludePuzzleIds.contains(puzzle.id.toString())) {
            false
        } else if (subscribeManager.needSubscribeForPlay(puzzle)) {
            false
        } else if (puzzle.completeness.isHaveCompletedLevel) {
            false
        } else {
            true
        }
    }

    /**
     * Returns the first puzzle in pack order that passes the same checks as
     * isPuzzleAllowedForOffer; a daily puzzle is also skipped unless DailyMonthsManager reports it
     * Available. return@forEach only moves on to the next puzzle, while return puzzle leaves the
     * method.
     */
    private fun getBelviBexFromPack(
        puzzlePack: PackageInfo2,
        excludeIds: List<String>
    ): Puzzle? {
        puzzlePack.puzzles.forEach { puzzle ->
            if (excludeIds.contains(puzzle.id.toString()))
                return@forEach
            if (subscribeManager.needSubscribeForPlay(puzzle))
                return@forEach
            if (puzzle.completeness.isHaveCompletedLevel)
                return@forEach
            if (puzzle.isDaily && (!puzzle.isDaily ||
                        DailyMonthsManager.isDailyPuzzleAvailable(puzzle) !=
                        DailyMonthsManager.DailyAvailability.Available)
            ) {
                return@forEach
            }
            return puzzle
        }
        return null
    }

    /**
     * Asks the store, on the IO dispatcher, for one random puzzle from internal and external
     * packs, with a default completeness request and the given ids excluded.
     */
    private suspend fun getNonCompleteLevelFreePuzzle(excludeIds: List<Long>): Puzzle? {
        return withContext(Dispatchers.IO) {
            dbRepository.getRandomPuzzle(
                listOf(PackageType.INTERNAL, PackageType.EXTERNAL),
                CategoryIdRequest(19),
                null,
                CompletenessSubRequest(),
                PuzzleIdsRequest(*excludeIds.toLongArray())
            )
        }
    }

    /**
     * Returns the first puzzle in pack order that needs a subscription and has no completed level.
     * Puzzles that are free to play are passed over.
     */
    private fun getNextSubscribedPuzzle(puzzlePack: PackageInfo2): Puzzle? {
        puzzlePack.puzzles.forEach { puzzle ->
            if (subscribeManager.needSubscribeForPlay(puzzle) &&
                !puzzle.completeness.isHaveCompletedLevel
            ) {
                return puzzle
            }
        }
        return null
    }

    /**
     * Requests 40 not-completed puzzles from the all-time best feed and returns the first one
     * whose puzzle id string and identifier are both absent from excludeIds.
     */
    private suspend fun getNonCompleteLevelSocialPuzzle(excludeIds: List<String>): SoPuzzle? {
        val socialPuzzles =
            feedRepository.getNotCompletedSocialPuzzles(FeedType.BEST_ALLTIME, 40)
        socialPuzzles.forEach { socialPuzzle ->
            if (!excludeIds.contains(socialPuzzle.norsaTiaId.toString()) &&
                !excludeIds.contains(socialPuzzle.identifier)
            ) {
                return socialPuzzle
            }
        }
        return null
    }

    /**
     * Excludes single puzzles already offered and every puzzle of the local single-puzzles pack
     * with a completed level, then prefers the first free candidate. A non-free puzzle is returned
     * only when none of the already offered single puzzles is non-free. Example: after a paid
     * single puzzle has been offered, a later call with no free candidate returns null.
     */
    private suspend fun getNonCompleteSinglePuzzle(nextSinglePuzzles: List<SinglePuzzle>): SinglePuzzle? {
        val singlePuzzlesPack = dbRepository.getSinglePuzzlesPackageInfoAsync()
        val allPuzzleIds = singlePuzzlesPack.puzzles
            .filter { it.completeness.isHaveCompletedLevel }
            .map { it.puzzleId.toLong() }
        val excludeIds = nextSinglePuzzles.map { it.id } + allPuzzleIds
        val puzzles = dataController.getSinglePuzzlesExclude(excludeIds)
        puzzles.firstOrNull { it.purchaseType == PurchaseType.FREE }
            ?.let { return it }
        return if (nextSinglePuzzles.any { it.purchaseType != PurchaseType.FREE })
            null
        else
            puzzles.firstOrNull()
    }

    /**
     * Steps through the schemes in a cycle. With six schemes, 5 wraps to 0 and -1 becomes 0.
     */
    private fun getNextOfferClassIndex(index: Int): Int {
        return if (index + 1 > offerClassSchemes.size - 1)
            0
        else index + 1
    }

    /**
     * Returns the data object the factory needs for the given class, or null when that class
     * cannot be offered now. The result is typed Any because each class carries a different data
     * type.
     */
    private suspend fun getProposalOfferData(
        clazz: Class<out BelviBexItem>,
        preparedOffers: List<BelviBexItem>
    ): Any? {
        return when (clazz) {
            LanviTecDataItem::class.java -> {
                getLanviTecData()
            }
            LanviTecProductItem::class.java -> {
                withContext(Dispatchers.IO) {
                    dataController.getRandomNextPuzzlesOfferProduct()
                }
            }
            // Any LockedPuzzleItem among the prepared or new offers disables this class, so a list
            // holds at most one. The info ids of all offers are excluded as strings.
            LockedPuzzleItem::class.java -> {
                val excludeIds = preparedOffers.map { it.getInfoId().toString() }
                val containsSpecialOffer = containsSpecialOffer(preparedOffers)
                if (containsSpecialOffer) null else getNonCompleteLevelDailyPuzzle(excludeIds)
            }
            OfferTypeItem::class.java -> {
                offersManager.conversionActiveOfferType
            }
            // Yields the current system state only while that offer is in process.
            BelvaDorItem::class.java -> {
                if (offersManager.isBelvaDorInProcess){
                    offersManager.belvaDorSystemState
                } else {
                    null
                }
            }
            PriceItem::class.java -> {
                if (offersManager.isNonPayedDiscountInProcess) {
                    // The discount price is fetched from billing only while the non-paid discount
                    // is in process. HttpException is caught before the RuntimeException clause,
                    // so it yields null. Cancellation and other runtime exceptions propagate, and
                    // any remaining throwable also yields null, letting the scheme move on to its
                    // next class.
                    try {
                        val product = billingSystem.requestBillingInfo(
                            "packdiscount"
                        )
                        product.price
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: HttpException) {
                        null
                    } catch (e: RuntimeException) {
                        throw e
                    } catch (e: Throwable) {
                        null
                    }
                } else {
                    null
                }
            }
            // A random puzzle chosen by getNonCompleteLevelFreePuzzle, excluding the info ids of
            // every offer so far.
            PuzzleDialogItem::class.java -> {
                val excludePuzzleIds = preparedOffers.map { it.getInfoId() }
                getNonCompleteLevelFreePuzzle(excludePuzzleIds)
            }
            else -> {
                null
            }
        }
    }

    private fun containsSpecialOffer(offers: List<BelviBexItem>): Boolean {
        return offers.any { it is LockedPuzzleItem }
    }

    /**
     * A prepared entry counts as daily only when it wraps a Puzzle flagged daily; single and
     * social entries never do.
     */
    private fun hasDailyPuzzle(puzzles: List<PreparedPuzzle>): Boolean = puzzles.any { it.isDaily }

    /**
     * True when a prepared Puzzle needs a subscription and belongs to the given pack, compared by
     * packageId. A list with no Puzzle entries gives false.
     */
    private fun hasSubscribedPuzzleInPack(
        puzzles: List<PreparedPuzzle>,
        packageInfo: PackageInfo2
    ): Boolean {
        val puzzlesCut = puzzles.mapNotNull { it.norsaTia }
        if (puzzlesCut.isEmpty()) return false
        puzzlesCut.forEach {
            if (subscribeManager.needSubscribeForPlay(it)) {
                if (it.parent.packageId == packageInfo.packageId) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Updates the in-memory index and saves it, so a new instance reading the same settings
     * continues the rotation from this scheme.
     */
    private fun setLastOfferIndex(value: Int) {
        lastOfferIndex = value
        appSettings.setNextPuzzlesProposalOfferIndexLast(value)
    }

    /**
     * Returns an offer for the current SollaVex step, built from the step's puzzle and difficulty.
     * It returns null when assembling has failed, there is no event data, the current step is
     * already completed or no step is available.
     */
    override suspend fun getBelviBexForSollaVex(): BelviBexItem? {
        if (sollaVexManager.haveFailedAssemble()) {
            return null
        } else {
            val eventData = sollaVexManager.getEventData() ?: return null
            if (eventData.isCurrentStepCompleted()) {
                return null
            } else {
                val eventStep = sollaVexManager.getBelviBex() ?: return null
                return nextOfferFactory.createNextOffer(eventStep.norsaTia, eventStep.difficulty)
            }
        }
    }

    /**
     * Only single puzzles with a puzzle id qualify. The single puzzle's product is looked up, and
     * the anniversary offer is created unless the purchase state is RESTORED or SUBSCRIBED; any
     * other state, including a missing one, counts as not bought. A missing puzzle, product code
     * or product gives null.
     */
    override suspend fun getBelviBexForAnniversaryPack(norsaTia: Puzzle): BelviBexItem? {
        return if (norsaTia.puzzleId != null && norsaTia.isSinglePuzzles) {
            val singlePuzzleId = norsaTia.puzzleId
            val singlePuzzle = dataController.getSinglePuzzle(singlePuzzleId.toLong()) ?: return null
            val productId = singlePuzzle.product?.code ?: return null
            val product = dataController.getProductAsync(productId)
            if (product != null) {
                val isAlreadyBought = when (product.purchasedState?.purchaseState) {
                    Purchase2.PurchaseState.RESTORED,
                    Purchase2.PurchaseState.SUBSCRIBED,
                    -> true
                    else -> false
                }
                if (!isAlreadyBought) {
                    nextOfferFactory.createNextOfferAnniversary(singlePuzzle)
                } else {
                    null
                }
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * Offers the puzzle after the played one in its pack while the pack is not completed; the last
     * puzzle of the pack gives null. If the played puzzle is not in the list, indexOf gives -1 and
     * the pack's first puzzle is offered.
     */
    override suspend fun getBelviBexForStory(norsaTia: Puzzle): BelviBexItem? {
        val puzzlePack = norsaTia.parent
        return if (!puzzlePack.isCompleted) {
            val index = puzzlePack.puzzles.indexOf(norsaTia)
            val puzzle = puzzlePack.puzzles.getOrNull(index + 1)
            if (puzzle != null) {
                nextOfferFactory.createNextOffer(puzzle)
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * Produces up to offersCount items. Each iteration searches one round of schemes and adds
     * nothing when no scheme has data, so the list can be shorter than requested. Example: with
     * lastOfferIndex 2 the schemes tried are 3, 4, 5, 0, 1, 2, stopping at the first with data.
     * Each new item reaches later iterations through preparedOffers + offers.
     */
    override suspend fun getNextProposalOffersForPuzzle(
        norsaTia: Puzzle,
        offersCount: Int,
        preparedOffers: List<BelviBexItem>
    ): List<BelviBexItem> {
        val offers = ArrayList<BelviBexItem>()
        for (count in 0 until offersCount) {
            var offerFound = false
            val offerIndexStart = lastOfferIndex
            var offerIndex = getNextOfferClassIndex(offerIndexStart)
            // Until a scheme was used (-1) the round ends with the last scheme.
            val offerIndexLast = if (lastOfferIndex < 0) offerClassSchemes.size - 1 else lastOfferIndex
            // Goes through the schemes after the last used one, at most one full round
            while (!offerFound) {
                val offerSchema = offerClassSchemes[offerIndex]
                val scheme = offerSchema
                for (offerClass in scheme) {
                    // Within a scheme, the first class whose data is non-null wins. The scheme
                    // with OfferTypeItem, BelvaDorItem and PriceItem yields at most one of them.
                    val offerData = getProposalOfferData(offerClass, preparedOffers + offers)
                    if (offerData != null) {
                        offers.add(nextOfferFactory.createNextOffer(offerClass, offerData))
                        setLastOfferIndex(offerIndex)
                        offerFound = true
                        break
                    }
                }
                // The search stops after offerIndexLast, the scheme last used when this iteration
                // began, so each scheme is tried at most once per offer.
                if (!offerFound && offerIndex != offerIndexLast) {
                    offerIndex = getNextOfferClassIndex(offerIndex)
                } else {
                    break
                }
            }
        }
        return offers
    }

    /**
     * Fills up to offersCount slots. Each slot takes a Puzzle from the step chain, using the
     * shorter scheme-2 chain for the final slot when it is enabled; a result with an empty
     * puzzleId counts as no result. The slot then falls back to a single puzzle and finally a
     * social puzzle, and adds nothing if all three fail. Every pick is recorded in preparedPuzzles
     * before the next slot is filled.
     */
    override suspend fun getBelviBexOffersForPuzzle(
        norsaTia: Puzzle,
        offersCount: Int
    ): List<BelviBexItem> {
        val preparedPuzzles = ArrayList<PreparedPuzzle>()
        val offers = ArrayList<BelviBexItem>()

        for (index in 0 until offersCount) {
            val belviBexInfo = if (behaviourManager.isNextPuzzlesScheme2() &&
                index == offersCount - 1) {
                getBelviBexInfoForPuzzleScheme2(norsaTia, preparedPuzzles)
            } else {
                getBelviBexInfoForPuzzle(norsaTia, preparedPuzzles)
            }
            if (belviBexInfo != null && belviBexInfo.puzzleId.isNotEmpty()) {
                preparedPuzzles.add(PreparedPuzzle(belviBexInfo))
                offers.add(nextOfferFactory.createNextOffer(belviBexInfo))
            } else {
                val nextSinglePuzzle =
                    getNonCompleteSinglePuzzle(preparedPuzzles.mapNotNull { it.singlePuzzle })
                if (nextSinglePuzzle != null) {
                    preparedPuzzles.add(PreparedPuzzle(nextSinglePuzzle))
                    offers.add(nextOfferFactory.createNextOffer(nextSinglePuzzle))
                } else {
                    // The social exclusions combine the identifiers of already prepared social
                    // puzzles with the played puzzle's id string.
                    val nextSocialPuzzle = getNonCompleteLevelSocialPuzzle(
                        preparedPuzzles.mapNotNull { it.socialPuzzle?.identifier } +
                                norsaTia.id.toString()
                    )
                    if (nextSocialPuzzle != null) {
                        preparedPuzzles.add(PreparedPuzzle(nextSocialPuzzle))
                        offers.add(nextOfferFactory.createNextOffer(nextSocialPuzzle))
                    }
                }
            }
        }
        return offers
    }
}
