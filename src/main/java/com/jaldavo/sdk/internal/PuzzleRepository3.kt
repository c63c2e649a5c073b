/*
 * Declares the data-access contract for puzzle packages, single puzzles, their completeness
 * progress, missions, pictures and social feeds; it holds only signatures and no behavior. Many
 * reads come in two forms, a plain function and a suspend function, such as getFirstPackage and
 * loadFirstPackage, or queryPackages and fetchPackages, so callers pick a direct call or one
 * inside a coroutine. Filters are passed as nullable strategy objects and vararg package types.
 * The same name is often overloaded by id type, or by how many strategies are given.
 */
package com.jaldavo.sdk.internal

import java.util.Date
import io.reactivex.Observable
import com.google.android.gms.common.api.PendingResult
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedType
import app.localization.PackageType
import app.localization.PackageInfo2
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedOrder
import strategies.JoinStrategy
import strategies.OrderStrategy
import com.rentania.mpuzzle.android.missions.DifficultyAmountMission
import com.rentania.mpuzzle.android.social.objects.SoPuzzle

interface PuzzleRepository3 {
    suspend fun loadFirstPackage(): PackageInfo2?

    fun savePuzzles(puzzles: List<SoPuzzle>)

    /**
     * Suspend counterpart of the plain saveCompleteness list overload; both take the same List of
     * PuzzleProgressStore, and a third overload saves a single entry.
     */
    suspend fun saveCompletenessList(completenessList: List<PuzzleProgressStore>)

    /**
     * Nullable lookup by numeric id; findPuzzleById also returns NorsaTia?, while getNorsaTia
     * takes the same Long and declares a non-null result.
     */
    suspend fun loadPuzzle(puzzleId: Long): NorsaTia?

    fun updatePuzzle(norsaTia: NorsaTia)

    fun getAllPackageIds(): List<String>

    fun savePackageInfo(packageInfo: PackageInfo2)

    fun deletePackage(packageId: String)

    /**
     * The return type is non-null, unlike the suspend loadFirstPackage, so the signature gives
     * callers no null case to handle; getLastPackage, getNextPackage and their load counterparts
     * split the same way.
     */
    fun getFirstPackage(): PackageInfo2

    suspend fun loadLastPackage(): PackageInfo2?

    fun getPendingDownloadContent(): DownloadContent?

    fun getPackageVersion(packageId: String): Long

    /**
     * Paged package query in which every filter is nullable and typePackages may hold zero or more
     * types; fetchPackages repeats this exact parameter list as a suspend function.
     */
    fun queryPackages(
        completenessStrategy: CompletenessStrategy2?,
        page: ElementPage?,
        categoryStrategy: CategoryStrategy?,
        joinStrategy: JoinStrategy?,
        orderStrategy: OrderStrategy?,
        shopTypeStrategy: RequestSource?,
        vararg typePackages: PackageType
    ): List<PackageInfo2>

    fun getPackageCount(): Int

    suspend fun loadNextPackage(): PackageInfo2?

    fun openTask(norsaTia: NorsaTia, date: Date): TaskCompletion

    fun hasPackage(packageId: String): Boolean

    /**
     * The Boolean first parameter selects this overload over countPuzzles(CompletenessStrategy?,
     * ExtraPictureStrategy?); loadPuzzleCount is its suspend form with the same parameters.
     */
    fun countPuzzles(rotation: Boolean, vararg types: PackageType): Int

    /**
     * Gives an RxJava Observable for one package id, so callers subscribe and receive PackageInfo2
     * items under the usual onNext, then onComplete or onError, contract.
     */
    fun observePackage(packageId: String): Observable<PackageInfo2>

    /**
     * Returns a mutable HashMap keyed by String rather than a read-only Map, so callers can modify
     * the result they get.
     */
    fun getCategoryPackages(categoryId: Int): HashMap<String, PackageInfo2>

    /**
     * Suspend check by package id, returning Boolean like the plain hasPackage, which takes the
     * same String parameter.
     */
    suspend fun checkPackage(packageId: String): Boolean

    suspend fun loadPackage(packageId: Long): PackageInfo2?

    fun getPuzzle(norsaTiaId: Long): SoPuzzle?

    fun getLastPackage(): PackageInfo2

    /**
     * Batch form of saveMission; single missions are removed by Long id through removeMission, and
     * replaceMissions swaps old and new entries given as pairs.
     */
    fun saveMissions(missions: List<MissionProgress>)

    suspend fun clearCache()

    /**
     * This findPuzzle has no IdStrategy, and the other overload adds one as a fifth parameter;
     * loadMatchingPuzzle mirrors both as suspend functions and has a six-parameter variant that
     * also takes an OrderStrategy.
     */
    fun findPuzzle(
        packageTypes: List<PackageType>?,
        categoryStrategy: CategoryStrategy?,
        subscribeStrategy: SubscribeStrategy2?,
        completenessStrategy: CompletenessStrategy?
    ): NorsaTia?

    fun saveNorsaTia(norsaTia: NorsaTia): Long

    /**
     * Finished puzzle ids come back as Strings and are filtered by a nullable type;
     * loadFinishedPuzzleIds is the suspend form.
     */
    fun getFinishedPuzzleIds(type: PackageType?): List<String>

    fun countUnfinished(vararg types: PackageType): Int

    @ApiMarker
    fun findPuzzleById(puzzleId: Long): NorsaTia?

    fun hasPendingPackages(): Boolean

    fun countPackages(vararg types: PackageType): Int

    fun getNextPackage(): PackageInfo2

    /**
     * Pictures for one package; savePictures(packageInfo, pictures) writes that package's list,
     * while getAllPictures and savePictures(pictures) work across all packages.
     */
    fun getPictures(pack: PackageInfo2): List<AdItem>

    fun saveCompleteness(completenessList: List<PuzzleProgressStore>)

    fun getCategoryProgress(categoryId: Int): Int

    fun countByDifficulties(difficulties: List<Difficulty>): Int

    fun getAllPuzzles(): List<SoPuzzle>

    fun updatePuzzles(list: List<SoPuzzle>)

    suspend fun loadMatchingPuzzle(
        packageTypes: List<PackageType>?,
        categoryStrategy: CategoryStrategy?,
        subscribeStrategy: SubscribeStrategy2?,
        completenessStrategy: CompletenessStrategy?
    ): NorsaTia?

    fun isPuzzleCompleted(puzzleId: Long): Boolean

    fun findPuzzle(
        packageTypes: List<PackageType>?,
        categoryStrategy: CategoryStrategy?,
        subscribeStrategy: SubscribeStrategy2?,
        completenessStrategy: CompletenessStrategy?,
        idStrategy: IdStrategy?
    ): NorsaTia?

    fun getPackage(packageId: Long): PackageInfo2?

    fun setPackageFlag(packageInfo: PackageInfo2, value: Boolean)

    fun countCategoryPuzzles(categoryId: Int): Int

    fun getPackagesByType(vararg typePackages: PackageType): List<PackageInfo2>

    fun getDefaultPackage(): PackageInfo2

    /**
     * One of two updateCompleteness overloads: this one sets a Completeness value by puzzle id,
     * and the other takes a whole PuzzleProgressStore; setCompleteness is the plain counterpart of
     * this one.
     */
    suspend fun updateCompleteness(idNorsaTia: Long, completeness: PuzzleProgressStore.Completeness)

    /**
     * Because types is a vararg in the last position, the three nullable strategies must be passed
     * by position or by name before it.
     */
    fun countFilteredPuzzles(
        categoryStrategy: CategoryStrategy?,
        extraPictureStrategy: ExtraPictureStrategy?,
        shopTypeStrategy: RequestSource?,
        vararg types: PackageType
    ): Int

    fun countByPattern(patternType: PatternType): Int

    /**
     * Returns MissionProgress entries, the type that saveMissions and saveMission store; the
     * caller supplies the Boolean flag and a RewardCalculator on every call.
     */
    fun getHistoryContent(includeWaitingRestart: Boolean, rewardCalculator: RewardCalculator): List<MissionProgress>

    fun savePictures(pictures: List<AdItem>)

    fun getPuzzleCompleteness(puzzleId: Long): PuzzleProgressStore

    fun saveMission(mission: MissionProgress)

    /**
     * Returns a Google Play services PendingResult, so callers get the NorsaTia through await or a
     * result callback rather than as a direct return value.
     */
    fun observePuzzle(puzzleId: Long): PendingResult<NorsaTia>

    fun isPuzzleAvailable(norsaTia: NorsaTia): Boolean

    /**
     * Takes a ContentEvent and a Boolean; setPackageFlag is the separate setter that works on a
     * PackageInfo2.
     */
    fun markPackageCloudDownloaded(packageInfo: ContentEvent, isCloudDownloaded: Boolean)

    fun saveCompleteness(completeness: PuzzleProgressStore)

    /**
     * Uses CompletenessStrategy2, the package-level strategy type shared with queryPackages and
     * loadPackageCount, whereas puzzle counts such as countCompletedPuzzles take
     * CompletenessStrategy.
     */
    fun countCompletedPackages(
        completenessStrategy: CompletenessStrategy2?,
        shopTypeStrategy: RequestSource?,
        vararg type: PackageType
    ): Int

    /**
     * Paging uses a plain Int offset and limit; saveFeed and removeFromFeed key the same feed by
     * FeedType and, where given, a nullable userId.
     */
    suspend fun loadFeed(feedType: FeedType, userId: String?, offset: Int, limit: Int): List<SoPuzzle>

    suspend fun findPackages(searchStrategy: SearchStrategy?): List<PackageInfo2>

    suspend fun loadFirstPuzzle(vararg typePackages: PackageType): NorsaTia?

    fun replaceMissions(missionsForReplace: List<MissionPair<MissionProgress, MissionProgress>>): Boolean

    fun countExtraPictures(strategy: ExtraPictureStrategy): Int

    suspend fun logMissionCompleted(mission: DifficultyAmountMission)

    suspend fun loadTotalPuzzleCount(): Int

    fun deletePuzzle(norsaTia: NorsaTia)

    suspend fun loadPuzzleByIdentifier(identifier: String): SoPuzzle?

    fun getCurrentPuzzle(): NorsaTia?

    suspend fun fetchPackages(
        completenessStrategy: CompletenessStrategy2?,
        page: ElementPage?,
        categoryStrategy: CategoryStrategy?,
        joinStrategy: JoinStrategy?,
        orderStrategy: OrderStrategy?,
        shopTypeStrategy: RequestSource?,
        vararg typePackages: PackageType
    ): List<PackageInfo2>

    suspend fun loadMatchingPuzzle(
        packageTypes: List<PackageType>?,
        categoryStrategy: CategoryStrategy?,
        subscribeStrategy: SubscribeStrategy2?,
        completenessStrategy: CompletenessStrategy?,
        idStrategy: IdStrategy?,
        orderStrategy: OrderStrategy?
    ): NorsaTia?

    fun unlockPuzzle(norsaTia: NorsaTia, unlockType: Int)

    /**
     * The caller decides clearFeed, and order is passed as a separate FeedOrder list next to the
     * puzzles.
     */
    suspend fun saveFeed(
        clearFeed: Boolean,
        feedType: FeedType,
        userId: String?,
        puzzles: List<SoPuzzle>,
        order: List<FeedOrder>
    )

    suspend fun loadCurrentPuzzle(): NorsaTia?

    fun getPackage(packageId: String?): PackageInfo2?

    fun countPuzzlesInCategory(categoryId: Long): Int

    fun removePuzzle(puzzleId: Long)

    @ApiMarker
    fun getPuzzleInPackage(packageId: String, puzzleId: String): NorsaTia?

    fun getPuzzleIds(type: PackageType?, searchStrategy: SearchStrategy?): List<String>

    fun getAllPictures(): List<AdItem>

    /**
     * Suspend removal that takes the whole PackageInfo2, whereas deletePackage takes only a String
     * id.
     */
    suspend fun removePackage(packageInfo: PackageInfo2)

    suspend fun loadPuzzleInPackage(packageId: Long, puzzleId: Long): NorsaTia?

    suspend fun loadFinishedPuzzleIds(type: PackageType?): List<String>

    suspend fun updateCompleteness(completeness: PuzzleProgressStore)

    suspend fun removeFromFeed(feedType: FeedType, soPuzzleIds: List<String>)

    fun countPuzzlesByType(vararg type: PackageType): Int

    suspend fun loadCurrentPackage(): PackageInfo2?

    suspend fun loadPuzzleCount(rotation: Boolean, vararg types: PackageType): Int

    fun getCompletedCount(): Int

    fun searchPackages(searchStrategy: SearchStrategy?): List<PackageInfo2>

    /**
     * Batch form of countByPattern that returns a Map from each PatternType asked for to its
     * count.
     */
    fun countByPatterns(patternTypes: List<PatternType>): Map<PatternType, Int>

    suspend fun loadBelviBex(): NorsaTia?

    fun getNorsaTia(puzzleId: Long): NorsaTia

    fun setCompleteness(idNorsaTia: Long, completeness: PuzzleProgressStore.Completeness)

    suspend fun loadPuzzles(packageId: String, puzzleIds: List<String>): List<NorsaTia>

    fun removeMission(id: Long)

    /**
     * Stores AskInfo keyed by a Long puzzle id together with a String package id and image code.
     */
    fun saveAskInfo(
        puzzleIdBd: Long,
        packId: String,
        imageCode: String,
        askInfo: AskInfo
    )

    suspend fun loadAllPuzzles(): List<NorsaTia>

    suspend fun loadPackage(packageId: String): PackageInfo2?

    suspend fun loadPackageCount(strategy: CompletenessStrategy2?, vararg type: PackageType): Int

    /**
     * String-id overload of loadPuzzleInPackage; the other overload takes both ids as Long, and
     * getPuzzleInPackage is the plain String form.
     */
    suspend fun loadPuzzleInPackage(packageId: String, puzzleId: String): NorsaTia?

    fun findFirstPuzzle(vararg typePackages: PackageType): NorsaTia?

    fun countCompletedPuzzles(completenessStrategy: CompletenessStrategy?, vararg typePackages: PackageType): Int

    fun savePictures(packageInfo: PackageInfo2, pictures: List<AdItem>)

    /**
     * Suspend form of getPackagesByType, with the same vararg of package types.
     */
    suspend fun loadPackagesByType(vararg typePackages: PackageType): List<PackageInfo2>

    fun countPuzzles(completenessStrategy: CompletenessStrategy?, extraPictureStrategy: ExtraPictureStrategy?): Int
}
