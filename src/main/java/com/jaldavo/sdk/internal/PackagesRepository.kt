package com.jaldavo.sdk.internal

import java.util.Date
import io.reactivex.Single
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedType

/**
 * The store of packages, puzzles, their completeness, missions and the social feed, implemented by
 * PackageInfoDatabase. Blocking methods must not run on the main thread; their suspend counterparts
 * switch threads themselves.
 */
interface PackagesRepository {
    suspend fun getFirstPackageSuspend(): PackageInfo

    fun updatePuzzles(puzzles: List<ProjectEntity>)

    suspend fun saveCompletenessListSuspend(completenessList: List<PuzzleMeta>)

    suspend fun loadNorsaTiaSuspend(puzzleId: Long): NorsaTia?

    fun getPuzzleIds(type: PackageSource?): List<String>

    fun saveNorsaTia(norsaTia: NorsaTia)

    fun countPuzzles(rotation: Boolean, vararg types: PackageSource): Int

    fun observePackage(packageId: String): MissionStateFlow<PackageInfo>

    suspend fun isPackageComplete(packageId: String): Boolean

    suspend fun getPackageById(packageId: Long): PackageInfo?

    fun findPuzzleById(norsaTiaId: Long): ProjectEntity?

    fun getCompleteness(puzzleId: Long): PuzzleMeta

    fun savePackageInfo(packageInfo: PackageInfo)

    fun markPackageCloudDownloaded(packageInfo: SpecialNorsaTia, isCloudDownloaded: Boolean)

    fun findPuzzleByTypes(vararg typePackages: PackageSource): NorsaTia?

    fun saveCompletenessRecord(completeness: PuzzleMeta)

    fun countCompletePuzzles(
        completenessStrategy: CompletenessStrategy2?,
        shopTypeStrategy: RequestSource?,
        vararg type: PackageSource
    ): Int

    suspend fun loadFeedPage(
        feedType: FeedType,
        userId: String?,
        offset: Int,
        limit: Int
    ): List<ProjectEntity>

    suspend fun searchPackagesSuspend(searchStrategy: SearchQuery?): List<PackageInfo>

    fun countPicturesByCompleteness(
        completenessStrategy: CompletenessStrategy?,
        extraPictureStrategy: ExtraPictureStrategy?
    ): Int

    fun getPackageIds(): List<String>

    fun setPackageFlag(packageInfo: PackageInfo, value: Boolean)

    fun countPicturesByStrategy(strategy: ExtraPictureStrategy): Int

    fun getPackagesByCategory(categoryId: Int): HashMap<String, PackageInfo>

    fun getPackagesByType(vararg typePackages: PackageSource): List<PackageInfo>

    fun getNextPackage(): PackageInfo

    fun captureMissionTask(norsaTia: NorsaTia, date: Date): MissionTask

    fun countPuzzlesOfTypes(vararg type: PackageSource): Int

    fun savePackagePictures(packageInfo: PackageInfo, pictures: List<AdItem>)

    suspend fun loadDefaultPackage(): PackageInfo

    fun getDefaultPackage(): PackageInfo

    suspend fun updatePuzzleCompleteness(idNorsaTia: Long, completeness: PuzzleMeta.ProgressDetails)

    fun setPuzzleCompleteness(idNorsaTia: Long, completeness: PuzzleMeta.ProgressDetails)

    fun getAllPuzzles(): List<ProjectEntity>

    fun savePuzzles(list: List<ProjectEntity>)

    suspend fun findPuzzleSuspend(
        packageTypes: List<PackageSource>?,
        categoryStrategy: RequestFilter?,
        subscribeStrategy: SubscribeStrategy?,
        completenessStrategy: CompletenessStrategy?
    ): NorsaTia?

    suspend fun findPuzzleWithOrder(
        packageTypes: List<PackageSource>?,
        categoryStrategy: RequestFilter?,
        subscribeStrategy: SubscribeStrategy?,
        completenessStrategy: CompletenessStrategy?,
        idStrategy: IdStrategy?,
        orderStrategy: OrderStrategy?
    ): NorsaTia?

    fun observePuzzle(puzzleId: Long): Single<NorsaTia>

    suspend fun loadPuzzleInPackage(packageId: Long, puzzleId: Long): NorsaTia?

    fun countPuzzlesByType(vararg types: PackageSource): Int

    fun getPackageOrNull(packageId: Long): PackageInfo?

    fun updateCompleteness(completenessList: List<PuzzleMeta>)

    fun isPuzzleSolved(puzzleId: Long): Boolean

    fun findPuzzle(
        packageTypes: List<PackageSource>?,
        categoryStrategy: RequestFilter?,
        subscribeStrategy: SubscribeStrategy?,
        completenessStrategy: CompletenessStrategy?
    ): NorsaTia?

    fun saveMissions(missions: List<Mission>)

    suspend fun clearCache()

    fun insertNorsaTia(norsaTia: NorsaTia): Long

    fun getNorsaTia(packageId: String, puzzleId: String): NorsaTia?

    fun getPackageIdsByType(type: PackageSource?, searchStrategy: SearchQuery?): List<String>

    fun countPuzzlesFiltered(
        categoryStrategy: RequestFilter?,
        extraPictureStrategy: ExtraPictureStrategy?,
        shopTypeStrategy: RequestSource?,
        vararg types: PackageSource
    ): Int

    fun countPuzzlesByCompleteness(
        completenessStrategy: CompletenessStrategy?,
        vararg typePackages: PackageSource
    ): Int

    fun getCategoryProgress(categoryId: Int): Int

    suspend fun loadPackages(
        completenessStrategy: CompletenessStrategy2?,
        page: ElementPage?,
        categoryStrategy: RequestFilter?,
        joinStrategy: JoinStrategy?,
        orderStrategy: OrderStrategy?,
        shopTypeStrategy: RequestSource?,
        typePackages: Array<out PackageSource>
    ): List<PackageInfo>

    fun getRewardMissions(
        includeWaitingRestart: Boolean,
        rewardCalculator: RewardCalculator
    ): List<Mission>

    fun countCompletedPuzzles(): Int

    fun getCurrentPuzzle(): NorsaTia?

    fun getPackageCount(): Int

    fun deletePackage(packageId: String)

    fun countUnfinished(vararg types: PackageSource): Int

    fun saveMission(mission: Mission)

    fun saveAskInfo(puzzleIdBd: Long, packId: String, imageCode: String, askInfo: AskInfo)

    fun getLastPackage(): PackageInfo

    fun loadActivePackage(): PackageInfo

    suspend fun loadUserPhotoPackage(): PackageInfo

    suspend fun completeMission(mission: Mission2)

    suspend fun countPuzzlesAsync(): Int

    fun deleteNorsaTia(norsaTia: NorsaTia)

    suspend fun getPuzzleByIdentifier(identifier: String): ProjectEntity?

    fun getCategoryCount(categoryId: Int): Int

    fun getCategoryCountById(categoryId: Long): Int

    suspend fun loadPuzzlesByIds(packageId: String, puzzleIds: List<String>): List<NorsaTia>

    fun replaceMissions(missionsForReplace: List<MissionRestartPair<Mission, Mission>>): Boolean

    suspend fun replaceFeed(
        clearFeed: Boolean,
        feedType: FeedType,
        userId: String?,
        puzzles: List<ProjectEntity>,
        order: List<FeedItem>
    )

    suspend fun loadCurrentPuzzle(): NorsaTia?

    suspend fun markFeedPuzzles(feedType: FeedType, soPuzzleIds: List<String>)

    suspend fun loadPuzzleByTypes(typePackages: Array<out PackageSource>): NorsaTia?

    suspend fun loadPackageIds(type: PackageSource?): List<String>

    suspend fun saveCompletenessSuspend(completeness: PuzzleMeta)

    fun removeMission(id: Long)

    fun countPatternsOfType(patternType: PatternType): Int

    fun getPendingTask(): Difficulty?

    suspend fun loadPackage(packageId: String): PackageInfo?

    fun findPuzzleByStrategy(
        packageTypes: List<PackageSource>?,
        categoryStrategy: RequestFilter?,
        subscribeStrategy: SubscribeStrategy?,
        completenessStrategy: CompletenessStrategy?,
        idStrategy: IdStrategy?
    ): NorsaTia?

    fun isPuzzleUnlocked(norsaTia: NorsaTia): Boolean

    fun unlockPuzzle(norsaTia: NorsaTia, unlockType: Int)

    fun hasActivePackage(): Boolean

    suspend fun loadAllPuzzles(): List<NorsaTia>

    fun getAllPictures(): List<AdItem>

    fun getPackage(packageId: String?): PackageInfo?

    fun loadNorsaTia(puzzleId: Long): NorsaTia?

    fun getPackageVersion(packageId: String): Long

    fun removePuzzle(puzzleId: Long)

    fun savePictures(pictures: List<AdItem>)

    suspend fun loadCurrentPackage(): PackageInfo

    fun requirePuzzle(puzzleId: Long): NorsaTia

    suspend fun loadPuzzleInPackageById(packageId: String, puzzleId: String): NorsaTia?

    fun hasPackage(packageId: String): Boolean

    fun queryPackages(
        completenessStrategy: CompletenessStrategy2?,
        page: ElementPage?,
        categoryStrategy: RequestFilter?,
        joinStrategy: JoinStrategy?,
        orderStrategy: OrderStrategy?,
        shopTypeStrategy: RequestSource?,
        vararg typePackages: PackageSource
    ): List<PackageInfo>

    suspend fun loadPackagesByType(typePackages: Array<out PackageSource>): List<PackageInfo>

    fun countByDifficulty(difficulties: List<DifficultyLevel>): Int

    fun getPicturesForPackage(pack: PackageInfo): List<AdItem>

    suspend fun countPuzzlesByStrategy(
        strategy: CompletenessStrategy2?,
        type: Array<out PackageSource>
    ): Int

    suspend fun countPuzzlesSuspend(rotation: Boolean, types: Array<out PackageSource>): Int

    suspend fun savePackageInfoSuspend(packageInfo: PackageInfo)

    fun searchPackages(searchStrategy: SearchQuery?): List<PackageInfo>

    fun countPatternsByType(patternTypes: List<PatternType>): Map<PatternType, Int>

    suspend fun loadFirstPuzzle(): NorsaTia?

    suspend fun getNorsaTiaSuspend(puzzleId: Long): NorsaTia? = loadNorsaTiaSuspend(puzzleId)

    fun getActivePackage(): PackageInfo = loadActivePackage()

    fun getInstalledCodes(type: PackageSource?): List<String> = getPuzzleIds(type)

    fun isProductDownloaded(packageId: String): Boolean = hasPackage(packageId)
}
