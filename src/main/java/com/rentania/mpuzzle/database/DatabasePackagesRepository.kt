/*
 * Owns the packages_info.db SQLite file as an SQLiteOpenHelper. On first open it creates the
 * schema and seeds the initial packages; for an older file it steps the schema up one version at a
 * time and then applies data updates. It serves packages, puzzles, completeness, missions and
 * social-feed data. Most public methods follow one pattern: refuse to run on the main thread, take
 * the shared lock, and delegate to a DAO or table object such as PackageInfoDao, NorsaTiaTable,
 * CompletenessTable, MissionDao, SoPuzzleDao or SocialFeedTable. Suspend variants run the same
 * call on Dispatchers.IO, and the Single, Maybe and Completable variants defer it until
 * subscription. The connection opens lazily on first use, which is also when onCreate or onUpgrade
 * runs.
 */
package com.rentania.mpuzzle.database

import android.content.Context
import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import com.rentania.mpuzzle.android.exceptions.MissingMigrationException
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedOrder
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedType
import com.rentania.mpuzzle.android.missions.DifficultyAmountMission
import com.rentania.mpuzzle.android.missions.Mission2
import com.rentania.mpuzzle.android.missions.MissionType
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.puzzle.PuzzleFactory
import com.rentania.mpuzzle.android.puzzle.NorsaTia
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import com.rentania.mpuzzle.android.user.RewardCalculator
import com.rentania.utils.Pair2
import app.puzzle.extra.PuzzlePictureItem
import app.json.GsonProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.localization.PackageFiles
import app.localization.PackageInfo2
import app.localization.PackageType
import app.localization.ShopPackage
import timber.log.Timber
import app.pattern.Difficulty
import app.pattern.DifficultyLevel
import app.pattern.PatternType
import com.rentania.mpuzzle.database.DatabaseUtils.exceptionOnMainThread
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import social.SoPuzzleDao
import strategies.JoinStrategy
import strategies.OrderStrategy
import strategies.RandomOrderStrategy
import strategies.ShopTypeStrategy
import strategies.UnsolvedOrderStrategy
import app.model.unlock.SqlCondition
import app.model.unlock.UnlockInfo
import java.util.Date
import java.util.HashMap

/**
 * initialPackagesProvider supplies the packages written when the file is created. During the
 * version-29 data update it also supplies the packages added to existing installs.
 */
class DatabasePackagesRepository(
    context: Context,
    val initialPackagesProvider: InitialPackagesProvider2
) : SQLiteOpenHelper(context,
    DATABASE_FILE_NAME, null, DATABASE_VERSION), SocialPuzzleStore {

    companion object {
        private const val DATABASE_FILE_NAME = "packages_info.db"

        /**
         * SQLiteOpenHelper compares this with the version stored in the file to choose between
         * onCreate, onUpgrade or neither.
         */
        private const val DATABASE_VERSION = 38
    }

    /**
     * A single monitor guards the DAO calls in this class. JVM monitors are reentrant, so methods
     * that call other locked methods, such as getNorsaTia(puzzleId) and replaceMissions, do not
     * block themselves.
     */
    private val lock = Object()
    /**
     * writableDatabase is requested only on first access. That call opens the file and may run
     * onCreate or onUpgrade on whichever thread gets here first. The default lazy is synchronized,
     * so concurrent first calls open the file once.
     */
    private val databaseLazy = lazy { writableDatabase }
    private val database: SQLiteDatabase
        get() {
            return databaseLazy.value
        }

    /**
     * fromCallable runs the check per subscription. The main-thread check inside
     * isAnyPuzzleLaunched therefore reaches the subscriber as onError when subscribed on the main
     * thread.
     */
    override fun isAnyPuzzleLaunchedSingle(): Single<Boolean> {
        return Single.fromCallable {
            isAnyPuzzleLaunched()
        }
    }

    /**
     * The vararg limits the count to the given package types, and either strategy may be null.
     */
    override fun getPackagesCount(completenessStrategy: SubRequest?, shopTypeStrategy: ShopTypeStrategy?, vararg type: PackageType): Int {
        exceptionOnMainThread()
        synchronized(lock) {
            return PackageInfoDao.getCount(database, completenessStrategy, shopTypeStrategy, *type)
        }
    }

    override fun getPackagesCount(vararg type: PackageType): Int {
        exceptionOnMainThread()
        // Passes no completeness strategy and no shop-type strategy.
        return getPackagesCount(null, null, *type)
    }

    override fun getPackagesCount(): Int {
        // every package type
        return getPackagesCount(*PackageType.values())
    }

    /**
     * Runs on Dispatchers.IO, so the main-thread check inside passes; the shop-type strategy is
     * passed as null.
     */
    override suspend fun getPackagesCountAsync(strategy: SubRequest?, type: Array<PackageType>): Int =
        withContext(Dispatchers.IO) {
            getPackagesCount(strategy, null, *type)
        }

    /**
     * Returns which of the given codes PackageHistory reports as present. Callers either hold the
     * lock or run inside onUpgrade.
     */
    private fun findExistingCodes(db: SQLiteDatabase, packageCodes: List<String>): List<String> {
        return PackageHistory.exist(db, packageCodes)
    }

    private fun isPackageInHistory(db: SQLiteDatabase, packageCode: String): Boolean {
        return PackageHistory.exist(db, packageCode)
    }

    /**
     * Turns on foreign keys for the connection before onCreate, onUpgrade or onOpen run. This
     * makes the CASCADE and SET NULL clauses below apply during migrations as well.
     */
    override fun onConfigure(db: SQLiteDatabase) {
        super.onConfigure(db)
        db.setForeignKeyConstraintsEnabled(true)
    }

    override fun onOpen(db: SQLiteDatabase) {
        super.onOpen(db)
        if (!db.isReadOnly) {
            db.execSQL("PRAGMA foreign_keys=ON;")
        }
    }

    /**
     * Runs only for a fresh file. Installs with an older schema reach these tables through
     * onUpgrade instead, so any schema change here needs a matching migration step.
     */
    override fun onCreate(db: SQLiteDatabase) {
        // id is the numeric key that the other tables reference.
        db.execSQL("CREATE TABLE package_info ( " +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id_package TEXT, " +
                "uri_icon TEXT, " +
                "uri_path TEXT, " +
                "version TEXT DEFAULT (0), " +
                "type TEXT, " +
                "time_created INTEGER, " +
                "external_is_new BOOLEAN DEFAULT (0), " +
                "internal_hidden BOOLEAN DEFAULT (0), " +
                "category_id LONG DEFAULT (-1), " +
                "settings_json TEXT ," +
                "l10n_json TEXT ," +
                "is_subscribe BOOLEAN DEFAULT (0), " +
                "is_cloud_downloaded BOOLEAN DEFAULT (0), " +
                "level INTEGER NOT NULL DEFAULT (0), " +
                "save_date INTEGER DEFAULT (0), " +
                "shop_type TEXT " +
                "); ")

        // Deleting a package row cascades to its puzzle rows. From those rows it cascades on to
        // puzzle_name, puzzle_description and puzzle_content_settings.
        db.execSQL("CREATE TABLE puzzle_info (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id_puzzle_info TEXT, " +
                "id_package_info INTEGER, " +
                "uri_icon TEXT, " +
                "uri_image TEXT, " +
                "last_date INTEGER, " +
                "time_viewed INTEGER DEFAULT(0), " +
                "is_subscribe BOOLEAN DEFAULT(0), " +
                "unlock_type INTEGER DEFAULT(-1), " +
                "time_created INTEGER DEFAULT(0), " +
                "position INTEGER DEFAULT(0), " +
                "FOREIGN KEY (id_package_info) REFERENCES package_info (id) " +
                "ON DELETE CASCADE " +
                ");")

        // Holds the picture items of a package, which cascade away with it. puzzle_id has no
        // foreign key; savePuzzlesFromPictures fills in puzzle ids after the puzzle rows exist.
        db.execSQL("CREATE TABLE puzzle_extra_info ( " +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id_package INTEGER, " +
                "full_url TEXT, " +
                "opened_preview_url TEXT, " +
                "image_url TEXT, " +
                "position INTEGER, " +
                "available_date INTEGER, " +
                "description TEXT, " +
                "lock_mode INTEGER, " +
                "image_code TEXT, " +
                "is_unlocked BOOLEAN DEFAULT (0), " +
                "unlocked_info TEXT, " +
                "puzzle_id INTEGER, " +
                "was_seen BOOLEAN DEFAULT (0), " +
                "FOREIGN KEY (id_package) REFERENCES package_info (id) ON DELETE CASCADE " +
                ");")

        db.execSQL(CompletenessTable.CREATE_TABLE)

        // Holds one localized name per package, one column per language code, keyed by the package
        // id and cascaded with it.
        db.execSQL(
                "CREATE TABLE package_name (" +
                        "id_package_info INTEGER, " +
                        "en TEXT, " +
                        "ru TEXT, " +
                        "de TEXT, " +
                        "es TEXT, " +
                        "pt TEXT, " +
                        "fr TEXT, " +
                        "it TEXT, " +
                        "tr TEXT, " +
                        "zh TEXT, " +
                        "ja TEXT, " +
                        "ko TEXT, " +

                        "PRIMARY KEY (id_package_info)" +
                        "FOREIGN KEY (id_package_info) REFERENCES package_info (id) " +
                        "ON DELETE CASCADE " +
                        ");")

        db.execSQL(
                "CREATE TABLE puzzle_name (" +
                        "id_puzzle_info INTEGER, " +
                        "en TEXT, " +
                        "ru TEXT, " +
                        "de TEXT, " +
                        "es TEXT, " +
                        "pt TEXT, " +
                        "fr TEXT, " +
                        "it TEXT, " +
                        "tr TEXT, " +
                        "zh TEXT, " +
                        "ja TEXT, " +
                        "ko TEXT, " +

                        "PRIMARY KEY (id_puzzle_info)" +
                        "FOREIGN KEY (id_puzzle_info) REFERENCES puzzle_info (id) " +
                        "ON DELETE CASCADE " +
                        ");")

        db.execSQL(
                "CREATE TABLE puzzle_description (" +
                        "id_puzzle_description INTEGER, " +
                        "en TEXT, " +
                        "ru TEXT, " +
                        "de TEXT, " +
                        "es TEXT, " +
                        "pt TEXT, " +
                        "fr TEXT, " +
                        "it TEXT, " +
                        "tr TEXT, " +
                        "zh TEXT, " +
                        "ja TEXT, " +
                        "ko TEXT, " +

                        "PRIMARY KEY (id_puzzle_description)" +
                        "FOREIGN KEY (id_puzzle_description) REFERENCES puzzle_info (id) " +
                        "ON DELETE CASCADE " +
                        ");")

        // identifier is the primary key. Removing a puzzle row sets id_puzzle_info to NULL instead
        // of deleting the social record.
        db.execSQL("CREATE TABLE social_puzzles ( " +
                "id_puzzle_info INTEGER, " +
                "id_package_info INTEGER, " +
                "user_id TEXT, " +
                "user TEXT, " +
                "puzzle_path TEXT, " +
                "identifier TEXT PRIMARY KEY, " +
                "network TEXT, " +
                "title TEXT, " +
                "liked BOOLEAN DEFAULT (0), " +
                "likes_count INTEGER, " +
                "comments_count INTEGER, " +
                "share_time INTEGER, " +
                "move_time INTEGER, " +
                "userinfo_country TEXT, " +
                "userinfo_name TEXT, " +
                "userinfo_platform TEXT, " +
                "masked_by_default INTEGER DEFAULT(0), " +
                "share_world BOOLEAN DEFAULT(1), " +
                "FOREIGN KEY (id_puzzle_info) REFERENCES puzzle_info (id) " +
                "ON DELETE SET NULL  " +
                "); ")
        // Stores feed membership. A puzzle can appear once per feed type and user, and
        // order_position gives its place in that feed.
        db.execSQL("CREATE TABLE social_feed (  " +
                "type INTEGER NOT NULL,  " +
                "user_id TEXT,  " +
                "puzzle_id TEXT NOT NULL,  " +
                "order_position INTEGER NOT NULL,  " +
                "PRIMARY KEY (type ,  user_id , puzzle_id ))")
        // Missions survive deletion of their package or puzzle; those references become NULL.
        db.execSQL("CREATE TABLE mission (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "mission_type INTEGER, " +
                "creation_time INTEGER, " +
                "creation_type INTEGER DEFAULT(-1), " +
                "duration INTEGER, " +
                "state INTEGER, " +
                "reward_type INTEGER, " +
                "reward_value INTEGER, " +
                "keys_reward INTEGER, " +
                "difficulty_type INTEGER, " +
                "target_amount INTEGER, " +
                "current_amount INTEGER, " +
                "game_progress_change INTEGER, " +
                "progress_change_amount INTEGER, " +
                "action_type INTEGER, " +
                "diff_level INTEGER, " +
                "fill_percentage INTEGER, " +
                "rotation INTEGER, " +
                "product_code TEXT, " +
                "is_ready_for_complete INTEGER, " +
                "waiting_restart INTEGER, " +
                "id_puzzle INTEGER, " +
                "id_package INTEGER, " +
                "pattern_type INTEGER DEFAULT(-1), " +
                "FOREIGN KEY (id_package) REFERENCES package_info(id) ON DELETE SET NULL, " +
                "FOREIGN KEY (id_puzzle) REFERENCES puzzle_info(id) ON DELETE SET NULL) ")
        // Checkpoints are deleted with their mission, and checkpoint rewards with their
        // checkpoint, through CASCADE.
        db.execSQL("CREATE TABLE mission_checkpoint (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "mission_id INTEGER, " +
                "value INTEGER, " +
                "FOREIGN KEY (mission_id) REFERENCES mission (id) ON DELETE CASCADE)")
        db.execSQL("CREATE TABLE mission_checkpoint_reward (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "checkpoint_id INTEGER, " +
                "type INTEGER, " +
                "value INTEGER, " +
                "FOREIGN KEY (checkpoint_id) REFERENCES mission_checkpoint (id) ON DELETE CASCADE)")
        db.execSQL(
                "CREATE TABLE puzzle_content_settings (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "id_puzzle_info INTEGER, " +
                        "path TEXT, " +
                        "version INTEGER DEFAULT(1), " +
                        "item_text_color INTEGER, " +
                        "item_preview_locked TEXT, " +
                        "available_date TEXT, " +
                        "description TEXT, " +

                        "FOREIGN KEY (id_puzzle_info) REFERENCES puzzle_info (id) " +
                        "ON DELETE CASCADE " +
                        ");")
        db.execSQL(
                "CREATE TABLE package_settings (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "id_package_info INTEGER, " +
                        "path TEXT, " +
                        "version INTEGER DEFAULT(1), " +
                        "pack_selector TEXT, " +
                        "pack_selector_highlighted TEXT, " +
                        "item_icon_unlocked TEXT, " +
                        "item_preview_locked TEXT, " +
                        "item_icon_locked TEXT, " +

                        "FOREIGN KEY (id_package_info) REFERENCES package_info (id) " +
                        "ON DELETE CASCADE " +
                        ");")

        // This table has no foreign key, so codes recorded here outlive deletion of the package
        // rows.
        db.execSQL("CREATE TABLE package_history ( id_package TEXT PRIMARY KEY, type TEXT );")

        // Seeds the packages supplied by initialPackagesProvider right after the tables exist,
        // before any caller can read them.
        savePackageInfosInTransaction(db, initialPackagesProvider.initialPackages)
    }

    /**
     * Saves every package in one transaction, so if any savePackageInfo throws, none are kept.
     * Called from onCreate, the version-29 data update and savePackageInfos.
     */
    private fun savePackageInfosInTransaction(db: SQLiteDatabase, packageInfos: List<PackageInfo2>) {
        try {
            db.beginTransaction()

            packageInfos.onEach { pack ->
                PackageInfoDao.savePackageInfo(db, pack)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }


    /**
     * Each pass runs step N, which takes the schema from version N to N + 1, in ascending order.
     * Upgrading from 30 to 37, for example, runs steps 30 through 36. A version with no case,
     * including any version at or above 38, reaches the else branch and throws
     * MissingMigrationException, so raising DATABASE_VERSION needs a matching case here.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Steps must run in ascending order, because each one expects the schema left by the
        // previous step. Equal old and new versions run no steps.
        for (version in (oldVersion until newVersion)) {
            when(version) {
                1 -> DatabaseMigrations.v2.forEach { db.execSQL(it) }
                2 -> db.execSQL(DatabaseMigrations.v3)
                3 -> DatabaseMigrations.v4.forEach { db.execSQL(it) }
                4 -> DatabaseMigrations.v5.forEach { db.execSQL(it) }
                5 -> {
                    DatabaseMigrations.v6.forEach { db.execSQL(it) }
                    // The data pass over existing rows runs after the v6 statements within the
                    // same step, so it sees the v6 schema.
                    DatabaseUpdater.removeExtraPicsFromNorsaTia(db)
                }
                6 -> DatabaseMigrations.v7.forEach { db.execSQL(it) }
                8 -> DatabaseMigrations.v9.forEach { db.execSQL(it) }
                9 -> db.execSQL(DatabaseMigrations.v10)
                10 -> DatabaseMigrations.v11.forEach { db.execSQL(it) }
                11 -> DatabaseMigrations.v12.forEach { db.execSQL(it) }
                7, 23, 24, 29, 37 -> {} // nothing to migrate
                12 -> db.execSQL(DatabaseMigrations.v13)
                13 -> DatabaseMigrations.v14.forEach { db.execSQL(it) }
                14 -> DatabaseMigrations.v15.forEach { db.execSQL(it) }
                15 -> DatabaseMigrations.v16.forEach { db.execSQL(it) }
                16 -> DatabaseMigrations.v17.forEach { db.execSQL(it) }
                17 -> db.execSQL(DatabaseMigrations.v18)
                18 -> DatabaseMigrations.v19.forEach { db.execSQL(it) }
                19 -> DatabaseMigrations.v20.forEach { db.execSQL(it) }
                // Points every puzzle of a TUTORIAL package at one bundled image path.
                20 -> db.execSQL("update puzzle_info set uri_image = 'tutorial/0000.jpg' where id_package_info in (select id from package_info where type = 'TUTORIAL') ; ")
                // Rebuilds uri_image for puzzles in INTERNAL packages as the package's uri_path, a
                // slash, the puzzle code and /image.jpg. For example, a package path p and puzzle
                // code 0001 give p/0001/image.jpg.
                21 -> db.execSQL("UPDATE puzzle_info SET uri_image = (   SELECT package_info.uri_path   FROM package_info   WHERE package_info.id = puzzle_info.id_package_info ) || \"/\" || id_puzzle_info || \"/image.jpg\" WHERE EXISTS (   SELECT 0     FROM package_info     WHERE package_info.id = puzzle_info.id_package_info AND            package_info.type = \"INTERNAL\" );")
                // Foreign keys are on from onConfigure, so deleting the TUTORIAL package rows also
                // deletes their puzzles and the rows that cascade from those puzzles.
                22 -> db.execSQL("delete from package_info where type = 'TUTORIAL' ; ")
                // Sets uri_image to null for every puzzle of an INTERNAL package, replacing the
                // paths written in step 21.
                25 -> db.execSQL("UPDATE puzzle_info SET uri_image = null WHERE EXISTS ( SELECT 1 FROM package_info WHERE package_info.id = puzzle_info.id_package_info AND package_info.type = \"INTERNAL\") ")
                26 -> DatabaseMigrations.v27.forEach { db.execSQL(it) }
                27 -> {
                    // The user_photos folder is resolved on the device at upgrade time, and its
                    // URI string is embedded in the v28 statements.
                    val internalPackageUri = Uri.fromFile(PackageFiles.newUserPackage("user_photos"))

                    DatabaseMigrations.v28(internalPackageUri.toString()).forEach {
                        db.execSQL(it)
                    }
                }
                28 -> DatabaseMigrations.v29.forEach { db.execSQL(it) }
                30 -> DatabaseMigrations.v31.forEach { db.execSQL(it) }
                31 -> DatabaseMigrations.v32.forEach { db.execSQL(it) }
                32 -> DatabaseMigrations.v33.forEach { db.execSQL(it) }
                33 -> DatabaseMigrations.v34.forEach { db.execSQL(it) }
                34 -> DatabaseMigrations.v35.forEach { db.execSQL(it) }
                35 -> {
                    // The product-pictures folder is resolved on the device at upgrade time, and
                    // its URI string is embedded in the v36 statements.
                    val uri = Uri.fromFile(PackageFiles.productPicturesPackage())

                    DatabaseMigrations.v36(uri.toString()).forEach {
                        db.execSQL(it)
                    }
                }
                36 -> DatabaseMigrations.v37().forEach {
                    db.execSQL(it)
                }
                else -> throw MissingMigrationException()
            }
        }
        // data updates that run after all schema migrations
        for (version in oldVersion until newVersion) {
            // Data updaters run only once the whole schema is current. Upgrading from 15 to 38,
            // for example, runs schema steps 15 to 37 first, then the updaters for 16, 17, 29 and
            // 37 in that order.
            when (version) {
                16 -> {
                    DatabaseUpdater.updatePackageSettings(db)
                    DatabaseUpdater.updatePuzzleContentSettings(db)
                }
                17 -> DatabaseUpdater.importSettingsJsonFiles(db)
                // Adds initial packages that older installs lack. The provider receives
                // findExistingCodes so it can test which codes this database already records.
                29 -> savePackageInfosInTransaction(
                    db,
                    initialPackagesProvider.getNewInitialPackages {
                        findExistingCodes(db, it)
                    }
                )
                // Moves the available dates of the one package code given here, using the literal
                // value passed as the second argument.
                37 -> DatabaseUpdater.shiftAvailableDates(db, "00003806", "2026-12-01")
            }
        }
    }

    override fun getInternalPackageIds(): List<String> {
        exceptionOnMainThread()
        synchronized(lock) {
            return PackageInfoDao.getPackageIds(database, PackageType.INTERNAL)
        }
    }

    /**
     * Applies only the search filter, restricted to INTERNAL packages.
     */
    override fun getInternalPackageInfos(searchStrategy: SearchFilter?): List<PackageInfo2> {
        exceptionOnMainThread()
        synchronized(lock) {
            return PackageInfoDao.getPackageInfos(database, null, null, searchStrategy, null, PackageType.INTERNAL)
        }
    }

    /**
     * Runs on Dispatchers.IO, so the main-thread check in the blocking call passes.
     */
    override suspend fun getInternalPackageInfosAsync(searchStrategy: SearchFilter?): List<PackageInfo2> =
        withContext(Dispatchers.IO) {
            getInternalPackageInfos(searchStrategy)
        }


    /**
     * Unlike most methods here, this method and findByPuzzleId run without taking the lock.
     */
    override fun isPuzzleFromPicture(puzzleId: Long): Boolean {
        exceptionOnMainThread()
        return PuzzleExtraInfoTable.hasNorsaTia(database, puzzleId)
    }

    override fun findByPuzzleId(pack: PackageInfo2, puzzleId: Long): PuzzlePictureItem? {
        exceptionOnMainThread()
        return PuzzleExtraInfoTable.findByPuzzleId(database, pack, puzzleId)
    }

    override fun getPictures(pack: PackageInfo2): List<PuzzlePictureItem> {
        exceptionOnMainThread()
        return synchronized(lock) {
            PuzzleExtraInfoTable.getAllForPackage(database, pack)
        }
    }

    override fun getSinglePuzzlesPackageInfo(): PackageInfo2 {
        exceptionOnMainThread()
        // The !! throws NullPointerException when no package has this code. The same holds for the
        // other fixed-code lookups below: user_photos, CommunityImages, ProductPictures, LevelsMap
        // and SecretPuzzles.
        return getPackageInfo("SingleImages")!!
    }

    override suspend fun getSinglePuzzlesPackageInfoAsync(): PackageInfo2 =
        withContext(Dispatchers.IO) {
        getSinglePuzzlesPackageInfo()
    }

    override fun getUserPhotoPackage(): PackageInfo2 {
        // This method has no main-thread check of its own; getPackageInfo(String) performs it.
        return getPackageInfo("user_photos")!!
    }

    override suspend fun getUserPhotoPackageAsync(): PackageInfo2 =
        withContext(Dispatchers.IO) {
            getUserPhotoPackage()
        }

    override fun getCommunityPackageInfo(): PackageInfo2 {
        exceptionOnMainThread()
        return getPackageInfo("CommunityImages")!!
    }

    override suspend fun getProductPicturesPackage(): PackageInfo2 =
        withContext(Dispatchers.IO) {
            return@withContext getPackageInfo("ProductPictures")!!
        }

    override fun allChangedPicturesWasSeen(pictures: List<PuzzlePictureItem>) {
        exceptionOnMainThread()
        synchronized(lock) {
            PuzzleExtraInfoTable.markAsSeen(database, pictures)
        }
    }

    override fun unlock(puzzleIdBd: Long, packId: String, imageCode: String, askInfo: UnlockInfo) {
        exceptionOnMainThread()
        synchronized(lock) {
            // Serializes askInfo with the shared Gson instance. markUnlocked stores the JSON on
            // the extra-info row for puzzleIdBd.
            val json = GsonProvider.gson.toJson(askInfo)
            PuzzleExtraInfoTable.markUnlocked(database, puzzleIdBd, json)
        }
    }

    override fun getAllAvaildableAndNotChangedDailyPictures(): List<PuzzlePictureItem> {
        exceptionOnMainThread()
        return synchronized(lock) {
            PuzzleExtraInfoTable.getUnseenAvailable(database)
        }
    }

    override fun getRandomUnsolvedPuzzleInProgress(vararg typePackages: PackageType): Puzzle? {
        exceptionOnMainThread()
        synchronized(lock) {
            // A returned id of 0 or less means no match and yields null. A positive id is loaded
            // through getNorsaTia, which takes the lock again.
            val puzzleId = NorsaTiaTable.getRandomUnsolvedPuzzleInProgress(database, *typePackages)

            return when {
                puzzleId > 0 -> getNorsaTia(puzzleId)
                else -> null
            }
        }
    }

    override suspend fun getRandomUnsolvedPuzzleInProgressAsync(typePackages: Array<PackageType>): Puzzle? =
        withContext(Dispatchers.IO) {
            getRandomUnsolvedPuzzleInProgress(*typePackages)
        }

    override fun getLastPlayedPuzzleIcon(type: PackageType): Uri? {
        exceptionOnMainThread()
        return synchronized(lock) {
            NorsaTiaTable.getLastPlayedPuzzleIcon(database, type)
        }
    }

    override fun getLastPlayedDifficulty(): Difficulty? {
        exceptionOnMainThread()

        return synchronized(lock) {
            CompletenessTable.getLastPlayedDifficulty(database)
        }
    }

    override fun isAnyPuzzleLaunched(): Boolean {
        exceptionOnMainThread()
        synchronized(lock) {
            return NorsaTiaTable.getLaunchedPuzzlesCount(database) > 0
        }
    }

    override fun getRandomPuzzle(packageTypes: List<PackageType>?, categoryStrategy: CategoryFilter?, subscribeStrategy: SubscribeFilter?, completenessStrategy: SubRequest2?, idStrategy: IdFilter?): Puzzle? {
        // Random ordering is the only difference from calling getPuzzle directly.
        return getPuzzle(packageTypes, categoryStrategy, subscribeStrategy, completenessStrategy, idStrategy,RandomOrderStrategy())
    }

    override fun getRandomPuzzle(packageTypes: List<PackageType>?, categoryStrategy: CategoryFilter?, subscribeStrategy: SubscribeFilter?, completenessStrategy: SubRequest2?): Puzzle? {
        return getRandomPuzzle(packageTypes, categoryStrategy, subscribeStrategy, completenessStrategy, null)
    }

    override fun getPuzzle(packageTypes: List<PackageType>?, categoryStrategy: CategoryFilter?, subscribeStrategy: SubscribeFilter?, completenessStrategy: SubRequest2?, idStrategy: IdFilter?, orderStrategy: OrderStrategy?): Puzzle? {
        exceptionOnMainThread()
        synchronized(lock) {
            // getPuzzleId applies each non-null filter and the order strategy to pick one id. An
            // id of 0 or less means no match, as in the other lookups.
            val puzzleId = getPuzzleId(database, packageTypes, categoryStrategy, subscribeStrategy, completenessStrategy, idStrategy, orderStrategy)

            return when{
                puzzleId > 0 -> getNorsaTia(puzzleId)
                else -> null
            }
        }
    }

    override suspend fun getRandomPuzzleAsync(packageTypes: List<PackageType>?, categoryStrategy: CategoryFilter?, subscribeStrategy: SubscribeFilter?, completenessStrategy: SubRequest2?): Puzzle? =
        withContext (Dispatchers.IO) {
            getRandomPuzzle(packageTypes, categoryStrategy, subscribeStrategy, completenessStrategy)
        }

    override suspend fun getPuzzleAsync(packageTypes: List<PackageType>?, categoryStrategy: CategoryFilter?, subscribeStrategy: SubscribeFilter?, completenessStrategy: SubRequest2?, idStrategy: IdFilter?, orderStrategy: OrderStrategy?): Puzzle? =
        withContext (Dispatchers.IO) {
            getPuzzle(packageTypes, categoryStrategy, subscribeStrategy, completenessStrategy, idStrategy, orderStrategy)
        }

    /**
     * Uses the completed-puzzles sub-request with unsolved ordering and leaves every other filter
     * null.
     */
    override suspend fun getLastUnsolvedPuzzle(): Puzzle? = withContext(Dispatchers.IO) {
            getPuzzle(
                null,
                null,
                null,
                CompletedPuzzlesSubRequest(),
                null,
                UnsolvedOrderStrategy()
            )
        }

    override fun getPuzzleCompleteness(puzzleId: Long): NorsaTia {
        exceptionOnMainThread()
        return synchronized(lock) {
            CompletenessTable.getPuzzleCompleteness(database, puzzleId)
        }
    }

    override fun getPuzzleForAutoDelete(): Puzzle? {
        exceptionOnMainThread()
        synchronized(lock) {
            // Follows the same rule: an id of 0 or less gives null, and a positive id is loaded
            // through getNorsaTia.
            val puzzleId = NorsaTiaTable.getPuzzleIdForAutoDelete(database)

            return when {
                puzzleId > 0 -> getNorsaTia(puzzleId)
                else -> null
            }
        }
    }

    override fun updatePuzzleLastDateCompletable(norsaTia: Puzzle, date: Date): Completable {
       // Nothing runs until subscription. The in-memory lastDate is set before the row is written,
       // so it changes even if the write then throws. savePuzzleLastDate applies the main-thread
       // check and the lock.
       return Completable.create {
            norsaTia.lastDate = date
            savePuzzleLastDate(norsaTia)
            it.onComplete()
        }
    }

    override fun updateMission(mission: Mission2) {
        exceptionOnMainThread()
        synchronized(lock) {
            MissionDao.update(database, mission)
        }
    }

    override suspend fun resetMissionsGameProgress() {
        withContext(Dispatchers.IO) {
            // This runs on an IO thread inside withContext, so the check passes.
            exceptionOnMainThread()
            synchronized(lock) {
                MissionDao.resetGameProgress(database)
            }
        }
    }

    override suspend fun resetMissionPuzzle(mission: DifficultyAmountMission) {
        withContext(Dispatchers.IO) {
            exceptionOnMainThread()
            synchronized(lock) {
                MissionDao.resetPuzzle(database, mission)
            }
        }
    }

    override fun insertMissions(missions: List<Mission2>) {
        exceptionOnMainThread()
        synchronized(lock) {
            // Inserts all missions in one transaction, so a failure in any insert rolls back the
            // whole batch.
            val db = database
            db.beginTransaction()
            try {
                missions.forEach { MissionDao.insert(db, it) }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    override fun replaceMissions(missionsForReplace: List<Pair2<Mission2, Mission2>>): Boolean {
        exceptionOnMainThread()
        synchronized(lock) {
            val db = database
            // Each pair deletes the old mission by id and inserts the new one. If a delete removes
            // no row, the early return skips setTransactionSuccessful, and the finally block rolls
            // back every replacement made so far in this call. With pairs A, B and C where B's
            // delete removes 0 rows, A's replacement is undone and false is returned.
            db.beginTransaction()
            try {
                missionsForReplace.forEach { pair ->
                    val missionToDelete = pair.first
                    val missionToAdd = pair.second
                    // deleteMission and insertMission take the same lock again and use the same
                    // connection, so their writes join this transaction.
                    val deletedRowsAmount = deleteMission(missionToDelete.id)
                    when {
                        // A null replacement mission throws at !!, and that throw also rolls back
                        // the batch.
                        deletedRowsAmount >= 1 -> insertMission(missionToAdd!!)
                        else -> return false
                    }
                }
                db.setTransactionSuccessful()
                return true
            } finally {
                db.endTransaction()
            }
        }
    }

    override fun savePuzzleCompleteness(completenessList: List<NorsaTia>) {
        exceptionOnMainThread()
        synchronized(lock) {
            // There is no transaction; each entry is written on its own. A constraint violation is
            // logged and that entry skipped. Any other exception stops the loop, leaving earlier
            // entries saved.
            completenessList.forEach {
                try {
                    CompletenessTable.savePuzzleCompleteness(database, it)
                } catch (ex: SQLiteConstraintException) {
                    Timber.d(ex)
                }
            }
        }
    }

    override fun getSoPuzzleCount(): Int {
        exceptionOnMainThread()
        synchronized(lock) {
            return SoPuzzleDao.getCount(database)
        }
    }

    override suspend fun getSoPuzzle(identifier: String): SoPuzzle? = withContext(Dispatchers.IO) {
        exceptionOnMainThread()
        synchronized(lock) {
            SoPuzzleDao.getSoPuzzle(database, identifier)
        }
    }

    override fun getDownloadedSoPuzzles(): List<SoPuzzle> {
        exceptionOnMainThread()
        synchronized(lock) {
            // Null entries returned by the DAO are dropped.
            return SoPuzzleDao.getDownloadedPuzzles(database).filterNotNull()
        }
    }

    override fun saveSoPuzzles(puzzles: List<SoPuzzle>) {
        exceptionOnMainThread()
        synchronized(lock) {
            val db = database
            // Saves all puzzles in one transaction, so one failure keeps none of them.
            try {
                db.beginTransaction()
                puzzles.forEach {
                    SoPuzzleDao.saveSoPuzzle(db, it)
                }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    override fun getSoPuzzle(norsaTiaId: Long): SoPuzzle? {
        exceptionOnMainThread()
        synchronized(lock) {
            return SoPuzzleDao.getSoPuzzle(database, norsaTiaId)
        }
    }

    override fun updateSoPuzzles(puzzles: List<SoPuzzle>) {
        exceptionOnMainThread()
        synchronized(lock) {
            val db = database
            try {
                db.beginTransaction()
                puzzles.forEach {
                    SoPuzzleDao.updateSoPuzzle(db, it)
                }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    override suspend fun getSoPuzzles(
        feedType: FeedType,
        userId: String?,
        offset: Int,
        limit: Int
    ): List<SoPuzzle>? = withContext(Dispatchers.IO) {
        exceptionOnMainThread()
        synchronized(lock) {
            // offset and limit page through the feed. Null entries are dropped, so the list
            // returned is not null despite the nullable return type.
            SoPuzzleDao.getSoPuzzle(
                database,
                feedType,
                userId,
                offset,
                limit
            ).filterNotNull()
        }
    }

    override suspend fun deleteSoPuzzleFromFeed(feedType: FeedType, soPuzzleIds: List<String>) {
        withContext(Dispatchers.IO) {
            exceptionOnMainThread()
            synchronized(lock) {
                // Issues one delete per identifier with no transaction, so a failure midway keeps
                // the earlier deletions.
                for (soPuzzleId in soPuzzleIds) {
                    SocialFeedTable.delete(database, feedType.code, soPuzzleId)
                }
            }
        }
    }

    override suspend fun saveSocialFeed(clearFeed: Boolean, feedType: FeedType, userId: String?, puzzles: List<SoPuzzle>, order: List<FeedOrder>) {
        return withContext(Dispatchers.IO) {
            exceptionOnMainThread()
            synchronized(lock) {
                val db = database
                try {
                    db.beginTransaction()
                    // Clearing the feed, saving the puzzles and writing the order rows commit
                    // together. With clearFeed false, the new order rows are written on top of the
                    // feed's existing rows.
                    if (clearFeed) {
                        SocialFeedTable.deleteAll(db, feedType.code)
                    }
                    puzzles.forEach {
                        SoPuzzleDao.saveSoPuzzle(db, it)
                    }
                    order.forEach { SocialFeedTable.save(db, feedType.code, userId, it.identifier, it.order) }
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
        }
    }

    override fun deleteSoPuzzleProgress(puzzle: SoPuzzle) {
        exceptionOnMainThread()
        // Does nothing when completeness is null. Otherwise it deletes the puzzle row whose id is
        // norsaTiaId.
        if (puzzle.completeness != null) {
            deleteNorsaTia(puzzle.norsaTiaId)
        }
    }

    override fun deleteSoPuzzleProgress(list: List<SoPuzzle>) {
        for (puzzle in list) {
            deleteSoPuzzleProgress(puzzle)
        }
    }

    override fun getCompletedPuzzlesCount(vararg types: PackageType): Int {
        exceptionOnMainThread()
        return synchronized(lock) {
            CompletenessTable.getCompletedPuzzlesCount(database, *types)
        }
    }

    override fun getCompletedPuzzlesCountExcludePackageTypes(vararg excludeTypes: PackageType): Int {
        // Starts from every PackageType and removes the excluded ones. Excluding TUTORIAL counts
        // all other types, and an empty exclusion counts every type.
        val packageTypes = PackageType.values().toMutableSet()
        packageTypes.removeAll(excludeTypes.toSet())
        return getCompletedPuzzlesCount(*packageTypes.toTypedArray())
    }

    override fun getCompletedPuzzlesCountExcludeTutorial(): Int =
        getCompletedPuzzlesCountExcludePackageTypes(PackageType.TUTORIAL)

    override suspend fun getCompletedPuzzlesCountExcludeTutorialAsync() =
        withContext(Dispatchers.IO) {
            getCompletedPuzzlesCountExcludeTutorial()
        }

    override fun savePuzzleTimeViewed(norsaTia: Puzzle) {
        exceptionOnMainThread()
        synchronized(lock) {
            NorsaTiaTable.saveTimeViewed(database, norsaTia.id, norsaTia.timeViewed)
        }
    }

    override fun getPackageInfoMaybe(packageId: String): Maybe<PackageInfo2> =
        Maybe.create {
            exceptionOnMainThread()
            synchronized(lock) {
                val pack = PackageInfoDao.getPackageInfo(database, packageId)
                // it::onSuccess returns Unit, so onComplete runs only when no package was found.
                pack?.let(it::onSuccess) ?: it.onComplete()
            }
        }

    override fun getPackIdbyPath(path: String): Long {
        exceptionOnMainThread()
        // Runs without the lock.
        return PackageInfoDao.getPackIdbyPath(database, path)
    }


    private fun savePuzzlesFromPictures(db: SQLiteDatabase, pack: PackageInfo2) {
        val puzzles = ArrayList<Puzzle>()
        // Reads the pictures back from the database so they carry the row ids that insertAll
        // assigned. Each picture becomes a puzzle through PuzzleFactory, and a null result from
        // the factory throws at !!.
        val items = PuzzleExtraInfoTable.getAllForPackage(db, pack)
        items.forEach {
            val puzzle = PuzzleFactory.createFromPictureInfo(pack, it)
            puzzles.add(puzzle!!)
        }
        // The idMap returned by the puzzle save lets updatePuzzleIds link each picture row to the
        // puzzle built from it.
        val idMap = NorsaTiaTable.savePuzzleInfos(db, puzzles)
        PuzzleExtraInfoTable.updatePuzzleIds(db, items, idMap)
    }

    private fun savePackagePictures(db: SQLiteDatabase, pictures: List<PuzzlePictureItem>, packageId: Long) {
        PuzzleExtraInfoTable.insertAll(db, pictures, packageId)
    }

    override fun getPackageInfo(packageId: Long): PackageInfo2? {
        exceptionOnMainThread()
        synchronized(lock) {
            return PackageInfoDao.getPackageInfo(database, packageId)
        }
    }

    override fun getPackageInfo(packageId: String?): PackageInfo2? {
        exceptionOnMainThread()
        synchronized(lock) {
            return PackageInfoDao.getPackageInfo(database, packageId)
        }
    }


    override fun getPackageInfo(
        completenessStrategy: SubRequest?,
        page: Page?,
        categoryStrategy: CategoryFilter?,
        joinStrategy: JoinStrategy?,
        orderStrategy: OrderStrategy?,
        shopTypeStrategy: ShopTypeStrategy?,
        vararg typePackages: PackageType
    ): List<PackageInfo2> {
        exceptionOnMainThread()
        synchronized(lock) {
            // The DAO's argument order differs from this method's: a null search filter sits
            // third, and page moves to just before the package types.
            return PackageInfoDao.getPackageInfos(
                database,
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

    override suspend fun getPackageInfoAsync(
        completenessStrategy: SubRequest?,
        page: Page?,
        categoryStrategy: CategoryFilter?,
        joinStrategy: JoinStrategy?,
        orderStrategy: OrderStrategy?,
        shopTypeStrategy: ShopTypeStrategy?,
        typePackages: Array<PackageType>
    ): List<PackageInfo2> = withContext(Dispatchers.IO) {
            // The array is spread back into the vararg parameter.
            return@withContext getPackageInfo(
                completenessStrategy = completenessStrategy,
                page = page,
                categoryStrategy = categoryStrategy,
                joinStrategy = joinStrategy,
                orderStrategy = orderStrategy,
                shopTypeStrategy = shopTypeStrategy,
                typePackages = *typePackages
            )
        }
    override fun getPackagesInfo(ids: List<String>): List<PackageInfo2> {
        exceptionOnMainThread()
        // Looks up each code under a single lock and keeps the input order. An unknown code throws
        // at !!.
        val packages = ArrayList<PackageInfo2>()
        synchronized(lock) {
            for (packageId in ids) {
                packages.add(PackageInfoDao.getPackageInfo(database, packageId)!!)
            }
        }
        return packages
    }

    override fun getPackageInfos(): List<PackageInfo2> {
        exceptionOnMainThread()
        synchronized(lock) {
            return PackageInfoDao.getPackageInfos(database)
        }
    }

    override fun getPackageInfos(vararg typePackages: PackageType): List<PackageInfo2> {
        exceptionOnMainThread()
        synchronized(lock) {
            return PackageInfoDao.getPackageInfos(database, *typePackages)
        }
    }

    override suspend fun getPackageInfosAsync(typePackages: Array<PackageType>) =
        withContext(Dispatchers.IO) {
            getPackageInfos(*typePackages)
        }

    override fun getPackageInfos(categoryId: Int): HashMap<String, PackageInfo2> {
        exceptionOnMainThread()
        synchronized(lock) {
            return PackageInfoDao.getPackageInfos(database, categoryId)
        }
    }

    override fun getPackageIds(type: PackageType?): List<String>  {
        exceptionOnMainThread()
        synchronized(lock) {
            return PackageInfoDao.getPackageIds(database, type)
        }
    }

    override fun getPackageIds(type: PackageType?, searchStrategy: SearchFilter?): List<String> {
        exceptionOnMainThread()
        synchronized(lock) {
            return PackageInfoDao.getPackageIds(database, type, searchStrategy)
        }
    }

    override suspend fun getPackageIdsAsync(type: PackageType?) = withContext(Dispatchers.IO) {
        getPackageIds(type)
    }

    override suspend fun getStartedPuzzles(): List<Puzzle> = withContext(Dispatchers.IO) {
        exceptionOnMainThread()
        // Only these six package types are searched.
        val typePackages = mutableListOf(PackageType.INTERNAL,
            PackageType.EXTERNAL,
            PackageType.USER,
            PackageType.LEVELS_MAP,
            PackageType.SINGLE_PUZZLES,
            PackageType.PRODUCT_PICTURES
        )

        val result = synchronized(lock) {
            return@synchronized PackageInfoDao.getPackagesWithInProgressPuzzles(
                database,
                typePackages)
        }
        val allPuzzles = ArrayList<Puzzle>()
        // Filtering runs after the lock is released. A puzzle is kept if any of its completeness
        // entries is in progress: a pack with puzzle A (one entry in progress) and puzzle B (none
        // in progress) contributes only A.
        result.forEach { pack ->
            pack.puzzles.forEach { puzzle ->
                puzzle.completeness.getCompleteness().find { it.isInProgress }?.let { allPuzzles.add(puzzle) }
            }
        }
        allPuzzles
    }

    override fun getPatternTypeCompletenessCount(patternType: PatternType): Int {
        val patternTypesCompletenessCount = getPatternTypesCompletenessCount(listOf(patternType))
        // A pattern type missing from the returned map counts as 0.
        return patternTypesCompletenessCount[patternType] ?: 0
    }

    override fun getPatternTypesCompletenessCount(patternTypes: List<PatternType>): Map<PatternType, Int> {
        exceptionOnMainThread()
        return synchronized(lock) {
            CompletenessTable.getPatternTypesCompletenessCount(database, patternTypes)
        }
    }

    override fun getCompletedPuzzlesWithRotationCount(
        rotation: Boolean,
        vararg types: PackageType
    ): Int {
        exceptionOnMainThread()
        return synchronized(lock) {
            // Only the rotation flag and the package types filter here; the two nulls leave the
            // other conditions unset.
            CompletenessTable.getCompletedPuzzlesCount(
                database,
                null,
                null,
                rotation,
                *types
            )
        }
    }

    override suspend fun getCompletedPuzzlesWithRotationCountAsync(rotation: Boolean, vararg types: PackageType) =
        withContext(Dispatchers.IO) {
            getCompletedPuzzlesWithRotationCount(rotation, *types)
        }

    override fun getCompletedPuzzlesCount(difficulty: Difficulty, vararg types: PackageType): Int {
        exceptionOnMainThread()
        return synchronized(lock) {
            return@synchronized CompletenessTable.getCompletedPuzzlesCount(
                database,
                difficulty,
                *types
            )
        }
    }
    override suspend fun getCompletedPuzzlesCountAsync(types: Array<PackageType>): Int {
        return withContext(Dispatchers.IO) {
            getCompletedPuzzlesCount(*types)
        }
    }

    override fun getCompletedPuzzlesCountAtDifficulties(difficulties: List<DifficultyLevel>): Int {
        exceptionOnMainThread()
        synchronized(lock) {
            return CompletenessTable.getCompletedPuzzlesCountAtDifficulties(
                database,
                difficulties
            )
        }
    }

    override fun getNorsaTia(packageId: Long, puzzleId: Long): Puzzle? {
        exceptionOnMainThread()
        // Loads the whole package under the lock, then scans its puzzles outside the lock. Returns
        // null when the package is missing or holds no puzzle with this id.
        val pack = synchronized(lock) {
            PackageInfoDao.getPackageInfo(database, packageId)
        }
        pack?.puzzles?.forEach { puzzle ->
            if (puzzle.id == puzzleId) {
                return puzzle
            }
        }
        return null
    }

    override suspend fun getNorsaTiaAsync(packageId: Long, puzzleId: Long) =
        withContext(Dispatchers.IO) {
            getNorsaTia(packageId, puzzleId)
        }

    /**
     * A package id of 0 or less from NorsaTiaTable means the puzzle row was not found. The
     * nested getNorsaTia takes the lock again.
     */
    @Deprecated(message = "use getNorsaTiaAsync")
    override fun getNorsaTia(puzzleId: Long): Puzzle? {
        exceptionOnMainThread()
        return synchronized(lock) {
            val packageId = NorsaTiaTable.getPackageId(database, puzzleId)
            return when {
                packageId > 0 -> getNorsaTia(packageId, puzzleId)
                else -> null
            }
        }
    }

    override fun getNorsaTiaSingle(puzzleId: Long): Single<Puzzle> =
        Single.create {
            // A missing puzzle throws at !!, and Single.create delivers that throw as onError.
            it.onSuccess(getNorsaTia(puzzleId)!!)
        }

    @Deprecated(message = "use getNorsaTiaAsync")
    override fun getNorsaTia(packageId: String, puzzleId: String): Puzzle? {
        exceptionOnMainThread()
        val pack = synchronized(lock) {
            PackageInfoDao.getPackageInfo(database, packageId)
        }

        // Matches on the puzzle's string code, not on its numeric id.
        return pack?.puzzles?.find { it.getPuzzleId() == puzzleId }
    }

    override suspend fun getNorsaTiaAsync(packageId: String, puzzleId: String) =
        withContext(Dispatchers.IO) {
            getNorsaTia(packageId, puzzleId)
        }

    override suspend fun getLevelsMapPackageInfo(): PackageInfo2 {
        // Suspends through getPackageInfoAsync, and !! throws when the LevelsMap package is
        // absent.
        return getPackageInfoAsync("LevelsMap")!!
    }


    override suspend fun getPuzzleInfos(packageId: String, puzzleIds: List<String>): List<Puzzle> {
        return withContext(Dispatchers.IO) {
            exceptionOnMainThread()
            val pack = synchronized(lock) {
                // The DAO loads the package limited to the requested puzzle codes. A missing
                // package gives an empty list.
                PackageInfoDao.getPackageInfo(database, packageId, puzzleIds)
            }
            pack?.puzzles ?: listOf()
        }
    }

    override fun getPuzzlesCount(categoryId: Int): Int {
        exceptionOnMainThread()
        synchronized(lock) {
            return NorsaTiaTable.getPuzzlesCount(database, CategoryIdFilter(categoryId), null, null)
        }
    }

    override fun getSecretNorsaTia(puzzleId: Long): Puzzle {
        exceptionOnMainThread()
        // Makes two lookups: the SecretPuzzles package, then the puzzle within it. Either one
        // missing throws at !!.
        return getNorsaTia(getSecretPuzzlesPackageInfo().id, puzzleId)!!
    }

    override fun getSecretPuzzlesPackageInfo(): PackageInfo2 {
        exceptionOnMainThread()
        return getPackageInfo("SecretPuzzles")!!
    }

    override fun getPuzzlesCount(completenessStrategy: SubRequest2?, vararg typePackages: PackageType): Int {
        exceptionOnMainThread()
        synchronized(lock) {
            return NorsaTiaTable.getPuzzlesCount(database, null, completenessStrategy, null, *typePackages)
        }
    }

    override fun getPuzzlesCount(vararg types: PackageType): Int {
        exceptionOnMainThread()
        synchronized(lock) {
            return NorsaTiaTable.getPuzzlesCount(database, null, null, null, *types)
        }
    }

    override fun getDailyPuzzlesCount(completenessStrategy: SubRequest2?, extraPictureStrategy: SqlCondition?): Int {
        exceptionOnMainThread()
        synchronized(lock) {
            // category of the daily puzzles
            return NorsaTiaTable.getPuzzlesCount(
                database, CategoryIdFilter(19),
                completenessStrategy,
                extraPictureStrategy
            )
        }
    }

    override fun getCompletedPackagesCount(vararg types: PackageType): Int {
        exceptionOnMainThread()
        return synchronized(lock) {
            PackageInfoDao.getCompletedPackagesCount(database, null, null,null, *types)
        }
    }

    override fun getCompletedPackagesCount(categoryId: Int): Int {
        exceptionOnMainThread()
        return synchronized(lock) {
            // Counts only EXTERNAL packages in the given category.
            PackageInfoDao.getCompletedPackagesCount(database, CategoryIdFilter(categoryId), null ,null,PackageType.EXTERNAL)
        }
    }

    override fun getCompletedPackagesCount(categoryStrategy: CategoryFilter?, extraPictureStrategy: SqlCondition?, shopTypeStrategy: ShopTypeStrategy?, vararg types: PackageType): Int {
        exceptionOnMainThread()
        synchronized(lock) {
            return PackageInfoDao.getCompletedPackagesCount(
                database,
                categoryStrategy,
                extraPictureStrategy,
                shopTypeStrategy,
                *types
            )
        }
    }

    override fun getCompletedDailyPackagesCount(strategy: SqlCondition): Int {
        exceptionOnMainThread()
        synchronized(lock) {
            // category of the daily puzzles
            return PackageInfoDao.getCompletedPackagesCount(
                database,
                CategoryIdFilter(19),
                strategy,
                null,
                PackageType.EXTERNAL
            )
        }
    }

    override fun getMissions(includeWaitingRestart: Boolean, rewardCalculator: RewardCalculator): List<Mission2> {
        exceptionOnMainThread()
        synchronized(lock) {
            return MissionDao.getMissions(database, includeWaitingRestart, rewardCalculator)
        }
    }

    override suspend fun getNorsaTiaAsync(puzzleId: Long): Puzzle? =
        withContext(Dispatchers.IO) {
            getNorsaTia(puzzleId)
        }

    override suspend fun getPackageInfoAsync(packageId: String): PackageInfo2? =
        withContext(Dispatchers.IO) {
            getPackageInfo(packageId)
        }

    override suspend fun getPackageInfoAsync(packageId: Long): PackageInfo2? =
        withContext(Dispatchers.IO) {
            getPackageInfo(packageId)
        }

    override fun getPackageInfoMaybe(packageId: Long): Maybe<PackageInfo2> =
        Maybe.create {
            exceptionOnMainThread()
            synchronized(lock) {
                val pack = PackageInfoDao.getPackageInfo(database, packageId)
                pack?.let(it::onSuccess) ?: it.onComplete()
            }
        }


    override suspend fun getTutorialPuzzle(): Puzzle? {
        val tutorialPackageId = "tutorial"
        val puzzleId = "0000"

        // Looks the puzzle up by string codes through getNorsaTiaAsync(String, String), and
        // returns null if the package or the puzzle code is absent.
        return getNorsaTiaAsync(tutorialPackageId, puzzleId)
    }


    override fun getPackagesCount(categoryId: Long): Int {
        exceptionOnMainThread()
        synchronized(lock) {
            return PackageInfoDao.getCount(database, categoryId)
        }
    }
    override fun getPackageId(packageId: String): Long {
        exceptionOnMainThread()
        synchronized(lock) {
            return PackageInfoDao.getPackageId(database, packageId)
        }
    }

    override suspend fun getPackageIdAsync(packageId: String): Long =
        withContext(Dispatchers.IO) {
            return@withContext getPackageId(packageId)
        }

    override fun isPackageExist(packageId: String): Boolean {
        exceptionOnMainThread()
        return synchronized(lock) {
            PackageInfoDao.isExist(database, packageId)
        }
    }

    override suspend fun isPackageExistAsync(packageId: String) =
        withContext(Dispatchers.IO) {
            isPackageExist(packageId)
        }

    override fun existInHistory(packageCode: String): Boolean {
        exceptionOnMainThread()
        return synchronized(lock) {
            isPackageInHistory(database, packageCode)
        }
    }

    override fun existInHistory(packageCodes: List<String>): List<String> {
        exceptionOnMainThread()
        return synchronized(lock) {
            findExistingCodes(database, packageCodes)
        }
    }

    override fun saveNorsaTia(norsaTia: Puzzle): Long {
        exceptionOnMainThread()
        return synchronized(lock) {
            val db = database
            try {
                db.beginTransaction()
                // The id produced inside the transaction is returned once the transaction has been
                // committed.
                val id = NorsaTiaTable.saveNorsaTia(
                    db,
                    norsaTia
                )
                db.setTransactionSuccessful()
                id
            } finally {
                db.endTransaction()
            }
        }
    }

    override fun savePuzzleImage(norsaTia: Puzzle): Boolean {
        exceptionOnMainThread()
        return synchronized(lock) {
            // Returns true when at least one row was updated.
            NorsaTiaTable.savePuzzleImage(database, norsaTia.id, norsaTia.image) > 0
        }
    }

    private fun savePuzzleLastDate(norsaTia: Puzzle) {
        exceptionOnMainThread()
        synchronized(lock) {
            NorsaTiaTable.savePuzzleLastDate(database, norsaTia.id, norsaTia.lastDate)
        }
    }

    override fun savePackageInfoWithPictures(packageInfo: PackageInfo2, pictures: List<PuzzlePictureItem>) {
        exceptionOnMainThread()
        synchronized(lock) {
            val db = database
            try {
                db.beginTransaction()
                // savePackageInfo must leave packageInfo.id set, because the picture rows are
                // keyed by it in the next step.
                PackageInfoDao.savePackageInfo(db, packageInfo)
                // Empty pictures save only the package row. Otherwise the pictures are saved
                // before the puzzles built from them, all in this one transaction.
                if (!pictures.isEmpty()) {
                    savePackagePictures(db, pictures, packageInfo.id)
                    savePuzzlesFromPictures(db, packageInfo)
                }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    override fun savePackageInfo(packageInfo: PackageInfo2) {
        exceptionOnMainThread()
        synchronized(lock) {
            val db = database
            try {
                db.beginTransaction()
                PackageInfoDao.savePackageInfo(db, packageInfo)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    override fun savePackageInfos(packageInfos: List<PackageInfo2>) {
        exceptionOnMainThread()
        synchronized(lock) {
            // Uses the same helper as onCreate, so the batch is saved all-or-nothing.
            savePackageInfosInTransaction(database, packageInfos)
        }
    }

    override suspend fun savePackageInfoAsync(packageInfo: PackageInfo2) = withContext(Dispatchers.IO) {
        savePackageInfo(packageInfo)
    }

    override fun savePuzzleCompleteness(idNorsaTia: Long, completeness: NorsaTia.Completeness) {
        exceptionOnMainThread()
        synchronized(lock) {
            // Unlike the list overload, this call does not catch constraint exceptions.
            CompletenessTable.savePuzzleCompleteness(database, idNorsaTia, completeness)
        }
    }

    override fun savePuzzleCompleteness(completeness: NorsaTia) {
        exceptionOnMainThread()
        synchronized(lock) {
            CompletenessTable.savePuzzleCompleteness(database, completeness)
        }
    }

    override suspend fun savePuzzleCompletenessAsync(completeness: NorsaTia) {
        withContext(Dispatchers.IO) {
            savePuzzleCompleteness(completeness)
        }
    }

    override suspend fun savePuzzleCompletenessAsync(idNorsaTia: Long, completeness: NorsaTia.Completeness) {
        withContext(Dispatchers.IO) {
            savePuzzleCompleteness(idNorsaTia, completeness)
        }
    }

    override suspend fun savePuzzleCompletenessAsync(completenessList: List<NorsaTia>) {
        withContext(Dispatchers.IO) {
            savePuzzleCompleteness(completenessList)
        }
    }

    override fun setIsCloudDownloaded(packageInfo: ShopPackage, isCloudDownloaded: Boolean) {
        exceptionOnMainThread()
        synchronized(lock) {
            // The object changes before the row is written, so if the write throws, the object
            // still holds the new flag.
            packageInfo.setIsCloudDownloaded(isCloudDownloaded)
            PackageInfoDao.setIsCloudDownloaded(database, packageInfo, isCloudDownloaded)
        }
    }

    /**
     * The row is cleared before the object, so a failing delete leaves norsaTia.image unchanged.
     */
    override fun deletePuzzleImage(norsaTia: Puzzle) {
        exceptionOnMainThread()
        synchronized(lock) {
            NorsaTiaTable.deletePuzzleImage(database, norsaTia.id)
            norsaTia.image = null
        }
    }

    override fun deletePackageInfo(packageId: String) {
        exceptionOnMainThread()
        synchronized(lock) {
            // With foreign keys on, deleting a package_info row also deletes its cascading child
            // rows and sets mission references to NULL.
            PackageInfoDao.deleteByPackageId(database, packageId)
        }
    }

    override fun deletePackageInfo(id: Long) {
        exceptionOnMainThread()
        synchronized(lock) {
            PackageInfoDao.deleteById(database, id)
        }
    }

    override fun deleteNorsaTia(puzzleId: Long) {
        exceptionOnMainThread()
        synchronized(lock) {
            NorsaTiaTable.deleteNorsaTia(database, puzzleId)
        }
    }

    override fun getMissionsWaitingRestart(rewardCalculator: RewardCalculator): List<Mission2> {
        exceptionOnMainThread()
        synchronized(lock) {
            return MissionDao.getMissionsWaitingRestart(database, rewardCalculator)
        }
    }

    override fun getMission(type: MissionType, rewardCalculator: RewardCalculator): Mission2? {
        exceptionOnMainThread()
        synchronized(lock) {
            return MissionDao.getMission(
                database,
                type,
                rewardCalculator
            )
        }
    }

    override fun insertMission(mission: Mission2) {
        exceptionOnMainThread()
        synchronized(lock) {
            MissionDao.insert(database, mission)
        }
    }

    override fun deleteMission(missionId: Long): Int {
        exceptionOnMainThread()
        return synchronized(lock) {
            // Returns the number of rows deleted; replaceMissions treats 0 as failure.
            MissionDao.delete(database, missionId)
        }
    }

    override fun deleteMissions() {
        exceptionOnMainThread()
        synchronized(lock) {
            MissionDao.deleteAll(database)
        }
    }

    /**
     * The row is written before the object, so a failing update leaves norsaTia.unlockType
     * unchanged.
     */
    override fun unlock(norsaTia: Puzzle, unlockType: Int) {
        exceptionOnMainThread()
        synchronized(lock) {
            NorsaTiaTable.unlock(database, norsaTia.id, unlockType)
            norsaTia.unlockType = unlockType
        }
    }

    override fun setSubscribe(packageInfo: PackageInfo2, value: Boolean) {
        exceptionOnMainThread()
        synchronized(lock) {
            // Makes two separate updates with no transaction: the package is addressed by its
            // code, and its puzzles by the package's numeric id.
            PackageInfoDao.setSubscribe(database, packageInfo.packageId, value)
            NorsaTiaTable.setSubscribePuzzles(
                database,
                packageInfo.id,
                value
            )
        }
    }

    /**
     * Writes the same data as the overriding saveSocialFeed, but userId is required and the order
     * rows are written before the puzzles.
     */
    suspend fun saveSocialFeed(
        puzzles: List<SoPuzzle>,
        order: List<FeedOrder>,
        clearFeed: Boolean,
        feedType: FeedType,
        userId: String
    ) {
        withContext(Dispatchers.IO) {
            puzzles.size
            order.size
            DatabaseUtils.exceptionOnMainThread()
            // Local copy of the lazy database property, which shadows the property inside this
            // block.
            val database = this@DatabasePackagesRepository.database
            synchronized(lock) {
                try {
                    database.beginTransaction()
                    if (clearFeed) {
                        SocialFeedTable.deleteAll(database, feedType.code)
                    }
                    order.forEach { feedOrder ->
                        SocialFeedTable.save(database, feedType.code, userId, feedOrder.identifier, feedOrder.order)
                    }
                    puzzles.forEach { puzzle ->
                        SoPuzzleDao.saveSoPuzzle(database, puzzle)
                    }
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
        }
    }
}
