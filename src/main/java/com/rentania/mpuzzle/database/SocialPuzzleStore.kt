/*
 * Declares the storage contract for puzzles, packages, per-puzzle completeness, downloaded social
 * puzzles with their feeds, and missions. Many operations come in several shapes: a blocking call,
 * a suspend twin ending in Async, and RxJava Single, Maybe or Completable variants, so the same
 * data is reachable from plain threads, coroutines or streams. Queries are narrowed by nullable
 * filter objects such as SubRequest, SubRequest2, CategoryFilter, SqlCondition and
 * ShopTypeStrategy. Packages are addressed both by a Long id and by a String id, which produces
 * paired overloads throughout.
 */
package com.rentania.mpuzzle.database

import io.reactivex.Single
import io.reactivex.Completable
import io.reactivex.Maybe
import android.net.Uri
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedOrder
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedType
import com.rentania.mpuzzle.android.missions.DifficultyAmountMission
import com.rentania.mpuzzle.android.missions.Mission2
import com.rentania.mpuzzle.android.missions.MissionType
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.puzzle.NorsaTia
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import com.rentania.mpuzzle.android.user.RewardCalculator
import com.rentania.utils.Pair2
import app.puzzle.extra.PuzzlePictureItem
import app.localization.PackageInfo2
import app.localization.PackageType
import app.localization.ShopPackage
import app.pattern.Difficulty
import app.pattern.DifficultyLevel
import app.pattern.PatternType
import strategies.JoinStrategy
import strategies.OrderStrategy
import strategies.ShopTypeStrategy
import app.model.unlock.SqlCondition
import app.model.unlock.UnlockInfo
import java.util.Date

interface SocialPuzzleStore {
    /**
     * A Maybe cannot emit null, so a package that is not found can only surface as an empty
     * completion or an error.
     */
    fun getPackageInfoMaybe(packageId: Long): Maybe<PackageInfo2>

    /**
     * Same lookup keyed by the String package id instead of the Long one.
     */
    fun getPackageInfoMaybe(packageId: String): Maybe<PackageInfo2>

    /**
     * Deprecated together with the String overload further down. The suspend getNorsaTiaAsync
     * overloads take the same Long and String arguments.
     */
    @Deprecated("use getNorsaTiaAsync")
    fun getNorsaTia(puzzleId: Long): Puzzle?

    fun saveNorsaTia(norsaTia: Puzzle): Long

    /**
     * Returns a plain Long, so this contract has no null to mark an unknown path.
     */
    fun getPackIdbyPath(path: String): Long

    fun getAllAvaildableAndNotChangedDailyPictures(): List<PuzzlePictureItem>
    /**
     * Takes SubRequest2, the completeness filter type used by the puzzle-level queries, whereas
     * the package queries further down take SubRequest.
     */
    fun getDailyPuzzlesCount(completenessStrategy: SubRequest2?, extraPictureStrategy: SqlCondition?): Int

    fun savePuzzleTimeViewed(norsaTia: Puzzle)

    /**
     * This Long pair is not deprecated; its String counterpart below is, in favour of
     * getNorsaTiaAsync(String, String).
     */
    fun getNorsaTia(packageId: Long, puzzleId: Long): Puzzle?

    @Deprecated("use getNorsaTiaAsync")
    fun getNorsaTia(packageId: String, puzzleId: String): Puzzle?

    fun getSecretNorsaTia(puzzleId: Long): Puzzle

    /**
     * getSinglePuzzlesPackageInfo, its Async twin, getSecretPuzzlesPackageInfo and
     * getUserPhotoPackage return non-null PackageInfo2, unlike the getPackageInfo lookups.
     */
    fun getSinglePuzzlesPackageInfo(): PackageInfo2
    suspend fun getSinglePuzzlesPackageInfoAsync(): PackageInfo2
    fun getSecretPuzzlesPackageInfo(): PackageInfo2
    fun getUserPhotoPackage(): PackageInfo2
    /**
     * The suspend form returns a nullable result although its blocking twin above does not, so
     * coroutine callers must handle null.
     */
    suspend fun getUserPhotoPackageAsync(): PackageInfo2?
    suspend fun getLevelsMapPackageInfo(): PackageInfo2?
    fun getPackageInfo(packageId: Long): PackageInfo2?

    suspend fun getPackageInfoAsync(packageId: Long): PackageInfo2?

    fun getPackageInfo(packageId: String?): PackageInfo2?

    suspend fun getPackageInfoAsync(packageId: String): PackageInfo2?

    fun getPackageIds(type: PackageType?): List<String>

    /**
     * Adds an optional SearchFilter to the type-only overload; both accept a null PackageType.
     */
    fun getPackageIds(type: PackageType?, searchStrategy: SearchFilter?): List<String>

    /**
     * The suspend form has no SearchFilter parameter, unlike the overload above.
     */
    suspend fun getPackageIdsAsync(type: PackageType?): List<String>

    /**
     * @param packageId is not numeric
     * @return true if exist
     */
    fun isPackageExist(packageId: String): Boolean

    suspend fun isPackageExistAsync(packageId: String): Boolean

    /**
     * The blocking form returns a non-null Long, while the suspend form below returns Long?, so
     * only that one can report a missing package as null.
     */
    fun getPackageId(packageId: String): Long

    suspend fun getPackageIdAsync(packageId: String): Long?

    fun getPictures(pack: PackageInfo2): List<PuzzlePictureItem>
    fun allChangedPicturesWasSeen(pictures: List<PuzzlePictureItem>)
    /**
     * The nullable result leaves room for a puzzle id that the package does not contain.
     */
    fun findByPuzzleId(pack: PackageInfo2, puzzleId: Long): PuzzlePictureItem?
    fun getLastPlayedDifficulty(): Difficulty?
    fun getLastPlayedPuzzleIcon(type: PackageType): Uri?
    suspend fun getLastUnsolvedPuzzle(): Puzzle?
    fun getPuzzleCompleteness(puzzleId: Long): NorsaTia
    fun isAnyPuzzleLaunched(): Boolean
    /**
     * Rx form of isAnyPuzzleLaunched; a Single delivers exactly one Boolean or an error.
     */
    fun isAnyPuzzleLaunchedSingle(): Single<Boolean>
    /**
     * Completeness is saved in three shapes: by puzzle info id with a Completeness value, as one
     * NorsaTia, or as a list. Each shape has a suspend twin with the same parameters.
     */
    fun savePuzzleCompleteness(idNorsaTia: Long, completeness: NorsaTia.Completeness)
    suspend fun savePuzzleCompletenessAsync(idNorsaTia: Long, completeness: NorsaTia.Completeness)
    fun savePuzzleCompleteness(completeness: NorsaTia)
    suspend fun savePuzzleCompletenessAsync(completeness: NorsaTia)
    fun savePuzzleCompleteness(completenessList: List<NorsaTia>)
    suspend fun savePuzzleCompletenessAsync(completenessList: List<NorsaTia>)

    fun getSoPuzzleCount(): Int
    fun getDownloadedSoPuzzles(): List<SoPuzzle>
    /**
     * Looked up by the Long id; the String overload below is suspend only.
     */
    fun getSoPuzzle(norsaTiaId: Long): SoPuzzle?
    suspend fun getSoPuzzle(identifier: String): SoPuzzle?
    suspend fun getSoPuzzles(feedType: FeedType, userId: String?, offset: Int, limit: Int): List<SoPuzzle>?
    suspend fun deleteSoPuzzleFromFeed(feedType: FeedType, soPuzzleIds: List<String>)
    fun updateSoPuzzles(puzzles: List<SoPuzzle>)
    fun saveSoPuzzles(puzzles: List<SoPuzzle>)
    fun deleteSoPuzzleProgress(list: List<SoPuzzle>)
    fun deleteSoPuzzleProgress(puzzle: SoPuzzle)
    /**
     * Parameters parallel SocialFeedTable: a nullable userId as in its save, and a clearFeed flag
     * next to a feed type as in its deleteAll.
     */
    suspend fun saveSocialFeed(clearFeed: Boolean, feedType: FeedType, userId: String?, puzzles: List<SoPuzzle>, order: List<FeedOrder>)

    fun getPuzzle(packageTypes: List<PackageType>?, categoryStrategy: CategoryFilter?, subscribeStrategy: SubscribeFilter?, completenessStrategy: SubRequest2?, idStrategy: IdFilter?, orderStrategy: OrderStrategy?): Puzzle?
    fun getRandomPuzzle(packageTypes: List<PackageType>?, categoryStrategy: CategoryFilter?, subscribeStrategy: SubscribeFilter?, completenessStrategy: SubRequest2?): Puzzle?
    fun getRandomPuzzle(packageTypes: List<PackageType>?, categoryStrategy: CategoryFilter?, subscribeStrategy: SubscribeFilter?, completenessStrategy: SubRequest2?, idStrategy: IdFilter?): Puzzle?
    suspend fun getRandomPuzzleAsync(packageTypes: List<PackageType>?, categoryStrategy: CategoryFilter?, subscribeStrategy: SubscribeFilter?, completenessStrategy: SubRequest2?): Puzzle?
    suspend fun getStartedPuzzles(): List<Puzzle>
    /**
     * A Single cannot emit null, so unlike getNorsaTiaAsync its Puzzle is non-null and a miss has
     * to arrive as an error.
     */
    fun getNorsaTiaSingle(puzzleId: Long): Single<Puzzle>
    /**
     * Suspend twin of getPuzzle with the same six nullable filters, including the OrderStrategy
     * that getRandomPuzzle lacks.
     */
    suspend fun getPuzzleAsync(packageTypes: List<PackageType>?, categoryStrategy: CategoryFilter?, subscribeStrategy: SubscribeFilter?, completenessStrategy: SubRequest2?, idStrategy: IdFilter?, orderStrategy: OrderStrategy?): Puzzle?
    suspend fun getNorsaTiaAsync(packageId: Long, puzzleId: Long): Puzzle?
    suspend fun getNorsaTiaAsync(packageId: String, puzzleId: String): Puzzle?
    suspend fun getNorsaTiaAsync(puzzleId: Long): Puzzle?
    suspend fun getPuzzleInfos(packageId: String, puzzleIds: List<String>): List<Puzzle>
    fun getPuzzleForAutoDelete(): Puzzle?
    fun deletePuzzleImage(norsaTia: Puzzle)
    suspend fun resetMissionsGameProgress()
    /**
     * Takes a DifficultyAmountMission, a narrower type than the Mission2 used by the other mission
     * members.
     */
    suspend fun resetMissionPuzzle(mission: DifficultyAmountMission)
    /**
     * Two unlock forms: by Puzzle with an Int unlockType, or by raw puzzle id, pack id, image code
     * and an UnlockInfo.
     */
    fun unlock(norsaTia: Puzzle, unlockType: Int)
    fun unlock(puzzleIdBd: Long, packId: String, imageCode: String, askInfo: UnlockInfo)
    /**
     * A Completable signals only completion or error, so no count or value comes back.
     */
    fun updatePuzzleLastDateCompletable(norsaTia: Puzzle, date: Date): Completable
    fun isPuzzleFromPicture(puzzleId: Long): Boolean
    /**
     * Returns a Boolean, unlike deletePuzzleImage, which returns nothing.
     */
    fun savePuzzleImage(norsaTia: Puzzle): Boolean
    fun getPackageInfos(): List<PackageInfo2>
    /**
     * Vararg form; its suspend twin below takes an Array and returns a nullable list.
     */
    fun getPackageInfos(vararg typePackages: PackageType): List<PackageInfo2>
    suspend fun getPackageInfosAsync(typePackages: Array<PackageType>): List<PackageInfo2>?
    fun getInternalPackageInfos(searchStrategy: SearchFilter?): List<PackageInfo2>
    fun getInternalPackageIds(): List<String>
    /**
     * Suspend form of getInternalPackageInfos; its list is nullable while the blocking one is not.
     */
    suspend fun getInternalPackageInfosAsync(searchStrategy: SearchFilter?): List<PackageInfo2>?

    fun getPackageInfo(
        completenessStrategy: SubRequest?,
        page: Page?,
        categoryStrategy: CategoryFilter?,
        joinStrategy: JoinStrategy?,
        orderStrategy: OrderStrategy?,
        shopTypeStrategy: ShopTypeStrategy?,
        vararg typePackages: PackageType): List<PackageInfo2>

    /**
     * Batch lookup by String ids, unlike the single-id getPackageInfo overloads.
     */
    fun getPackagesInfo(ids: List<String>): List<PackageInfo2>

    fun savePackageInfo(packageInfo: PackageInfo2)
    /**
     * List form of savePackageInfo; only the single-item form has a suspend twin.
     */
    fun savePackageInfos(packageInfos: List<PackageInfo2>)
    suspend fun savePackageInfoAsync(packageInfo: PackageInfo2)

    fun deletePackageInfo(packageId: String)

    suspend fun getProductPicturesPackage(): PackageInfo2

    /**
     * Returns a HashMap with String keys rather than a list, unlike the other getPackageInfos
     * overloads.
     */
    fun getPackageInfos(categoryId: Int): HashMap<String, PackageInfo2>

    suspend fun getPackageInfoAsync(
        completenessStrategy: SubRequest?,
        page: Page?,
        categoryStrategy: CategoryFilter?,
        joinStrategy: JoinStrategy?,
        orderStrategy: OrderStrategy?,
        shopTypeStrategy: ShopTypeStrategy?,
        typePackages: Array<PackageType>
    ): List<PackageInfo2>?

    fun getPackagesCount(vararg type: PackageType): Int
    /**
     * A vararg must come last, so the two nullable filters precede the package types.
     */
    fun getPackagesCount(
        completenessStrategy: SubRequest?,
        shopTypeStrategy: ShopTypeStrategy?,
        vararg type: PackageType
    ): Int
    /**
     * Takes one SubRequest and an Array, without the ShopTypeStrategy of the blocking overload,
     * and returns Int?.
     */
    suspend fun getPackagesCountAsync(strategy: SubRequest?, type: Array<PackageType>): Int?
    fun getPackagesCount(categoryId: Long): Int
    fun getPackagesCount(): Int

    /**
     * getPuzzlesCount and getCompletedPackagesCount take categoryId as Int, while getPackagesCount
     * takes it as Long.
     */
    fun getPuzzlesCount(categoryId: Int): Int
    fun getPuzzlesCount(completenessStrategy: SubRequest2?, vararg typePackages: PackageType): Int
    fun getPuzzlesCount(vararg types: PackageType): Int

    fun getCommunityPackageInfo(): PackageInfo2
    fun getCompletedPuzzlesCount(vararg types: PackageType): Int
    /**
     * As with most suspend counts here, the vararg becomes an Array and the result becomes
     * nullable.
     */
    suspend fun getCompletedPuzzlesCountAsync(types: Array<PackageType>): Int?
    fun getCompletedPuzzlesCountExcludeTutorial(): Int
    suspend fun getCompletedPuzzlesCountExcludeTutorialAsync(): Int?
    fun getCompletedPuzzlesCount(difficulty: Difficulty, vararg types: PackageType): Int
    fun getCompletedPuzzlesWithRotationCount(rotation: Boolean, vararg types: PackageType): Int
    /**
     * Unlike the other suspend counts, this one keeps a vararg and returns a non-null Int.
     */
    suspend fun getCompletedPuzzlesWithRotationCountAsync(rotation: Boolean, vararg types: PackageType): Int
    fun getCompletedPackagesCount(vararg types: PackageType): Int
    fun getCompletedPackagesCount(categoryStrategy: CategoryFilter?, extraPictureStrategy: SqlCondition?, shopTypeStrategy: ShopTypeStrategy?, vararg types: PackageType): Int
    /**
     * Takes a non-null SqlCondition, whereas the other SqlCondition parameters in this contract
     * are nullable.
     */
    fun getCompletedDailyPackagesCount(strategy: SqlCondition): Int
    fun getCompletedPackagesCount(categoryId: Int): Int
    fun getCompletedPuzzlesCountExcludePackageTypes(vararg excludeTypes: PackageType): Int
    fun getCompletedPuzzlesCountAtDifficulties(difficulties: List<DifficultyLevel>): Int
    fun getPatternTypeCompletenessCount(patternType: PatternType): Int
    /**
     * Returns a count per PatternType in one call instead of calling
     * getPatternTypeCompletenessCount for each type.
     */
    fun getPatternTypesCompletenessCount(patternTypes: List<PatternType>): Map<PatternType, Int>

    /**
     * Each mission read takes a RewardCalculator, which none of the mission writes do.
     */
    fun getMissions(includeWaitingRestart: Boolean, rewardCalculator: RewardCalculator): List<Mission2>
    fun getMissionsWaitingRestart(rewardCalculator: RewardCalculator): List<Mission2>
    fun getMission(type: MissionType, rewardCalculator: RewardCalculator): Mission2?
    fun insertMission(mission: Mission2)
    fun insertMissions(missions: List<Mission2>)
    /**
     * Returns an Int, unlike the other mission writes, which return nothing or a Boolean.
     */
    fun deleteMission(missionId: Long): Int
    fun deletePackageInfo(id: Long)
    fun updateMission(mission: Mission2)
    /**
     * Each Pair2 holds two Mission2 values, and one Boolean covers the whole batch.
     */
    fun replaceMissions(missionsForReplace: List<Pair2<Mission2, Mission2>>): Boolean
    fun deleteMissions()
    fun setSubscribe(packageInfo: PackageInfo2, value: Boolean)
    /**
     * The single-code form returns a Boolean, while the list form returns String codes rather than
     * one flag per input.
     */
    fun existInHistory(packageCode: String): Boolean
    /**
     * Vararg of types; its suspend twin takes an Array.
     */
    fun getRandomUnsolvedPuzzleInProgress(vararg typePackages: PackageType): Puzzle?
    suspend fun getRandomUnsolvedPuzzleInProgressAsync(typePackages: Array<PackageType>): Puzzle?

    fun existInHistory(packageCodes: List<String>): List<String>

    /**
     * Takes a ShopPackage, not the PackageInfo2 used by the other package writes.
     */
    fun setIsCloudDownloaded(packageInfo: ShopPackage, isCloudDownloaded: Boolean)

    suspend fun getTutorialPuzzle(): Puzzle?

    fun deleteNorsaTia(puzzleId: Long)

    /**
     * Saves a package together with its picture list in one call, combining savePackageInfo with
     * the item type that getPictures returns.
     */
    fun savePackageInfoWithPictures(packageInfo: PackageInfo2, pictures: List<PuzzlePictureItem>)
}
