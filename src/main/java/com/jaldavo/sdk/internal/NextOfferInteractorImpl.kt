/*
 * Picks follow-up offers to show after a puzzle (NorsaTia). loadOffers fills up to offersCount
 * slots by running a chain of puzzle searches: the same pack, accessible puzzles in that pack, the
 * daily pack, then a repository strategy query. If all of those fail, it falls back to a single
 * puzzle and then to a social feed puzzle. The list of prepared puzzles is passed along the chain
 * so later slots skip ids already chosen and most steps hold back a second special puzzle.
 * prepareOffers instead rotates through the offerTypes groups, starting after the stored
 * offerIndex and saving each group that yields an offer, so the rotation continues across calls.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.daily.DailyPacksInteractor
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.util.concurrent.CancellationException
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedType
import app.localization.PackageType
import app.localization.PackageInfo2
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.NextOfferFactory
import com.rentania.mpuzzle.android.billing.PurchaseState

class NextOfferInteractorImpl(
    private val feedRepository: FeedRepository,
    private val dbRepository: PuzzleRepository3,
    private val behaviourManager: PlayerController2,
    private val subscribeManager: SubscriptionManager,
    private val offersManager: PurchaseState,
    private val lanviTec: LanviTec,
    private val dataController: ShopRepository,
    private val billingSystem: BillingSystem2,
    private val appSettings: GamePreferences,
    private val nextOfferFactory: NextOfferFactory,
    private val sollaVexManager: GameStorage,
) : PuzzleOfferProvider {

    /**
     * Index into offerTypes of the group that last produced an offer in prepareOffers, seeded from
     * settings and kept in step with them by saveOfferIndex.
     */
    private var offerIndex = appSettings.getNextPuzzlesProposalOfferIndexLast()

    /**
     * Six groups in rotation order. Within a group, the classes are tried left to right and the
     * first with non-null data from getProposalOfferData wins.
     */
    private val offerTypes: ArrayList<ArrayList<Class<out Item2>>> = arrayListOf(
        arrayListOf(NextAnniversaryOffer::class.java),
        arrayListOf(PuzzleItemModel::class.java),
        arrayListOf(NextSocialPuzzleOffer::class.java),
        arrayListOf(PackageInfoItem::class.java),
        arrayListOf(OfferCardItem::class.java, BelvaDorCardItem::class.java, PriceOffer::class.java),
        arrayListOf(BelviBexLinkOffer::class.java)
    )

    /**
     * Holds exactly one of the three puzzle kinds. Only a NorsaTia can count as special.
     */
    private class PreparedPuzzle {
        private var norsaTia: NorsaTia? = null
        private var socialPuzzle: Puzzle? = null
        private var singlePuzzle: SinglePuzzle? = null

        constructor(norsaTia: NorsaTia) {
            this.norsaTia = norsaTia
        }

        constructor(socialPuzzle: Puzzle) {
            this.socialPuzzle = socialPuzzle
        }

        constructor(singlePuzzle: SinglePuzzle) {
            this.singlePuzzle = singlePuzzle
        }

        fun isSpecialPuzzle(): Boolean {
            return norsaTia?.isSpecial() ?: false
        }

        fun getNorsaTia(): NorsaTia? = norsaTia
        fun getSocialPuzzle(): Puzzle? = socialPuzzle
        fun getSinglePuzzle(): SinglePuzzle? = singlePuzzle
    }

    /**
     * When isDaily is true, only the last dayOfMonth puzzles of each list are kept; for example,
     * on day 5 a pack with 20 uncompleted puzzles is cut to its last 5. Int.MAX_VALUE keeps every
     * puzzle. Availability is checked on the first list's puzzle at index i. If that puzzle is not
     * eligible, the puzzle at the same index in the second list is tried instead.
     */
    private fun findAvailablePuzzle(pack: PackageInfo2, isDaily: Boolean, ignoreIds: List<String>): NorsaTia? {
        val dayNumber = if (isDaily) TimeUtils.dayOfMonth() else Int.MAX_VALUE
        // partition puts the puzzles that are not completed into the first list and the completed
        // ones into the second.
        val (playedPuzzles, otherPuzzles) = pack.getPuzzles().partition { !it.isCompleted() }
        val lastTakePlayedPuzzles = playedPuzzles.takeLast(dayNumber)
        val lastTakeOtherPuzzles = otherPuzzles.takeLast(dayNumber)

        // Walk backwards from the most recent day
        for (i in lastTakePlayedPuzzles.lastIndex downTo 0) {
            if (DailyPacksInteractor.getAvailability(lastTakePlayedPuzzles[i]) == DailyPacksInteractor.Availability.Available) {
                if (isPuzzleEligible(ignoreIds, lastTakePlayedPuzzles[i])) {
                    return lastTakePlayedPuzzles[i]
                } else if (lastTakeOtherPuzzles.isNotEmpty()) {
                    // getOrNull is used because the second list can be shorter; a null makes
                    // isPuzzleEligible false, so the index access below runs only when index i
                    // exists.
                    if (isPuzzleEligible(ignoreIds, lastTakeOtherPuzzles.getOrNull(i))) {
                        return lastTakeOtherPuzzles[i]
                    }
                }
            }
        }

        return null
    }

    /**
     * The current month's pack comes first. If it is missing, the previous month's pack is
     * searched with isDaily false, so its whole list is considered rather than the last dayOfMonth
     * puzzles.
     */
    private suspend fun getNonCompleteLevelDailyPuzzle(ignoreIds: List<String>): NorsaTia? {
        var isCurrentMonth = true
        var pack = getDailyPuzzlePackCurrentMonth()
        if (pack == null) {
            pack = getDailyPuzzlePackPreviousMonth()
            isCurrentMonth = false
        }
        return pack?.let { findAvailablePuzzle(it, isCurrentMonth, ignoreIds) }
    }

    /**
     * Eligible means the id is not ignored, canAccessPuzzle is false and the product is not
     * disabled. A null puzzle yields false through the == true comparison.
     */
    private fun isPuzzleEligible(ignoreIds: List<String>, puzzle: NorsaTia?): Boolean {
        return (puzzle?.let {
            !ignoreIds.contains(it.getId().toString())
                && !subscribeManager.canAccessPuzzle(it)
                && !it.getProduct().isDisabled()
        } == true)
    }

    /**
     * Returns the first puzzle in pack order that passes the filters. Only special puzzles must
     * also be Available; non-special ones skip the availability check.
     */
    private fun findNextAvailablePuzzle(
        pack: PackageInfo2,
        ignoreIds: List<String>
    ): NorsaTia? {

        for (puzzle in pack.getPuzzles()) {
            if (ignoreIds.contains(puzzle.getId().toString())) continue
            if (subscribeManager.canAccessPuzzle(puzzle)) continue
            if (puzzle.getProduct().isDisabled()) continue
            if (puzzle.isSpecial() && DailyPacksInteractor.getAvailability(puzzle) != DailyPacksInteractor.Availability.Available) continue

            return puzzle
        }

        return null
    }

    /**
     * Runs the strategy query on the fallbackDefault dispatcher over INTERNAL and EXTERNAL
     * packages, excluding the given ids.
     */
    private suspend fun findBelviBexFree(ignoreIds: List<Long>): NorsaTia? {
        return withContext(DefaultConfigs.fallbackDefault) {
            dbRepository.findPuzzleByStrategy(
                packageTypes = listOf(PackageType.INTERNAL, PackageType.EXTERNAL),
                strategy = PackageSelector(19),
                currentPuzzleId = null,
                completedFilter = CompletedPuzzleFilter(),
                excludedIds = ExcludedIds(*ignoreIds.toLongArray())
            )
        }
    }

    /**
     * Unlike the other searches, this one requires canAccessPuzzle to be true and takes no ignore
     * list. Duplicates are held back only by the pack and special checks in step 2.
     */
    private fun findBelviBexInPack(pack: PackageInfo2): NorsaTia? {
        for (puzzle in pack.getPuzzles()) {
            if (!subscribeManager.canAccessPuzzle(puzzle)) continue
            if (puzzle.getProduct().isDisabled()) continue

            return puzzle
        }

        return null
    }

    /**
     * Takes up to 40 BEST_ALLTIME feed puzzles and returns the first whose id string and code are
     * both absent from ignoreIds.
     */
    private suspend fun getNonCompleteLevelSocialPuzzle(ignoreIds: List<String>): Puzzle? {
        val puzzles = feedRepository.getPuzzles(FeedType.BEST_ALLTIME, 40)
        for (puzzle in puzzles) {
            if (ignoreIds.contains(puzzle.getId().toString()) || ignoreIds.contains(puzzle.getCode())) continue
            return puzzle
        }
        return null
    }

    /**
     * Ignores single puzzles already offered plus the first package's puzzles with a disabled
     * product. A FREE puzzle is preferred. Otherwise the first result is returned only if every
     * already offered single puzzle was FREE.
     */
    private suspend fun getNonCompleteSinglePuzzle(nextSinglePuzzles: List<SinglePuzzle>): SinglePuzzle? {
        val pack = dbRepository.getFirstPackageSuspend()
        val purchasedSinglePuzzles = pack.puzzles
            .filter { it.product.isDisabled() }
            .map { it.puzzleId.toLong() }
        val ignoreIds =
            nextSinglePuzzles.map { it.id } + purchasedSinglePuzzles
        val singlePuzzles =
            dataController.getPuzzles(ignoreIds)

        val offerSinglePuzzle = singlePuzzles.find { it.purchaseType == PurchaseType2.FREE }

        if (offerSinglePuzzle != null) {
            return offerSinglePuzzle
        }

        // all() is true on an empty list, so when no single puzzle has been offered yet, the call
        // falls through to firstOrNull.
        val isPuzzlesPurchased = nextSinglePuzzles.all { it.purchaseType == PurchaseType2.FREE }
        if (!isPuzzlesPurchased) {
            return null
        }

        return singlePuzzles.firstOrNull()
    }

    /**
     * Advances cyclically: with six groups, index 2 gives 3 and index 5 gives 0.
     */
    private fun wrapOfferIndex(index: Int): Int {
        val offerIndex = index + 1
        return if (offerIndex > (offerTypes.size - 1))
            0
        else
            offerIndex
    }

    /**
     * Returns the data the factory needs for offerClass, or null when that class cannot be offered
     * now. The data's type differs per branch.
     */
    private suspend fun getProposalOfferData(
        offerClass: Class<out Item2>,
        preparedOffers: List<Item2>
    ): Any? {
        return when (offerClass) {
            PuzzleItemModel::class.java -> {
                // Item ids of the already prepared and found items are excluded from the strategy
                // query.
                val ignoreIds = preparedOffers.map { it.getItemId() }

                findBelviBexFree(ignoreIds)
            }

            OfferCardItem::class.java -> {
                this.offersManager.getBillingProduct()
            }

            BelvaDorCardItem::class.java -> {
                val isTutorialDone = this.offersManager.isTutorialDone()

                if (isTutorialDone)
                    this.offersManager.getShareOfferData()
                else
                    null
            }

            BelviBexLinkOffer::class.java -> {
                withContext(DefaultConfigs.fallbackDefault) {
                    dataController.getSelectedProduct()
                }
            }

            PackageInfoItem::class.java -> {
               getLanviTecData()
            }

            // containsSpecialOffer counts any NextSocialPuzzleOffer item, so this branch yields
            // nothing once the combined list already holds one.
            NextSocialPuzzleOffer::class.java -> {
                val ignoreIds = preparedOffers.map { it.getItemId().toString() }
                val containsSpecialOffer = preparedOffers.containsSpecialOffer()

                if (containsSpecialOffer) {
                    null
                } else {
                    getNonCompleteLevelDailyPuzzle(ignoreIds)
                }
            }

            // The discounted price is looked up only after the reward has been claimed; a failed
            // fetch gives no PriceOffer.
            PriceOffer::class.java -> {
                val isGetRewardClaimed = this.offersManager.hasRewardClaimed()

                if (isGetRewardClaimed) {
                    // Network and other checked failures give no offer; other runtime errors propagate
                    val product = try {
                        ProductFetcher.fetchProduct(
                            billingSystem = billingSystem,
                            sku = "packdiscount"
                        )
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: HttpException) {
                        // HttpException is a RuntimeException, so this catch must stay before the
                        // RuntimeException one, or HTTP errors would propagate.
                        null
                    } catch (e: RuntimeException) {
                        throw e
                    } catch (e: Throwable) {
                        // Anything left here is a checked exception or an Error, and it becomes a
                        // missing product.
                        null
                    }

                    product?.price
                } else {
                    null
                }
            }

            else -> null
        }
    }

    private fun List<Item2>.containsSpecialOffer(): Boolean {
        return any { it is NextSocialPuzzleOffer }
    }

    private fun List<PreparedPuzzle>.containsSpecialPuzzle(): Boolean {
        return any { it.isSpecialPuzzle() }
    }

    /**
     * True only when some prepared NorsaTia is accessible by subscription and its pack id matches
     * the given pack's id.
     */
    private fun List<PreparedPuzzle>.containsPuzzleInPack(pack: PackageInfo2): Boolean {
        val norsaTia = mapNotNull {
            it.getNorsaTia()
        }

        if (norsaTia.isEmpty()) return false

        return norsaTia.any { subscribeManager.canAccessPuzzle(it) && it.getPack().getId() == pack.getId() }
    }

    /**
     * Updating both the field and the setting lets the next prepareOffers call, even in a new
     * instance, start after this group.
     */
    private fun saveOfferIndex(index: Int) {
        offerIndex = index
        appSettings.setNextPuzzlesProposalOfferIndexLast(index)
    }

    /**
     * Yields a pack from one of two sources. The first is the playables archive, when a start URL
     * exists and DeviceUtils2.isPermissionGranted(url) returns false. The second is the reward
     * package, when the model is active and has reward text. When the playables branch applies but
     * its pack is already in the database, the when result is null and the reward branch is not
     * tried.
     */
    private suspend fun getLanviTecData(): LanviTecOfferData? {
        val extendedLanviTecModel = lanviTec.getCurrentModel()

        val packagePlayables = extendedLanviTecModel.getContent()?.archive?.packagePlayables
        val startCondition = extendedLanviTecModel.getAction()?.getStartCondition()
        val url = startCondition?.url

        val isPackageNotInstalled = packagePlayables != null && url != null
            && !DeviceUtils2.isPermissionGranted(url)
        val isReward = extendedLanviTecModel.isActive()
            && extendedLanviTecModel.getAction()?.hasRewardText() == true

        val packageId = when {
            // Skip packages that are already stored locally
            isPackageNotInstalled -> extendedLanviTecModel.getContent()?.archive?.packagePlayables?.productId
                ?.takeIf { dbRepository.getPackageById(it) == null }
            isReward -> extendedLanviTecModel.getAction()?.getReward()?.packageId
            else -> null
        } ?: return null

        // A package id whose product cannot be fetched gives no offer.
        val product = dataController.fetchProduct(packageId) ?: return null
        // The flag records whether the playables branch supplied the pack.
        return LanviTecOfferData(product, isPackageNotInstalled)
    }

    private suspend fun getDailyPuzzlePackCurrentMonth(): PackageInfo2? {
        return withContext(DefaultConfigs.fallbackDefault) {
            dbRepository.getPackage(
                DailyPacksInteractor
                    .getCurrentMonthPack()?.getCode()
            )
        }
    }

    private suspend fun getDailyPuzzlePackPreviousMonth(): PackageInfo2? {
        return withContext(DefaultConfigs.fallbackDefault) {
            dbRepository.getPackage(
                DailyPacksInteractor.getPreviousMonthPack()?.getCode()
            )
        }
    }

    /**
     * Excludes the current puzzle and every prepared NorsaTia. A non-special puzzle searches its
     * own pack, which yields null if it has none; a special one searches the daily packs.
     */
    private suspend fun getBelviBexForPuzzleStep1(
        norsaTia: NorsaTia,
        preparedOffers: List<PreparedPuzzle>
    ): NorsaTia? {
        val ignoreIds = preparedOffers
            .mapNotNull {
                it.getNorsaTia()?.getId()?.toString()
            }
            .plus(norsaTia.getId().toString())

        val belviBex = if (!norsaTia.isSpecial()) {
            norsaTia.getPack()?.let {
                findNextAvailablePuzzle(it, ignoreIds)
            }
        } else {
            getNonCompleteLevelDailyPuzzle(ignoreIds)
        }

        return getReturnValueForBelviBex(
            belviBex,
            preparedOffers,
        )
    }

    /**
     * Throws if the puzzle has no pack. A special result is dropped when a special puzzle is
     * already prepared. A non-special result is dropped when a prepared accessible puzzle comes
     * from the same pack.
     */
    private fun getBelviBexForPuzzleStep2(
        norsaTia: NorsaTia,
        preparedOffers: List<PreparedPuzzle>
    ): NorsaTia? {
        val pack = norsaTia.getPack()!!

        val belviBex = findBelviBexInPack(pack)

        return belviBex?.let {
            if (it.isSpecial()) {
                if (preparedOffers.containsSpecialPuzzle()) null else it
            } else if (preparedOffers.containsPuzzleInPack(pack)) {
                null
            } else {
                it
            }
        }
    }

    /**
     * Searches the daily pack with no ignore list, then drops the result, special or not, whenever
     * a special puzzle is already prepared.
     */
    private suspend fun getBelviBexForPuzzleStep3(
        norsaTia: NorsaTia,
        preparedOffers: List<PreparedPuzzle>
    ): NorsaTia? {
        var dailyPack = getDailyPuzzlePackCurrentMonth()
        val currentMonth = dailyPack != null
        if (!currentMonth) {
            dailyPack = getDailyPuzzlePackPreviousMonth()
        }

        return if (dailyPack != null) {
            val puzzle = findAvailablePuzzle(
                dailyPack,
                currentMonth,
                emptyList()
            )

            puzzle?.let {
                if (preparedOffers.containsSpecialPuzzle()) {
                    null
                } else {
                    it
                }
            }
        } else {
            null
        }
    }

    /**
     * Last resort: the strategy query, excluding the current and prepared NorsaTia ids converted
     * to Long.
     */
    private suspend fun getBelviBexInfoForPuzzleFallback(
        norsaTia: NorsaTia,
        preparedOffers: List<PreparedPuzzle>
    ): NorsaTia? {
        val ignoreIds = preparedOffers
            .mapNotNull {
                it.getNorsaTia()?.getId()?.toLong()
            }
            .plus(norsaTia.getId().toLong())
        return findBelviBexFree(ignoreIds)
    }

    /**
     * Only special results are filtered, and only when a special puzzle is already prepared.
     */
    private fun getReturnValueForBelviBex(
        belviBex: NorsaTia?,
        preparedOffers: List<PreparedPuzzle>,
    ): NorsaTia? {
        return belviBex?.let {
            if (it.isSpecial() && preparedOffers.containsSpecialPuzzle()) {
                null
            } else {
                it
            }
        }
    }

    /**
     * Runs steps 1, 2 and 3 and then the fallback, returning the first non-null result.
     */
    private suspend fun getBelviBexInfoForPuzzle(
        norsaTia: NorsaTia,
        preparedOffers: ArrayList<PreparedPuzzle>
    ): NorsaTia? {
        val belviBexInfoStep1 = getBelviBexForPuzzleStep1(norsaTia, preparedOffers)

        if (belviBexInfoStep1 != null) {
            return belviBexInfoStep1
        }

        val belviBexInfoStep2 = getBelviBexForPuzzleStep2(norsaTia, preparedOffers)

        if (belviBexInfoStep2 != null) {
            return belviBexInfoStep2
        }

        val belviBexInfoStep3 = getBelviBexForPuzzleStep3(norsaTia, preparedOffers)

        if (belviBexInfoStep3 != null) {
            return belviBexInfoStep3
        }

        return getBelviBexInfoForPuzzleFallback(norsaTia, preparedOffers)
    }

    /**
     * Skips the pack-based steps 1 and 2 and goes straight to the daily pack and then the
     * fallback.
     */
    private suspend fun getBelviBexInfoForPuzzleScheme2(
        norsaTia: NorsaTia,
        preparedOffers: ArrayList<PreparedPuzzle>
    ): NorsaTia? {
        val belviBexInfoStep3 = getBelviBexForPuzzleStep3(norsaTia, preparedOffers)

        if (belviBexInfoStep3 != null) {
            return belviBexInfoStep3
        }

        return getBelviBexInfoForPuzzleFallback(norsaTia, preparedOffers)
    }

    /**
     * Only anniversary puzzles with a puzzle id, a stored puzzle and a fetchable product qualify.
     * The offer is shown unless the purchase status is RESTORED or SUBSCRIBED, so a null status
     * still shows it.
     */
    override suspend fun loadBelviBex(norsaTia: NorsaTia): Item2? {
        val puzzleId = norsaTia.puzzleId ?: return null
        if (!norsaTia.isAnniversary()) return null
        val puzzle = dataController.getPuzzle(puzzleId.toLong()) ?: return null
        val code = puzzle.product?.code ?: return null
        val nextOfferProduct = dataController.fetchProduct(code) ?: return null

        val status = nextOfferProduct.purchasedState?.status
        val showAnniversaryOffer =
            status != ItemStates.Status.RESTORED && status != ItemStates.Status.SUBSCRIBED

        if (!showAnniversaryOffer) return null

        return nextOfferFactory.createAnniversaryOffer(puzzle)
    }

    /**
     * Offers the decor puzzle only when it has not been shown, a SollaVex exists and is not
     * expired, and a decor puzzle is available.
     */
    override suspend fun loadFallbackPuzzle(): Item2? {
        if (sollaVexManager.isShown()) return null
        val sollaVex = sollaVexManager.getSollaVex() ?: return null
        if (sollaVex.isExpired()) return null
        val decorPuzzle = sollaVexManager.getDecorPuzzle() ?: return null
        return nextOfferFactory.createDecorOffer(decorPuzzle.getPuzzle(), decorPuzzle.getEventInfo())
    }

    /**
     * A slot where every search fails adds nothing, so the result can hold fewer than offersCount
     * items.
     */
    override suspend fun loadOffers(
        norsaTia: NorsaTia,
        offersCount: Int
    ): List<Item2> {
        val preparedOffers = arrayListOf<PreparedPuzzle>()

        val offers = arrayListOf<Item2>()

        for (i in 0 until offersCount) {
            // Only the final slot on the last day uses the daily-first scheme.
            val isLastDayOfMonth = behaviourManager.isLastDay() && i == offersCount - 1

            val belviBexInfo = if (isLastDayOfMonth) {
                getBelviBexInfoForPuzzleScheme2(norsaTia, preparedOffers)
            } else {
                getBelviBexInfoForPuzzle(norsaTia, preparedOffers)
            }

            // A found puzzle with an empty puzzle id is treated the same as no result.
            if (belviBexInfo == null || belviBexInfo.getPuzzleId().isEmpty()) {
                val nextSinglePuzzles = preparedOffers.mapNotNull { it.getSinglePuzzle() }
                val nextSinglePuzzle = getNonCompleteSinglePuzzle(nextSinglePuzzles)

                if (nextSinglePuzzle != null) {
                    val offer = nextOfferFactory.createSinglePuzzleOffer(nextSinglePuzzle)
                    offers.add(offer)
                    preparedOffers.add(PreparedPuzzle(nextSinglePuzzle))
                } else {
                    // Excludes social puzzles already offered, by code, plus the current puzzle's
                    // id string. The feed search matches both ids and codes.
                    val ignoreIds = preparedOffers
                        .mapNotNull { it.getSocialPuzzle()?.getCode() }
                        .plus(norsaTia.getId().toString())

                    val nextSocialPuzzle = getNonCompleteLevelSocialPuzzle(ignoreIds)

                    if (nextSocialPuzzle != null) {
                        val offer = nextOfferFactory.createSocialPuzzleOffer(nextSocialPuzzle)

                        offers.add(offer)

                        preparedOffers.add(PreparedPuzzle(nextSocialPuzzle))
                    }
                }
            } else {
                preparedOffers.add(PreparedPuzzle(belviBexInfo))
                val offer = nextOfferFactory.createNorsaTiaOffer(belviBexInfo)
                offers.add(offer)
            }
        }

        return offers
    }

    /**
     * Each slot starts at the group after offerIndex and cycles until an offer is found or the
     * cycle returns to offerIndex. For example, with offerIndex 2, groups 3, 4, 5, 0, 1 and then 2
     * are tried. Items already found are added to the ignore data, so later slots avoid them.
     */
    override suspend fun prepareOffers(
        norsaTia: NorsaTia,
        offersCount: Int,
        preparedOffers: List<Item2>
    ): List<Item2> {
        val found = ArrayList<Item2>()
        return (0 until offersCount).mapNotNull {
            var index = wrapOfferIndex(offerIndex)

            var offer: Item2? = null

            // Rotate through the offer groups, ending with the last used one
            while (true) {
                // The break below leaves only this for loop; the while condition then decides
                // whether to move to another group.
                for (offerClass in offerTypes[index]) {
                    val data = getProposalOfferData(offerClass, preparedOffers + found)
                    if (data != null) {
                        offer = nextOfferFactory.createOffer(offerClass, data)
                        break
                    }
                }

                if (offer != null || index == offerIndex) break

                index = wrapOfferIndex(index)
            }

            // Saving inside the slot makes the next slot start after the group just used. A null
            // offer is dropped by mapNotNull.
            offer?.apply { saveOfferIndex(index); found.add(this) }

        }
    }

    /**
     * Offers the puzzle that follows norsaTia in its pack, unless the pack reports isLast().
     */
    override suspend fun loadPuzzle(norsaTia: NorsaTia): Item2? {
        val pack = norsaTia.getPack()

        if (pack.isLast()) return null

        // When norsaTia is not in the list, indexOf gives -1 and the first puzzle is offered.
        // After the last puzzle, nothing is offered.
        val indexOfCurrentPuzzle = pack.puzzles.indexOf(norsaTia)
        val belviBex = pack.puzzles.getOrNull(indexOfCurrentPuzzle + 1) ?: return null

        return nextOfferFactory.createNorsaTiaOffer(belviBex)
    }
}
