/*
 * Stores puzzle packages, puzzles, extra pictures, completeness records, missions and social feed
 * rows in one SQLite database, and serves them through the PackagesRepository methods. The
 * writable database is opened lazily on first use, and that first open creates the schema and
 * seeds the initial packages, or runs the upgrade steps. Blocking methods run the thread check,
 * take the single `lock` and hand the SQL work to the Dao and query objects. Suspend methods run
 * those same blocking calls on Dispatchers.IO. Lookups such as loadNorsaTia first resolve a
 * package id, then load the whole package and pick the puzzle out of its list. Batch writes such
 * as savePackageInfos, updatePuzzles, saveMissions and savePackagePictures run inside one
 * transaction that rolls back if any step throws.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import android.content.Context
import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import com.rentania.mpuzzle.android.exceptions.MissingMigrationException
import java.util.Date
import io.reactivex.MaybeEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedType
import app.feed.FeedItem
import strategies.JoinStrategy
import com.rentania.mpuzzle.android.missions.Mission
import strategies.OrderStrategy
import com.rentania.mpuzzle.packages.PackageInfo
import app.pattern.DifficultyLevel

/**
 * Version 38 is passed to SQLiteOpenHelper. A new file goes through onCreate, and a file with a
 * lower stored version goes through onUpgrade with 38 as newVersion. The file name is fixed, so
 * every instance built on the same context opens the same file.
 */
class PackageInfoDatabase(context: Context, private val initialPackagesProvider: HistoryRepository) : SQLiteOpenHelper(
    context,
    "packages_info.db", null, 38), PackagesRepository {
    /**
     * Kotlin's default lazy is synchronized. The first thread to read it calls writableDatabase,
     * which may run onCreate or onUpgrade, and every later call gets the same handle.
     */
    private val database = lazy { writableDatabase }

    /**
     * Methods call each other while holding this monitor, for example findPuzzleByTypes calling
     * loadNorsaTia. JVM monitors are reentrant, so these nested calls do not deadlock.
     */
    private val lock = Any()


    /**
     * Used only by the version 29 data migration, as the lookup handed to filterHistoryItems.
     */
    private fun queryPackagesByCodes(db: SQLiteDatabase, packageCodes: List<String>): List<String> {
        return PackageCodesQueries.query(db, packageCodes)
    }

    /**
     * All public methods read the database through here, so the first of them to run triggers the
     * open and any creation or upgrade.
     */
    private fun getDatabase(): SQLiteDatabase {
        return database.value
    }

    /**
     * Takes the database as a parameter and does not call getDatabase, because it runs from
     * onCreate and onUpgrade, while the helper is still opening the file. Calling writableDatabase
     * there would re-enter the helper, and SQLiteOpenHelper throws on a recursive open.
     */
    private fun savePackageInfos(db: SQLiteDatabase, packageInfos: List<PackageInfo>) {
        try {
            db.beginTransaction()
            for (packageInfo in packageInfos) {
                PackageInfoDao.savePackageInfo(db, packageInfo)
            }
            // Marked successful only after every package is written. An exception in any
            // savePackageInfo skips this line, and endTransaction then rolls back the whole list.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * This writes only the last-played date. All other fields of norsaTia are left as they are
     * in the row.
     */
    private fun saveNorsaTia2(norsaTia: NorsaTia) {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            // captureMissionTask is the only caller. It has already set the new date on the object
            // before this write.
            NorsaTiaDao.updateLastDate(getDatabase(), norsaTia.getId(), norsaTia.getLastDate())
        }
    }

    private fun insertPictures(
        db: SQLiteDatabase,
        pictures: List<AdItem>,
        packageId: Long
    ) {
        // The pictures are written tied to packageId. updatePackagePictures reads them back by
        // package inside the same transaction.
        PictureDao.insertPictures(db, pictures, packageId)
    }

    /**
     * This creates one NorsaTia per extra picture of the package and links each picture to its
     * new puzzle row. It must run after insertPictures in the same transaction, so that
     * getPictures sees the rows just inserted. If the factory returns null, `!!` throws and the
     * caller's transaction rolls back.
     */
    private fun updatePackagePictures(db: SQLiteDatabase, pack: PackageInfo) {
        val puzzles: MutableList<NorsaTia> = ArrayList()
        val extraPictures = PictureDao.getPictures(db, pack)
        for (extraPicture in extraPictures) {
            val puzzleItem = PuzzleItemFactory.createFromExtraPuzzle(pack, extraPicture)!!
            puzzles.add(puzzleItem)
        }
        // The puzzles were built in the same order as extraPictures, and the ids returned for the
        // new puzzle rows are passed to linkPuzzles together with that list.
        PictureDao.linkPuzzles(db, extraPictures, NorsaTiaDao.insertPuzzleInfos(db, puzzles))
    }

    /**
     * Gives the same package as getDefaultPackage, so it throws NullPointerException when that
     * fixed package row is missing.
     */
    override suspend fun getFirstPackageSuspend(): PackageInfo {
        return withContext(Dispatchers.IO) {
            getDefaultPackage()
        }
    }

    /**
     * All puzzles are saved in one transaction. If any savePuzzle throws, none of the list is
     * kept.
     */
    override fun updatePuzzles(puzzles: List<ProjectEntity>) {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            val db = getDatabase()
            try {
                db.beginTransaction()
                for (puzzle in puzzles) {
                    PuzzleDao.savePuzzle(db, puzzle)
                }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    /**
     * Runs updateCompleteness on the IO dispatcher, with the same per-record handling: constraint
     * failures are reported and skipped.
     */
    override suspend fun saveCompletenessListSuspend(completenessList: List<PuzzleMeta>) {
        withContext(Dispatchers.IO) {
            updateCompleteness(completenessList)
        }
    }

    override suspend fun loadNorsaTiaSuspend(puzzleId: Long): NorsaTia? {
        return withContext(Dispatchers.IO) {
            loadNorsaTia(puzzleId)
        }
    }

    /**
     * Returns what PackageInfoDao.getPackageIds gives for type. A null type is passed through
     * unchanged.
     */
    override fun getPuzzleIds(type: PackageSource?): List<String> {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) { return PackageInfoDao.getPackageIds(getDatabase(), type) }
    }

    /**
     * The only write here clears the stored saved game for this id. Setting the field to null
     * afterwards keeps the in-memory object matching the row. No other field is written.
     */
    override fun saveNorsaTia(norsaTia: NorsaTia) {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            NorsaTiaDao.clearSavedGame(getDatabase(), norsaTia.getId())
            norsaTia.setSavedGame(null)
        }
    }

    /**
     * Both filter arguments are null here, so only rotation and the given types narrow the count.
     */
    override fun countPuzzles(rotation: Boolean, vararg types: PackageSource): Int {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            return CompletenessDao.countCompleted(
                getDatabase(),
                null,
                null,
                rotation,
                *types
            )
        }
    }

    /**
     * The lambda runs emitPackageInfo: success with the package when the row exists, or completion
     * with no value when it does not.
     */
    override fun observePackage(packageId: String): MissionStateFlow<PackageInfo> {
        return MissionStateFlow.create { emitter: MaybeEmitter<PackageInfo> ->
            emitPackageInfo(packageId, emitter)
        }
    }

    /**
     * Delegates to hasPackage, which only checks that a package row with this id exists.
     */
    override suspend fun isPackageComplete(packageId: String): Boolean {
        return withContext(Dispatchers.IO) {
            hasPackage(packageId)
        }
    }

    /**
     * Gives null when no package row has this numeric id.
     */
    override suspend fun getPackageById(packageId: Long): PackageInfo? {
        return withContext(Dispatchers.IO) {
            getPackageOrNull(packageId)
        }
    }

    /**
     * The lookup key is the NorsaTia id stored on the puzzle entity, not the entity's own
     * identifier.
     */
    override fun findPuzzleById(norsaTiaId: Long): ProjectEntity? {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) { return PuzzleDao.getPuzzleByInfoId(getDatabase(), norsaTiaId) }
    }

    /**
     * Also called from inside replaceMissions while that method holds the lock and has a
     * transaction open. The lock is reentrant, so this nested call goes through.
     */
    fun saveMission2(mission: Mission) {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) { MissionDao.saveMission(getDatabase(), mission) }
    }

    override fun getCompleteness(puzzleId: Long): PuzzleMeta {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) { return CompletenessDao.getCompleteness(getDatabase(), puzzleId) }
    }

    /**
     * A transaction around a single save makes whatever rows PackageInfoDao.savePackageInfo writes
     * commit or roll back together.
     */
    override fun savePackageInfo(packageInfo: PackageInfo) {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            val db = getDatabase()
            try {
                db.beginTransaction()
                PackageInfoDao.savePackageInfo(db, packageInfo)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    /**
     * The in-memory flag is set before the row. If the database write throws, the object already
     * carries the new value.
     */
    override fun markPackageCloudDownloaded(packageInfo: SpecialNorsaTia, isCloudDownloaded: Boolean) {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            packageInfo.setCloudDownloaded(isCloudDownloaded)
            PackageInfoDao.setCloudDownloaded(getDatabase(), packageInfo, isCloudDownloaded)
        }
    }

    /**
     * The Dao returns an id of 0 or below when nothing matches. For example, 0 gives null, while
     * 42 goes to loadNorsaTia(42), which can still give null if that puzzle's package is gone.
     */
    override fun findPuzzleByTypes(vararg typePackages: PackageSource): NorsaTia? {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            val id =
                NorsaTiaDao.getRandomUnsolvedInProgressId(getDatabase(), *typePackages)
            return if (id <= 0) {
                null
            } else loadNorsaTia(id)
        }
    }

    /**
     * Saves a single record. Unlike updateCompleteness, a SQLiteConstraintException here reaches
     * the caller.
     */
    override fun saveCompletenessRecord(completeness: PuzzleMeta) {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) { CompletenessDao.saveCompleteness(getDatabase(), completeness) }
    }

    /**
     * Either strategy may be null. countPuzzlesOfTypes passes null for both, and
     * countPuzzlesByStrategy passes null for the shop type.
     */
    override fun countCompletePuzzles(
        completenessStrategy: CompletenessStrategy2?,
        shopTypeStrategy: RequestSource?,
        vararg type: PackageSource
    ): Int {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            return PackageInfoDao.countByCompleteness(
                getDatabase(),
                completenessStrategy,
                shopTypeStrategy,
                *type
            )
        }
    }

    /**
     * offset and limit are forwarded unchanged, so paging is done in the Dao's query.
     */
    override suspend fun loadFeedPage(feedType: FeedType, userId: String?, offset: Int, limit: Int): List<ProjectEntity> {
        return withContext(Dispatchers.IO) {
            DatabaseHelper.ensureNotOnMainThread()
            synchronized(lock) { PuzzleDao.getFeedPuzzles(getDatabase(), feedType, userId, offset, limit) }
        }
    }

    override suspend fun searchPackagesSuspend(searchStrategy: SearchQuery?): List<PackageInfo> {
        return withContext(Dispatchers.IO) {
            searchPackages(searchStrategy)
        }
    }

    /**
     * The category argument is fixed at CategoryFilter(19) whatever the caller wants. Only the
     * completeness and extra-picture strategies vary.
     */
    override fun countPicturesByCompleteness(
        completenessStrategy: CompletenessStrategy?,
        extraPictureStrategy: ExtraPictureStrategy?
    ): Int {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            return NorsaTiaDao.countPuzzles(
                getDatabase(),
                CategoryFilter(19),
                completenessStrategy,
                extraPictureStrategy
            )
        }
    }

    /**
     * Fixed to PackageSource.INTERNAL. getPuzzleIds is the variant that takes the type.
     */
    override fun getPackageIds(): List<String> {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            return PackageInfoDao.getPackageIds(
                getDatabase(),
                PackageSource.INTERNAL
            )
        }
    }

    /**
     * The package row is found by its code and the puzzle rows by the package's numeric id. Both
     * updates run in one lock hold, so no other method of this class runs between them.
     */
    override fun setPackageFlag(packageInfo: PackageInfo, value: Boolean) {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            PackageInfoDao.setPackageFlag(getDatabase(), packageInfo.getCode(), value)
            NorsaTiaDao.setPackagePuzzlesFlag(
                getDatabase(),
                packageInfo.getId(),
                value
            )
        }
    }

    /**
     * Counts only EXTERNAL packages under the same fixed category filter used by
     * countPicturesByCompleteness.
     */
    override fun countPicturesByStrategy(strategy: ExtraPictureStrategy): Int {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            return PackageInfoDao.countPackages(
                getDatabase(),
                CategoryFilter(19),
                strategy,
                null,
                PackageSource.EXTERNAL
            )
        }
    }

    override fun getPackagesByCategory(categoryId: Int): HashMap<String, PackageInfo> {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            return PackageInfoDao.getPackagesByCategory(
                getDatabase(),
                categoryId
            )
        }
    }

    override fun getPackagesByType(vararg typePackages: PackageSource): List<PackageInfo> {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) { return PackageInfoDao.getPackagesByType(getDatabase(), *typePackages) }
    }

    /**
     * Looks up a fixed package code. The `!!` throws NullPointerException when that row is
     * missing, and requirePuzzle depends on this package.
     */
    override fun getNextPackage(): PackageInfo {
        DatabaseHelper.ensureNotOnMainThread()
        return getPackage("SecretPuzzles")!!
    }

    /**
     * Nothing is written until the task's lambda runs. The date goes onto the object first and
     * then to the database. onComplete is called only after the write returns, so a failed write
     * never completes the task.
     */
    override fun captureMissionTask(norsaTia: NorsaTia, date: Date): MissionTask {
        return MissionTask.create { emitter: Emitter ->
            norsaTia.setLastDate(date)
            saveNorsaTia2(norsaTia)
            emitter.onComplete() }
    }

    /**
     * Same as countCompletePuzzles with both strategies null.
     */
    override fun countPuzzlesOfTypes(vararg type: PackageSource): Int {
        DatabaseHelper.ensureNotOnMainThread()
        return countCompletePuzzles(null, null, *type)
    }

    /**
     * The package row is saved first, so that the pictures can be tied to packageInfo.getId() and
     * turned into puzzle rows in the same transaction. A failure in any of the three steps rolls
     * back the package save as well.
     */
    override fun savePackagePictures(packageInfo: PackageInfo, pictures: List<AdItem>) {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            val db = getDatabase()
            try {
                db.beginTransaction()
                PackageInfoDao.savePackageInfo(db, packageInfo)
                // With an empty list the package is still saved, but no picture rows or NorsaTia
                // rows are created.
                if (pictures.isNotEmpty()) {
                    insertPictures(db, pictures, packageInfo.getId())
                    updatePackagePictures(db, packageInfo)
                }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    /**
     * Goes through loadPackage, which switches to IO itself, and uses a different fixed code than
     * getDefaultPackage. A missing row throws at `!!`.
     */
    override suspend fun loadDefaultPackage(): PackageInfo {
        return loadPackage("LevelsMap")!!
    }

    override fun getDefaultPackage(): PackageInfo {
        DatabaseHelper.ensureNotOnMainThread()
        return getPackage("SingleImages")!!
    }

    override suspend fun updatePuzzleCompleteness(idNorsaTia: Long, completeness: PuzzleMeta.ProgressDetails) {
        withContext(Dispatchers.IO) {
            setPuzzleCompleteness(idNorsaTia, completeness)
        }
    }

    /**
     * The progress is stored against the NorsaTia id, not the entity identifier.
     */
    override fun setPuzzleCompleteness(idNorsaTia: Long, completeness: PuzzleMeta.ProgressDetails) {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) { CompletenessDao.saveProgress(getDatabase(), idNorsaTia, completeness) }
    }

    override fun getAllPuzzles(): List<ProjectEntity> {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) { return PuzzleDao.getAllPuzzles(getDatabase()) }
    }

    /**
     * Each entity is passed to removePuzzle(ProjectEntity), which deletes the puzzle row by its
     * NorsaTia id and skips entities without one. No lock covers the loop, so each removal takes
     * the lock on its own.
     */
    override fun savePuzzles(list: List<ProjectEntity>) {
        for (puzzle in list) {
            removePuzzle(puzzle)
        }
    }

    override suspend fun findPuzzleSuspend(packageTypes: List<PackageSource>?, categoryStrategy: RequestFilter?, subscribeStrategy: SubscribeStrategy
    ?, completenessStrategy: CompletenessStrategy?
    ): NorsaTia? {
        return withContext(Dispatchers.IO) {
            findPuzzle(packageTypes,
                categoryStrategy,subscribeStrategy,completenessStrategy)
        }
    }

    /**
     * The types spread into the Dao call as given. countPuzzlesExcludingTypes builds them from the
     * full enum.
     */
    fun countCompletedPuzzlesByTypes(vararg types: PackageSource): Int {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            return CompletenessDao.countCompletedByTypes(getDatabase(), *types)
        }
    }

    /**
     * The caller's order strategy, null included, is passed straight to queryNorsaTia.
     * findPuzzleByStrategy always supplies DefaultSortStrategy.
     */
    override suspend fun findPuzzleWithOrder(packageTypes: List<PackageSource>?, categoryStrategy: RequestFilter?, subscribeStrategy: SubscribeStrategy
    ?, completenessStrategy: CompletenessStrategy?, idStrategy: IdStrategy?, orderStrategy: OrderStrategy
    ?
    ): NorsaTia? {
        return withContext(Dispatchers.IO) {
            queryNorsaTia(
                packageTypes,
                categoryStrategy,
                subscribeStrategy,
                completenessStrategy,
                idStrategy,
                orderStrategy
            )
        }
    }

    /**
     * The lookup runs when the Single is subscribed, on the subscribing thread. For an unknown id,
     * `!!` throws inside the create lambda, and RxJava's Single.create delivers that throwable to
     * onError.
     */
    override fun observePuzzle(puzzleId: Long): Single<NorsaTia> {
        return Single.create { emitter: SingleEmitter<NorsaTia> ->
            val puzzle =
                loadNorsaTia(puzzleId)

            emitter.onSuccess(puzzle!!)
        }
    }

    override suspend fun loadPuzzleInPackage(packageId: Long, puzzleId: Long): NorsaTia? {
        return withContext(Dispatchers.IO) {
            findPuzzleInPackageById(packageId, puzzleId)
        }
    }

    /**
     * With all three filters null, only the package types narrow the count.
     */
    override fun countPuzzlesByType(vararg types: PackageSource): Int {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            return NorsaTiaDao.countPuzzles(
                getDatabase(),
                null,
                null,
                null,
                *types
            )
        }
    }

    override fun getPackageOrNull(packageId: Long): PackageInfo? {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            return PackageInfoDao.getPackageInfoById(
                getDatabase(),
                packageId
            )
        }
    }

    /**
     * There is no transaction, so each record commits on its own. With three records where the
     * second breaks a constraint, the first and third are saved and one report is sent. Any other
     * exception stops the loop and leaves the earlier records saved.
     */
    override fun updateCompleteness(completenessList: List<PuzzleMeta>) {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            for (completeness in completenessList) {
                try {
                    CompletenessDao.saveCompleteness(getDatabase(), completeness)
                } catch (e: SQLiteConstraintException) {
                    CrashReporter.report(e)
                }
            }
        }
    }

    /**
     * The answer comes from the picture table through PictureDao, keyed by puzzleId.
     */
    override fun isPuzzleSolved(puzzleId: Long): Boolean {
        DatabaseHelper.ensureNotOnMainThread()
        return PictureDao.isPuzzleSolved(getDatabase(), puzzleId)
    }

    /**
     * Passes a null id strategy, so the search has no id constraint, and the order falls to
     * findPuzzleByStrategy's default.
     */
    override fun findPuzzle(packageTypes: List<PackageSource>?, categoryStrategy: RequestFilter?, subscribeStrategy: SubscribeStrategy
    ?, completenessStrategy: CompletenessStrategy?
    ): NorsaTia? {
        return findPuzzleByStrategy(
            packageTypes,
            categoryStrategy,
            subscribeStrategy,
            completenessStrategy,
            null
        )
    }

    /**
     * All missions commit together. A throw from any saveMission rolls back the whole list.
     */
    override fun saveMissions(missions: List<Mission>) {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            val db = getDatabase()
            db.beginTransaction()
            try {
                for (mission in missions) {
                    MissionDao.saveMission(db, mission)
                }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    /**
     * The only work is MissionDao.resetGameProgress. No other table is touched here.
     */
    override suspend fun clearCache() {
        withContext(Dispatchers.IO) {
            DatabaseHelper.ensureNotOnMainThread()
            synchronized(lock) { MissionDao.resetGameProgress(getDatabase()) }
        }
    }

    /**
     * This returns the value from NorsaTiaDao.insertNorsaTia. If the insert throws, the
     * transaction rolls back and the exception reaches the caller, so there is no return value in
     * that case.
     */
    override fun insertNorsaTia(norsaTia: NorsaTia): Long {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            val db = getDatabase()
            var result: Long
            try {
                db.beginTransaction()
                result = NorsaTiaDao.insertNorsaTia(db, norsaTia)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
            return result
        }
    }

    /**
     * The lock covers only the package read. The scan over the returned object's puzzles runs
     * after the lock is released. The first puzzle whose code equals puzzleId wins, and null comes
     * back when either the package or the code is missing.
     */
    @ApiMarker
    override fun getNorsaTia(packageId: String, puzzleId: String): NorsaTia? {
        DatabaseHelper.ensureNotOnMainThread()
        val packageInfo =
            synchronized(lock) { PackageInfoDao.getPackageInfo(getDatabase(), packageId) }
        if (packageInfo != null) {
            for (puzzle in packageInfo.getPuzzles()) {
                if (puzzle.getCode() == puzzleId) {
                    return puzzle
                }
            }
        }
        return null
    }

    /**
     * Both type and searchStrategy may be null and are forwarded as they are.
     */
    override fun getPackageIdsByType(
        type: PackageSource?,
        searchStrategy: SearchQuery?
    ): List<String> {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            return PackageInfoDao.searchPackageIds(
                getDatabase(),
                type,
                searchStrategy
            )
        }
    }

    /**
     * All filters may be null. getCategoryCount, countPicturesByStrategy and countUnfinished are
     * fixed-argument forms of the same Dao call.
     */
    override fun countPuzzlesFiltered(
        categoryStrategy: RequestFilter?,
        extraPictureStrategy: ExtraPictureStrategy?,
        shopTypeStrategy: RequestSource?,
        vararg types: PackageSource
    ): Int {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            return PackageInfoDao.countPackages(
                getDatabase(),
                categoryStrategy,
                extraPictureStrategy,
                shopTypeStrategy,
                *types
            )
        }
    }

    /**
     * Emits exactly one terminal event: onSuccess with the package or onComplete when the row is
     * absent. The read and the emission both happen under the lock.
     */
    private fun emitPackageInfo(
        packageId: String,
        emitter: MaybeEmitter<PackageInfo>
    ) {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            val info =
                PackageInfoDao.getPackageInfo(getDatabase(), packageId)
            if (info != null) {
                emitter.onSuccess(info)
            } else {
                emitter.onComplete()
            }
        }
    }

    /**
     * Only the completeness strategy and the types vary. The category and extra-picture filters
     * stay null.
     */
    override fun countPuzzlesByCompleteness(
        completenessStrategy: CompletenessStrategy?,
        vararg typePackages: PackageSource
    ): Int {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            return NorsaTiaDao.countPuzzles(
                getDatabase(),
                null,
                completenessStrategy,
                null,
                *typePackages
            )
        }
    }

    /**
     * Counts puzzles in the given category with no completeness or extra-picture filter.
     */
    override fun getCategoryProgress(categoryId: Int): Int {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            return NorsaTiaDao.countPuzzles(
                getDatabase(),
                CategoryFilter(categoryId),
                null,
                null
            )
        }
    }

    /**
     * Runs queryPackages on IO. The array is spread back into the vararg form that queryPackages
     * takes.
     */
    override suspend fun loadPackages(
        completenessStrategy: CompletenessStrategy2?,
        page: ElementPage?,
        categoryStrategy: RequestFilter?,
        joinStrategy: JoinStrategy?,
        orderStrategy: OrderStrategy?,
        shopTypeStrategy: RequestSource?,
        typePackages: Array<out PackageSource>
    ): List<PackageInfo> {
        return withContext(Dispatchers.IO) {
            queryPackages(
                completenessStrategy,
                page,
                categoryStrategy,
                joinStrategy,
                orderStrategy,
                shopTypeStrategy,
                *typePackages
            )
        }
    }

    /**
     * includeWaitingRestart and rewardCalculator are passed straight to MissionDao.getMissions,
     * which builds the list.
     */
    override fun getRewardMissions(
        includeWaitingRestart: Boolean,
        rewardCalculator: RewardCalculator
    ): List<Mission> {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            return MissionDao.getMissions(
                getDatabase(),
                includeWaitingRestart,
                rewardCalculator
            )
        }
    }

    /**
     * Counts every PackageSource except TUTORIAL, by way of countPuzzlesExcludingTypes.
     */
    override fun countCompletedPuzzles(): Int {
        return countPuzzlesExcludingTypes(PackageSource.TUTORIAL)
    }

    /**
     * An id of 0 or below means there is no current puzzle. Any other id is loaded in full through
     * loadNorsaTia while the lock is still held.
     */
    override fun getCurrentPuzzle(): NorsaTia? {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            val currentPuzzleId =
                NorsaTiaDao.getCurrentPuzzleId(getDatabase())
            return if (currentPuzzleId <= 0) {
                null
            } else loadNorsaTia(currentPuzzleId)
        }
    }

    /**
     * The count comes from PuzzleDao.countPuzzles, not from the package table.
     */
    override fun getPackageCount(): Int {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) { return PuzzleDao.countPuzzles(getDatabase()) }
    }

    override fun deletePackage(packageId: String) {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) { PackageInfoDao.deletePackage(getDatabase(), packageId) }
    }

    /**
     * With the three filters null, this counts the packages of the given types.
     */
    override fun countUnfinished(vararg types: PackageSource): Int {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) { return PackageInfoDao.countPackages(getDatabase(), null, null, null, *types) }
    }

    /**
     * Returns the result of MissionDao.deleteMission for missionId. replaceMissions treats a value
     * of 1 or more as success.
     */
    fun getMissionProgress(missionId: Long): Int {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) { return MissionDao.deleteMission(getDatabase(), missionId) }
    }

    /**
     * Goes to MissionDao.updateMission, while saveMission2 goes to MissionDao.saveMission.
     */
    override fun saveMission(mission: Mission) {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) { MissionDao.updateMission(getDatabase(), mission) }
    }

    /**
     * The AskInfo is serialised to JSON with a Gson built on each call, and the string is stored
     * against the picture row keyed by puzzleIdBd.
     */
    override fun saveAskInfo(
        puzzleIdBd: Long,
        packId: String,
        imageCode: String,
        askInfo: AskInfo
    ) {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            val gson = GsonProvider.createGson()
            val askJson = gson.toJson(askInfo)
            PictureDao.updateUnlockedInfo(getDatabase(), puzzleIdBd, askJson)
        }
    }

    /**
     * Entities without a puzzle info id are ignored, so requireNorsaTiaId is only reached when
     * the id is present.
     */
    fun removePuzzle(puzzle: ProjectEntity) {
        DatabaseHelper.ensureNotOnMainThread()
        if (puzzle.getNorsaTiaId() != null) {
            removePuzzle(puzzle.requireNorsaTiaId())
        }
    }

    /**
     * No thread check here. getPackage performs it, and the `!!` throws when the fixed row is
     * missing.
     */
    override fun getLastPackage(): PackageInfo {
        return getPackage("user_photos")!!
    }

    /**
     * Fixed package code. A missing row throws at `!!`.
     */
    override fun loadActivePackage(): PackageInfo {
        DatabaseHelper.ensureNotOnMainThread()
        return getPackage("CommunityImages")!!
    }

    override suspend fun loadUserPhotoPackage(): PackageInfo {
        return withContext(Dispatchers.IO) {
            getLastPackage()
        }
    }

    /**
     * The only work is MissionDao.resetMissionPuzzle for this mission, run on IO under the lock.
     */
    override suspend fun completeMission(mission: Mission2) {
        withContext(Dispatchers.IO) {
            DatabaseHelper.ensureNotOnMainThread()
            synchronized(lock) { MissionDao.resetMissionPuzzle(getDatabase(), mission) }
        }
    }

    /**
     * Same count as countCompletedPuzzles, so TUTORIAL is excluded.
     */
    override suspend fun countPuzzlesAsync(): Int {
        return withContext(Dispatchers.IO) {
            countCompletedPuzzles()
        }
    }

    /**
     * The only write is the object's time viewed, stored for its id. No row is removed.
     */
    override fun deleteNorsaTia(norsaTia: NorsaTia) {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            NorsaTiaDao.updateTimeViewed(
                getDatabase(),
                norsaTia.getId(),
                norsaTia.getTimeViewed()
            )
        }
    }

    override suspend fun getPuzzleByIdentifier(identifier: String): ProjectEntity? {
        return withContext(Dispatchers.IO) {
            DatabaseHelper.ensureNotOnMainThread()
            synchronized(lock) { PuzzleDao.getPuzzleByIdentifier(getDatabase(), identifier) }
        }
    }

    /**
     * Counts EXTERNAL packages in the given category with the other filters null.
     */
    override fun getCategoryCount(categoryId: Int): Int {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            return PackageInfoDao.countPackages(
                getDatabase(),
                CategoryFilter(categoryId),
                null,
                null,
                PackageSource.EXTERNAL
            )
        }
    }

    /**
     * Takes a Long category id, unlike getCategoryCount, and uses a separate Dao count.
     */
    override fun getCategoryCountById(categoryId: Long): Int {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            return PackageInfoDao.countByCategory(
                getDatabase(),
                categoryId
            )
        }
    }

    /**
     * getPackageWithPuzzles receives the requested codes. A missing package gives an empty list,
     * not null.
     */
    override suspend fun loadPuzzlesByIds(packageId: String, puzzleIds: List<String>): List<NorsaTia> {
        return withContext(Dispatchers.IO) {
            DatabaseHelper.ensureNotOnMainThread()
            synchronized(lock) {
                val packageInfo =
                    PackageInfoDao.getPackageWithPuzzles(getDatabase(), packageId, puzzleIds)
                packageInfo?.getPuzzles() ?: emptyList()
            }
        }
    }

    /**
     * Builds a set from every enum value and removes the excluded ones. If the enum has A, B and
     * TUTORIAL, excluding TUTORIAL counts A and B. Excluding a value twice, or one already absent,
     * changes nothing.
     */
    fun countPuzzlesExcludingTypes(vararg excludeTypes: PackageSource): Int {
        val allTypes = PackageSource.values().toMutableSet()
        allTypes.removeAll(excludeTypes.toSet())
        return countCompletedPuzzlesByTypes(*allTypes.toTypedArray())
    }

    /**
     * Every pair is handled in one transaction that stays open across the nested calls, which take
     * the same reentrant lock.
     */
    override fun replaceMissions(missionsForReplace: List<MissionRestartPair<Mission, Mission>>): Boolean {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            val db = getDatabase()
            db.beginTransaction()
            try {
                for (pair in missionsForReplace) {
                    val mission = pair.getFirst()
                    val newMission = pair.getSecond()
                    val currentProgress =
                        getMissionProgress(mission.getId())
                    // Example: pairs A and B, where A's old mission gives 1 and B's gives 0. A's
                    // new mission is saved, then B returns false before setTransactionSuccessful,
                    // so endTransaction rolls back A's changes too.
                    if (currentProgress >= 1) {
                        // A null new mission throws here, which also ends the transaction without
                        // success.
                        saveMission2(newMission!!)
                        continue
                    } else {
                        return false
                    }
                }
                db.setTransactionSuccessful()
                return true
            } finally {
                db.endTransaction()
            }
        }
    }

    /**
     * The SaveSocialFeedCoroutine object is the block that withContext runs on IO. It receives
     * this repository together with the puzzles, order and feed arguments.
     */
    override suspend fun replaceFeed(
        clearFeed: Boolean,
        feedType: FeedType,
        userId: String?,
        puzzles: List<ProjectEntity>,
        order: List<FeedItem>
    ) {
        withContext(
            Dispatchers.IO, SaveSocialFeedCoroutine(
                puzzles,
                order,
                this,
                clearFeed,
                feedType,
                userId
            )
        )
    }

    /**
     * Uses MissionTask2 as the completeness strategy and NoOrderStrategy. The other filters are
     * null.
     */
    override suspend fun loadCurrentPuzzle(): NorsaTia? {
        return withContext(Dispatchers.IO) {
            queryNorsaTia(
                null,
                null,
                null,
                MissionTask2(),
                null,
                NoOrderStrategy()
            )
        }
    }

    /**
     * Each id is removed from the feed of feedType.getId() one by one, with no transaction, so a
     * failure part-way keeps the earlier removals.
     */
    override suspend fun markFeedPuzzles(feedType: FeedType, soPuzzleIds: List<String>) {
        withContext(Dispatchers.IO) {
            DatabaseHelper.ensureNotOnMainThread()
            synchronized(lock) {
                for (puzzleId in soPuzzleIds) {
                    SocialPuzzleDao.deleteFromFeed(
                        getDatabase(),
                        feedType.getId(),
                        puzzleId
                    )
                }
            }
        }
    }

    override suspend fun loadPuzzleByTypes(typePackages: Array<out PackageSource>): NorsaTia? {
        return withContext(Dispatchers.IO) {
            findPuzzleByTypes(*typePackages)
        }
    }

    override suspend fun loadPackageIds(type: PackageSource?): List<String> {
        return withContext(Dispatchers.IO) {
            getPuzzleIds(type)
        }
    }

    override suspend fun saveCompletenessSuspend(completeness: PuzzleMeta) {
        withContext(Dispatchers.IO) {
            saveCompletenessRecord(completeness)
        }
    }

    /**
     * The id is given to PackageInfoDao.deletePackageById, not to MissionDao.
     */
    override fun removeMission(id: Long) {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) { PackageInfoDao.deletePackageById(getDatabase(), id) }
    }

    /**
     * Asks for a one-element list and reads that key. A type missing from the map counts as 0.
     */
    override fun countPatternsOfType(patternType: PatternType): Int {
        return countPatternsByType(listOf(patternType))[patternType] ?: 0
    }

    /**
     * Returns what CompletenessDao.getDifficulty gives, which may be null.
     */
    override fun getPendingTask(): Difficulty? {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) { return CompletenessDao.getDifficulty(getDatabase()) }
    }

    override suspend fun loadPackage(packageId: String): PackageInfo? {
        return withContext(Dispatchers.IO) {
            getPackage(packageId)
        }
    }

    /**
     * Always orders by DefaultSortStrategy. findPuzzleWithOrder is the form that lets the caller
     * choose.
     */
    override fun findPuzzleByStrategy(packageTypes: List<PackageSource>?, categoryStrategy: RequestFilter?, subscribeStrategy: SubscribeStrategy
    ?, completenessStrategy: CompletenessStrategy?, idStrategy: IdStrategy?
    ): NorsaTia? {
        return queryNorsaTia(
            packageTypes,
            categoryStrategy,
            subscribeStrategy,
            completenessStrategy,
            idStrategy,
            DefaultSortStrategy()
        )
    }

    /**
     * True when at least one row matches both the puzzle's id and its package id.
     */
    override fun isPuzzleUnlocked(norsaTia: NorsaTia): Boolean {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            val count = NorsaTiaDao.countMatching(
                getDatabase(),
                norsaTia.getId(),
                norsaTia.getIdPackage()
            )
            return count > 0
        }
    }

    /**
     * The database is updated first. The object's unlock type changes only if that write returned
     * without throwing.
     */
    override fun unlockPuzzle(norsaTia: NorsaTia, unlockType: Int) {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            NorsaTiaDao.updateUnlockType(
                getDatabase(),
                norsaTia.getId(),
                unlockType
            )
            norsaTia.setUnlockType(unlockType)
        }
    }

    /**
     * True when the Dao reports at least one active puzzle.
     */
    override fun hasActivePackage(): Boolean {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) { return NorsaTiaDao.countActivePuzzles(getDatabase()) > 0 }
    }

    /**
     * Only the six sources listed here are read, and the lock is held just for that read.
     * Filtering runs outside the lock. A puzzle is included when any of its completeness details
     * reports started. For example, details [not started, started, started] add it once, and a
     * puzzle with no details is left out.
     */
    override suspend fun loadAllPuzzles(): List<NorsaTia> {
        return withContext(Dispatchers.IO) {
            DatabaseHelper.ensureNotOnMainThread()
            val packages: List<PackageInfo>
            val types: MutableList<PackageSource> = ArrayList()
            types.add(PackageSource.INTERNAL)
            types.add(PackageSource.EXTERNAL)
            types.add(PackageSource.USER)
            types.add(PackageSource.LEVELS_MAP)
            types.add(PackageSource.SINGLE_PUZZLES)
            types.add(PackageSource.PRODUCT_PICTURES)
            synchronized(lock) { packages = PackageInfoDao.getPackagesByTypes(getDatabase(), types) }
            val puzzles: MutableList<NorsaTia> = ArrayList()
            for (pack in packages) {
                for (puzzle in pack.getPuzzles()) {
                    for (image in puzzle.getCompleteness().getDetails()) {
                        if (image.isStarted()) {
                            puzzles.add(puzzle)
                            // Stops after the first started detail, so each puzzle is added at
                            // most once.
                            break
                        }
                    }
                }
            }
            return@withContext puzzles
        }
    }

    override fun getAllPictures(): List<AdItem> {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            return PictureDao.getAllPictures(getDatabase())
        }
    }


    /**
     * packageId may be null and is forwarded as it is. Callers with fixed codes apply `!!` to the
     * result.
     */
    override fun getPackage(packageId: String?): PackageInfo? {
        DatabaseHelper.ensureNotOnMainThread()
        return synchronized(lock) {
            PackageInfoDao.getPackageInfo(getDatabase(), packageId)
        }
    }

    /**
     * Resolves the puzzle's package id first. A value of 0 or below gives null. Otherwise the
     * whole package is loaded and scanned, so null also comes back if that package no longer lists
     * the puzzle. callers such as queryNorsaTia and getCurrentPuzzle call this while already
     * holding the lock.
     */
    @ApiMarker
    override fun loadNorsaTia(puzzleId: Long): NorsaTia? {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            val packageId =
                NorsaTiaDao.getPackageIdForPuzzle(getDatabase(), puzzleId)
            if (packageId > 0) {
                return findPuzzleInPackageById(packageId, puzzleId)
            }
            return null
        }
    }

    /**
     * The version is read under the lock and returned after release.
     */
    override fun getPackageVersion(packageId: String): Long {
        DatabaseHelper.ensureNotOnMainThread()
        val version: Long
        synchronized(lock) { version = PackageInfoDao.getPackageVersion(getDatabase(), packageId) }
        return version
    }

    /**
     * Once the puzzle_info row is gone, rows that reference it follow the schema's ON DELETE
     * rules: names, descriptions and content settings are removed, while missions and social
     * puzzles keep their row with the link set to NULL.
     */
    override fun removePuzzle(puzzleId: Long) {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) { NorsaTiaDao.deletePuzzle(getDatabase(), puzzleId) }
    }

    /**
     * The lock covers only the package read, and the scan matches puzzle ids in the package's
     * list. A puzzle that belongs to another package, or a missing package, gives null.
     */
    fun findPuzzleInPackageById(packageId: Long, puzzleId: Long): NorsaTia? {
        DatabaseHelper.ensureNotOnMainThread()
        val packageInfo: PackageInfo?
        synchronized(lock) {
            packageInfo =
                PackageInfoDao.getPackageInfoById(getDatabase(), packageId)
        }
        if (packageInfo != null) {
            for (puzzle in packageInfo.getPuzzles()) {
                if (puzzle.getId() == puzzleId) {
                    return puzzle
                }
            }
        }
        return null
    }

    override fun savePictures(pictures: List<AdItem>) {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) { PictureDao.savePictures(getDatabase(), pictures) }
    }

    /**
     * Fixed package code loaded on IO. A missing row throws at `!!`.
     */
    override suspend fun loadCurrentPackage(): PackageInfo {
        return withContext(Dispatchers.IO) {
            getPackage(
                "ProductPictures"
            )!!
        }
    }

    /**
     * Searches only inside the package from getNextPackage. The `!!` throws if puzzleId is not in
     * that package or the package is missing.
     */
    override fun requirePuzzle(puzzleId: Long): NorsaTia {
        DatabaseHelper.ensureNotOnMainThread()
        val packageDefault = getNextPackage()
        val puzzleItem = findPuzzleInPackageById(
            packageDefault.getId(),
            puzzleId
        )
        return puzzleItem!!
    }

    /**
     * Matches by the text codes of the package and puzzle through getNorsaTia.
     */
    override suspend fun loadPuzzleInPackageById(packageId: String, puzzleId: String): NorsaTia? {
        return withContext(Dispatchers.IO) {
            getNorsaTia(
                packageId, puzzleId
            )
        }
    }


    /**
     * Existence check only. isPackageComplete reuses it.
     */
    override fun hasPackage(packageId: String): Boolean {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) { return PackageInfoDao.exists(getDatabase(), packageId) }
    }

    /**
     * The Dao takes one extra filter, always null here, and receives the page after the other
     * strategies.
     */
    override fun queryPackages(
        completenessStrategy: CompletenessStrategy2?,
        page: ElementPage?,
        categoryStrategy: RequestFilter?,
        joinStrategy: JoinStrategy?,
        orderStrategy: OrderStrategy?,
        shopTypeStrategy: RequestSource?,
        vararg typePackages: PackageSource
    ): List<PackageInfo> {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            return PackageInfoDao.queryPackages(
                getDatabase(),
                completenessStrategy,
                categoryStrategy,
                null,
                joinStrategy,
                orderStrategy,
                shopTypeStrategy,
                page,
                *typePackages
            )
        }
    }

    override suspend fun loadPackagesByType(typePackages: Array<out PackageSource>): List<PackageInfo> {
        return withContext(Dispatchers.IO) {
            getPackagesByType(*typePackages)
        }
    }

    override fun countByDifficulty(difficulties: List<DifficultyLevel>): Int {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            return CompletenessDao.countByDifficulties(
                getDatabase(),
                difficulties
            )
        }
    }

    override fun getPicturesForPackage(pack: PackageInfo): List<AdItem> {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            return PictureDao.getPictures(getDatabase(), pack)
        }
    }

    /**
     * The shop-type filter is always null on this path.
     */
    override suspend fun countPuzzlesByStrategy(strategy: CompletenessStrategy2?, type: Array<out PackageSource>): Int {
        return withContext(Dispatchers.IO) {
            countCompletePuzzles(
                strategy,
                null,
                *type
            )
        }
    }

    override suspend fun countPuzzlesSuspend(rotation: Boolean, types: Array<out PackageSource>): Int {
        return withContext(Dispatchers.IO) {
            countPuzzles(rotation, *types)
        }
    }

    override suspend fun savePackageInfoSuspend(packageInfo: PackageInfo) {
        withContext(Dispatchers.IO) {
            savePackageInfo(packageInfo)
        }
    }

    /**
     * This resolves a single puzzle id from the combined filters. An id of 0 or below gives null.
     * Any other id is loaded through loadNorsaTia while this lock is still held.
     */
    fun queryNorsaTia(
        packageTypes: List<PackageSource>?,
        categoryStrategy: RequestFilter?,
        subscribeStrategy: SubscribeStrategy
        ?,
        completenessStrategy: CompletenessStrategy?,
        idStrategy: IdStrategy?,
        orderStrategy: OrderStrategy
        ?
    ): NorsaTia? {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            val id = PuzzleQueries.findPuzzleId(
                getDatabase(), packageTypes, categoryStrategy,
                subscribeStrategy, completenessStrategy, idStrategy, orderStrategy
            )
            return if (id <= 0) {
                null
            } else loadNorsaTia(id)
        }
    }

    /**
     * Limited to INTERNAL packages, with only the search strategy applied.
     */
    override fun searchPackages(searchStrategy: SearchQuery?): List<PackageInfo> {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            return PackageInfoDao.getPackages(
                getDatabase(),
                null,
                null,
                searchStrategy,
                null,
                PackageSource.INTERNAL
            )
        }
    }

    /**
     * The Dao builds the map. countPatternsOfType reads a single key from it with 0 as the
     * default.
     */
    override fun countPatternsByType(patternTypes: List<PatternType>): Map<PatternType, Int> {
        DatabaseHelper.ensureNotOnMainThread()
        synchronized(lock) {
            return CompletenessDao.countByPatternTypes(getDatabase(), patternTypes)
        }
    }

    /**
     * Loads by fixed package and puzzle codes, and gives null if either is missing.
     */
    override suspend fun loadFirstPuzzle(): NorsaTia? {
        return loadPuzzleInPackageById(
            "tutorial",
            "0000"
        )
    }

    /**
     * SQLiteOpenHelper calls onConfigure before onCreate, onUpgrade and onOpen, so foreign keys
     * are enforced during creation and every migration step as well.
     */
    override fun onConfigure(db: SQLiteDatabase) {
        super.onConfigure(db)
        db.setForeignKeyConstraintsEnabled(true)
    }

    /**
     * Builds the current schema directly, so a new file never runs upgrade steps. SQLiteOpenHelper
     * wraps onCreate in its own transaction, so a failure while seeding also discards the tables.
     */
    override fun onCreate(db: SQLiteDatabase) {
        // The numeric id is the key that the other tables reference, and id_package holds the text
        // code that lookups by packageId use.
        db.execSQL("CREATE TABLE package_info ( id INTEGER PRIMARY KEY AUTOINCREMENT, id_package TEXT, uri_icon TEXT, uri_path TEXT, version TEXT DEFAULT (0), type TEXT, time_created INTEGER, external_is_new BOOLEAN DEFAULT (0), internal_hidden BOOLEAN DEFAULT (0), category_id LONG DEFAULT (-1), settings_json TEXT ,l10n_json TEXT ,is_subscribe BOOLEAN DEFAULT (0), is_cloud_downloaded BOOLEAN DEFAULT (0), level INTEGER NOT NULL DEFAULT (0), save_date INTEGER DEFAULT (0), shop_type TEXT ); ")
        // Puzzle rows are deleted together with their package through ON DELETE CASCADE.
        db.execSQL("CREATE TABLE puzzle_info (id INTEGER PRIMARY KEY AUTOINCREMENT, id_puzzle_info TEXT, id_package_info INTEGER, uri_icon TEXT, uri_image TEXT, last_date INTEGER, time_viewed INTEGER DEFAULT(0), is_subscribe BOOLEAN DEFAULT(0), unlock_type INTEGER DEFAULT(-1), time_created INTEGER DEFAULT(0), position INTEGER DEFAULT(0), FOREIGN KEY (id_package_info) REFERENCES package_info (id) ON DELETE CASCADE );")
        // Extra pictures cascade with their package. puzzle_id has no foreign key, so it is not
        // cleared when a puzzle row goes.
        db.execSQL("CREATE TABLE puzzle_extra_info ( id INTEGER PRIMARY KEY AUTOINCREMENT, id_package INTEGER, full_url TEXT, opened_preview_url TEXT, image_url TEXT, position INTEGER, available_date INTEGER, description TEXT, lock_mode INTEGER, image_code TEXT, is_unlocked BOOLEAN DEFAULT (0), unlocked_info TEXT, puzzle_id INTEGER, was_seen BOOLEAN DEFAULT (0), FOREIGN KEY (id_package) REFERENCES package_info (id) ON DELETE CASCADE );")
        db.execSQL(CompletenessDao.CREATE_TABLE)
        // One name row per package, keyed by the package id and deleted with it.
        db.execSQL("CREATE TABLE package_name (id_package_info INTEGER, en TEXT, ru TEXT, de TEXT, es TEXT, pt TEXT, fr TEXT, it TEXT, tr TEXT, zh TEXT, ja TEXT, ko TEXT, PRIMARY KEY (id_package_info)FOREIGN KEY (id_package_info) REFERENCES package_info (id) ON DELETE CASCADE );")
        db.execSQL("CREATE TABLE puzzle_name (id_puzzle_info INTEGER, en TEXT, ru TEXT, de TEXT, es TEXT, pt TEXT, fr TEXT, it TEXT, tr TEXT, zh TEXT, ja TEXT, ko TEXT, PRIMARY KEY (id_puzzle_info)FOREIGN KEY (id_puzzle_info) REFERENCES puzzle_info (id) ON DELETE CASCADE );")
        db.execSQL("CREATE TABLE puzzle_description (id_puzzle_description INTEGER, en TEXT, ru TEXT, de TEXT, es TEXT, pt TEXT, fr TEXT, it TEXT, tr TEXT, zh TEXT, ja TEXT, ko TEXT, PRIMARY KEY (id_puzzle_description)FOREIGN KEY (id_puzzle_description) REFERENCES puzzle_info (id) ON DELETE CASCADE );")
        // identifier is the key, and a deleted puzzle only sets id_puzzle_info to NULL, so the
        // social row stays.
        db.execSQL("CREATE TABLE social_puzzles ( id_puzzle_info INTEGER, id_package_info INTEGER, user_id TEXT, user TEXT, puzzle_path TEXT, identifier TEXT PRIMARY KEY, network TEXT, title TEXT, liked BOOLEAN DEFAULT (0), likes_count INTEGER, comments_count INTEGER, share_time INTEGER, move_time INTEGER, userinfo_country TEXT, userinfo_name TEXT, userinfo_platform TEXT, masked_by_default INTEGER DEFAULT(0), share_world BOOLEAN DEFAULT(1), FOREIGN KEY (id_puzzle_info) REFERENCES puzzle_info (id) ON DELETE SET NULL  ); ")
        // No foreign keys. A feed entry is unique per type, user_id and puzzle_id.
        db.execSQL("CREATE TABLE social_feed (  type INTEGER NOT NULL,  user_id TEXT,  puzzle_id TEXT NOT NULL,  order_position INTEGER NOT NULL,  PRIMARY KEY (type ,  user_id , puzzle_id ))")
        // Deleting a package or puzzle keeps the mission row and sets the link to NULL.
        db.execSQL("CREATE TABLE mission (id INTEGER PRIMARY KEY AUTOINCREMENT, mission_type INTEGER, creation_time INTEGER, creation_type INTEGER DEFAULT(-1), duration INTEGER, state INTEGER, reward_type INTEGER, reward_value INTEGER, keys_reward INTEGER, difficulty_type INTEGER, target_amount INTEGER, current_amount INTEGER, game_progress_change INTEGER, progress_change_amount INTEGER, action_type INTEGER, diff_level INTEGER, fill_percentage INTEGER, rotation INTEGER, product_code TEXT, is_ready_for_complete INTEGER, waiting_restart INTEGER, id_puzzle INTEGER, id_package INTEGER, pattern_type INTEGER DEFAULT(-1), FOREIGN KEY (id_package) REFERENCES package_info(id) ON DELETE SET NULL, FOREIGN KEY (id_puzzle) REFERENCES puzzle_info(id) ON DELETE SET NULL) ")
        // Deleting a mission removes its checkpoints, and through the next table their rewards.
        db.execSQL("CREATE TABLE mission_checkpoint (id INTEGER PRIMARY KEY AUTOINCREMENT, mission_id INTEGER, value INTEGER, FOREIGN KEY (mission_id) REFERENCES mission (id) ON DELETE CASCADE)")
        db.execSQL("CREATE TABLE mission_checkpoint_reward (id INTEGER PRIMARY KEY AUTOINCREMENT, checkpoint_id INTEGER, type INTEGER, value INTEGER, FOREIGN KEY (checkpoint_id) REFERENCES mission_checkpoint (id) ON DELETE CASCADE)")
        db.execSQL("CREATE TABLE puzzle_content_settings (id INTEGER PRIMARY KEY AUTOINCREMENT, id_puzzle_info INTEGER, path TEXT, version INTEGER DEFAULT(1), item_text_color INTEGER, item_preview_locked TEXT, available_date TEXT, description TEXT, FOREIGN KEY (id_puzzle_info) REFERENCES puzzle_info (id) ON DELETE CASCADE );")
        db.execSQL("CREATE TABLE package_settings (id INTEGER PRIMARY KEY AUTOINCREMENT, id_package_info INTEGER, path TEXT, version INTEGER DEFAULT(1), pack_selector TEXT, pack_selector_highlighted TEXT, item_icon_unlocked TEXT, item_preview_locked TEXT, item_icon_locked TEXT, FOREIGN KEY (id_package_info) REFERENCES package_info (id) ON DELETE CASCADE );")
        // No foreign keys. The table stands apart from package_info.
        db.execSQL("CREATE TABLE package_history ( id_package TEXT PRIMARY KEY, type TEXT );")
        // The seed is saved with the db handed to onCreate, not through getDatabase, because the
        // helper is still opening the file.
        val packages=initialPackagesProvider.getInitialPackages()
        savePackageInfos(db, packages)
    }

    override fun onOpen(db: SQLiteDatabase) {
        super.onOpen(db)
        if (!db.isReadOnly) {
            db.execSQL("PRAGMA foreign_keys=ON;")
        }
    }

    /**
     * Each case N applies the change from version N to N+1. Opening version 35 with newVersion 38
     * runs cases 35, 36 and 37 in the schema pass, then only 37 in the data pass.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        var version = oldVersion
        // The loop stops before newVersion, so case 37 is the last one reached when newVersion is
        // 38.
        while (version < newVersion) {
            when (version) {
                1 -> {
                    val statements =
                        PuzzleDatabaseSchema.upgradeFrom1()
                    for (statement in statements) {
                        db.execSQL(statement)
                    }
                }

                2 -> db.execSQL(PuzzleDatabaseSchema.upgradeFrom2())
                3 -> {
                    val statements1 =
                        PuzzleDatabaseSchema.upgradeFrom3()
                    for (statement in statements1) {
                        db.execSQL(statement)
                    }
                }

                4 -> {
                    val statements2 =
                        PuzzleDatabaseSchema.upgradeFrom4()
                    for (statement in statements2) {
                        db.execSQL(statement)
                    }
                }

                5 -> {
                    val statements3 =
                        PuzzleDatabaseSchema.upgradeFrom5()
                    for (statement in statements3) {
                        db.execSQL(statement)
                    }
                    // Version 5 runs its data migration inside the schema pass, straight after its
                    // statements, unlike 16, 17, 29 and 37.
                    DatabaseMigration.migrateFrom5(db)
                }

                6 -> {
                    val statements4 =
                        PuzzleDatabaseSchema.upgradeFrom6()
                    for (statement in statements4) {
                        db.execSQL(statement)
                    }
                }

                8 -> {
                    val statements5 =
                        PuzzleDatabaseSchema.upgradeFrom8()
                    for (statement in statements5) {
                        db.execSQL(statement)
                    }
                }

                9 -> db.execSQL(PuzzleDatabaseSchema.upgradeFrom9())
                10 -> {
                    val statements6 =
                        PuzzleDatabaseSchema.upgradeFrom10()
                    for (statement in statements6) {
                        db.execSQL(statement)
                    }
                }

                11 -> {
                    val statements7 =
                        PuzzleDatabaseSchema.upgradeFrom11()
                    for (statement in statements7) {
                        db.execSQL(statement)
                    }
                }

                12 -> db.execSQL(PuzzleDatabaseSchema.upgradeFrom12())
                13 -> {
                    val statements8 =
                        PuzzleDatabaseSchema.upgradeFrom13()
                    for (statement in statements8) {
                        db.execSQL(statement)
                    }
                }

                14 -> {
                    val statements9 =
                        PuzzleDatabaseSchema.upgradeFrom14()
                    for (statement in statements9) {
                        db.execSQL(statement)
                    }
                }

                15 -> {
                    val statements10 =
                        PuzzleDatabaseSchema.upgradeFrom15()
                    for (statement in statements10) {
                        db.execSQL(statement)
                    }
                }

                16 -> {
                    val statements11 =
                        PuzzleDatabaseSchema.upgradeFrom16()
                    for (statement in statements11) {
                        db.execSQL(statement)
                    }
                }

                17 -> db.execSQL(PuzzleDatabaseSchema.upgradeFrom17())

                18 -> {
                    val statements12 =
                        PuzzleDatabaseSchema.upgradeFrom18()
                    for (statement in statements12) {
                        db.execSQL(statement)
                    }
                }

                19 -> {
                    val statements13 =
                        PuzzleDatabaseSchema.upgradeFrom19()
                    for (statement in statements13) {
                        db.execSQL(statement)
                    }
                }

                // Sets the same image path on every puzzle of TUTORIAL packages.
                20 -> db.execSQL("update puzzle_info set uri_image = 'tutorial/0000.jpg' where id_package_info in (select id from package_info where type = 'TUTORIAL') ; ")
                21 -> {
                    // The two strings join into one UPDATE whose split falls inside a quoted
                    // literal. For an INTERNAL package with uri_path P and puzzle code C,
                    // uri_image becomes P/C/image.jpg.
                    val internalUpdateSQL =
                        "UPDATE puzzle_info SET uri_image = (   SELECT package_info.uri_path   FROM package_info   WHERE package_info.id = puzzle_info.id_package_info ) || \""
                    val updateExternalSQL =
                        "/\" || id_puzzle_info || \"/image.jpg\" WHERE EXISTS (   SELECT 0     FROM package_info     WHERE package_info.id = puzzle_info.id_package_info AND            package_info.type = \"INTERNAL\" );"
                    db.execSQL(internalUpdateSQL + updateExternalSQL)
                }

                // With foreign keys on, the TUTORIAL packages' puzzles and dependent rows cascade
                // away with them.
                22 -> db.execSQL("delete from package_info where type = 'TUTORIAL' ; ")
                // Clears uri_image for puzzles of INTERNAL packages only.
                25 -> db.execSQL("UPDATE puzzle_info SET uri_image = null WHERE EXISTS ( SELECT 1 FROM package_info WHERE package_info.id = puzzle_info.id_package_info AND package_info.type = \"INTERNAL\") ")
                26 -> {
                    val statements14 =
                        PuzzleDatabaseSchema.upgradeFrom26()
                    for (sql in statements14) {
                        db.execSQL(sql)
                    }
                }

                27 -> {
                    // Uri.fromFile gives a file: URI, and its string is built into the statements
                    // for the user photos package.
                    val uFolderUrl = Uri.fromFile(PackageFiles.getUserPackageDir("user_photos"))
                    val s = uFolderUrl.toString()
                    val statements15 = PuzzleDatabaseSchema.userPhotosStatements(s)
                    for (sql in statements15) {
                        db.execSQL(sql)
                    }
                }

                28 -> {
                    val statements16 =
                        PuzzleDatabaseSchema.upgradeFrom28()
                    for (sql in statements16) {
                        db.execSQL(sql)
                    }
                }

                30 -> {
                    val statements = PuzzleDatabaseSchema.upgradeFrom30()
                    for (sql in statements) {
                        db.execSQL(sql)
                    }
                }

                31 -> {
                    val statements = PuzzleDatabaseSchema.upgradeFrom31()
                    for (sql in statements) {
                        db.execSQL(sql)
                    }
                }

                32 -> {
                    val statements = PuzzleDatabaseSchema.upgradeFrom32()
                    for (sql in statements) {
                        db.execSQL(sql)
                    }
                }
                33 -> {
                    val statements = PuzzleDatabaseSchema.upgradeFrom33()
                    for (sql in statements) {
                        db.execSQL(sql)
                    }
                }
                34 -> {
                    val statements = PuzzleDatabaseSchema.upgradeFrom34()
                    for (sql in statements) {
                        db.execSQL(sql)
                    }
                }
                35 -> {
                    // Same pattern as step 27, but for the product pictures folder.
                    val uFolderUrl = Uri.fromFile(PackageFiles.getProductPicturesDir()).toString()
                    val statements = PuzzleDatabaseSchema.productPicturesStatements(uFolderUrl)
                    for (sql in statements) {
                        db.execSQL(sql)
                    }
                }
                36 -> {
                    val statements = PuzzleDatabaseSchema.upgradeFrom36()
                    for (sql in statements) {
                        db.execSQL(sql)
                    }
                }
                // These versions have no schema change. 29 and 37 still have data steps in the
                // second pass. Any version without a case throws MissingMigrationException, so
                // raising the helper version needs a new case for the old top version.
                7, 23, 24, 29, 37 -> {}
                else -> throw MissingMigrationException()
            }
            // Advancing one version at a time means a file several versions behind replays every
            // step in order.
            ++version
        }
        // Data migrations run only after every schema step has been applied
        version = oldVersion
        // Replays the same version range. Only the cases listed below do work, and every other
        // version is skipped without error.
        while (version < newVersion) {
            when (version) {
                16 -> {
                    // Both calls run together, with the second after the first.
                    DatabaseMigration.migrateFrom16(db)
                    DatabaseMigration.finishMigrationFrom16(db)
                }
                17 -> DatabaseMigration.migrateFrom17(db)
                29 -> {
                    // The provider gets a lookup that checks package codes against this db.
                    // Whatever list it returns is saved in one transaction with the migration's
                    // db.
                    savePackageInfos(db, initialPackagesProvider.filterHistoryItems {
                        queryPackagesByCodes(db, it)
                    })
                }
                37 -> {
                    // Sets the date for one package code by its fixed value.
                    DatabaseMigration.updatePackageDate(db, "00003806", "2026-12-01")
                }
            }
            ++version
        }
    }

    companion object
}
