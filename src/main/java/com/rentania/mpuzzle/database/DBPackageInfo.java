/*
 * Stores the app's puzzle packages, puzzles, completion progress, masks, picture extras and
 * community puzzles in one SQLite database, which the SQLiteOpenHelper callbacks create and
 * migrate. The single shared instance opens one writable connection on first use and passes it to
 * the Table* helper classes, which run the actual queries, so most public methods here are thin
 * wrappers. Most wrappers lock on DBPackageInfo.class, the same monitor the static getInstance
 * holds, so database calls from different threads run one at a time. Batch saves run their loops
 * inside one transaction, so a failure part way leaves none of that batch stored. Foreign keys are
 * switched on per connection so the ON DELETE CASCADE clauses remove child rows along with their
 * package or puzzle.
 */
package com.rentania.mpuzzle.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.rentania.mpuzzle.android.api.model.legacy.MasksResponse;
import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.puzzle.MaskInfo;
import com.rentania.mpuzzle.android.puzzle.PuzzleCompleteness;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.android.puzzle.NorsaTiaFactory;
import com.rentania.mpuzzle.android.puzzle.preference.PictureInfo;
import com.rentania.mpuzzle.android.social.database.TableSoPuzzle;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.mpuzzle.database.extraInfo.ExtraAskInfo;
import com.rentania.mpuzzle.packages.PackageFactory;
import com.rentania.mpuzzle.packages.PackageInfo;
import com.rentania.mpuzzle.packages.TypePackage;
import com.rentania.utils.ResUtils;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class DBPackageInfo extends SQLiteOpenHelper
{

	private final static String DATABASE_NAME = "packages_info.db";
	/**
	 * Raising this makes the helper call onUpgrade with the stored version as oldVersion, so each
	 * bump needs a matching case there.
	 */
	private final static int DATABASE_VERSION = 10;
	
	/**
	 * Joined directly to a table name in onUpgrade; IF EXISTS makes the drop do nothing, rather
	 * than fail, when the table is absent.
	 */
	private final static String DROP_TABLE = "DROP TABLE IF EXISTS ";
	
	public static DBPackageInfo sInstance;
	
	/**
	 * Built on first call with the application context from ResUtils; because it is static
	 * synchronized, it locks the same DBPackageInfo.class monitor that the instance methods lock.
	 */
	public static synchronized DBPackageInfo getInstance() 
	{
        if (sInstance == null) 
        {
            sInstance = new DBPackageInfo(ResUtils.getInstance().getAppContext());
        }
        return sInstance;
    }

	/**
	 * Writable connection opened by getDataBase on first use and reused by every accessor
	 * afterwards; nothing in this class closes it.
	 */
	private SQLiteDatabase mDataBase;
	
	public DBPackageInfo(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// Fresh installs get the whole current schema at once; any table or column added here must
		// also be added by a step in onUpgrade, or users who upgrade will lack it.
		db.execSQL("CREATE TABLE package_info ( id INTEGER PRIMARY KEY AUTOINCREMENT, id_package TEXT, uri_icon TEXT, uri_path TEXT, version TEXT DEFAULT (0), type TEXT, time_created INTEGER, external_is_new BOOLEAN DEFAULT (0), external_settings_file TEXT, internal_hidden BOOLEAN DEFAULT (0), category_id LONG DEFAULT (-1), settings_json TEXT ,is_subscribe BOOLEAN DEFAULT (0)); ");
		db.execSQL("CREATE TABLE puzzle_info (id INTEGER PRIMARY KEY AUTOINCREMENT, id_puzzle_info TEXT, id_package_info INTEGER, uri_icon TEXT, uri_image TEXT, last_date INTEGER, settings_file TEXT, time_viewed INTEGER DEFAULT(0), FOREIGN KEY (id_package_info) REFERENCES package_info (id) ON DELETE CASCADE );");
		db.execSQL("CREATE TABLE mask_info (id INTEGER PRIMARY KEY , complexity TEXT, path TEXT, local_path TEXT, columns INTEGER, rows INTEGER, updated_at LONG );");
		db.execSQL("CREATE TABLE puzzle_extra_info ( id INTEGER PRIMARY KEY AUTOINCREMENT, id_package INTEGER, full_url TEXT, opened_preview_url TEXT, image_url TEXT, position INTEGER, available_date INTEGER, description TEXT, lock_mode INTEGER, image_code TEXT, is_unlocked BOOLEAN DEFAULT (0), unlocked_info TEXT, puzzle_id INTEGER, was_seen BOOLEAN DEFAULT (0), FOREIGN KEY (id_package) REFERENCES package_info (id) ON DELETE CASCADE );");
		// One row per puzzle_info row; for each diff_ suffix from 12 to 630 it keeps a value, a
		// progress value and a save text, each in a plain and a rotation form.
		db.execSQL("CREATE TABLE puzzle_completeness (id_puzzle_info INTEGER NOT NULL, diff_24 INTEGER , diff_24_rotation INTEGER , diff_24_progress INTEGER , diff_24_progress_rotation INTEGER , diff_35 INTEGER, diff_35_rotation INTEGER, diff_35_progress INTEGER, diff_35_progress_rotation INTEGER, diff_70 INTEGER, diff_70_rotation INTEGER, diff_70_progress INTEGER, diff_70_progress_rotation INTEGER, diff_140 INTEGER, diff_140_rotation INTEGER, diff_140_progress INTEGER, diff_140_progress_rotation INTEGER, diff_280 INTEGER, diff_280_rotation INTEGER, diff_280_progress INTEGER, diff_280_progress_rotation INTEGER, diff_630 INTEGER, diff_630_rotation INTEGER, diff_630_progress INTEGER, diff_630_progress_rotation INTEGER, diff_24_save TEXT , diff_24_rotation_save TEXT , diff_35_save TEXT , diff_35_rotation_save TEXT , diff_70_save TEXT , diff_70_rotation_save TEXT , diff_140_save TEXT , diff_140_rotation_save TEXT , diff_280_save TEXT , diff_280_rotation_save TEXT , diff_630_save TEXT , diff_630_rotation_save TEXT , column_diff_last INTEGER, diff_12 INTEGER , diff_12_rotation INTEGER , diff_12_progress INTEGER , diff_12_progress_rotation INTEGER , diff_12_save TEXT , diff_12_rotation_save TEXT , PRIMARY KEY (id_puzzle_info), FOREIGN KEY (id_puzzle_info) REFERENCES puzzle_info (id) ON DELETE CASCADE );");
		// The localized name tables hold one row per parent id, with one text column per language
		// code; deleting the parent row removes the name row by cascade.
		db.execSQL("CREATE TABLE package_name (id_package_info INTEGER, en TEXT, ru TEXT, de TEXT, es TEXT, pt TEXT, fr TEXT, it TEXT, tr TEXT, zh TEXT, ja TEXT, ko TEXT, PRIMARY KEY (id_package_info)FOREIGN KEY (id_package_info) REFERENCES package_info (id) ON DELETE CASCADE );");
		db.execSQL("CREATE TABLE puzzle_name (id_puzzle_info INTEGER, en TEXT, ru TEXT, de TEXT, es TEXT, pt TEXT, fr TEXT, it TEXT, tr TEXT, zh TEXT, ja TEXT, ko TEXT, PRIMARY KEY (id_puzzle_info)FOREIGN KEY (id_puzzle_info) REFERENCES puzzle_info (id) ON DELETE CASCADE );");
		db.execSQL("CREATE TABLE puzzle_description (id_puzzle_description INTEGER, en TEXT, ru TEXT, de TEXT, es TEXT, pt TEXT, fr TEXT, it TEXT, tr TEXT, zh TEXT, ja TEXT, ko TEXT, PRIMARY KEY (id_puzzle_description)FOREIGN KEY (id_puzzle_description) REFERENCES puzzle_info (id) ON DELETE CASCADE );");
		// Community puzzles are keyed by their text identifier rather than by the puzzle id, and
		// are removed along with their puzzle_info row.
		db.execSQL("CREATE TABLE so_puzzle_info ( id_puzzle_info INTEGER, id_package_info INTEGER, user_id TEXT, user TEXT, puzzle_path TEXT, identifier TEXT PRIMARY KEY, network TEXT, title TEXT, liked BOOLEAN DEFAULT (0), likes_count INTEGER, comments_count INTEGER, share_time INTEGER, move_time INTEGER, userinfo_country TEXT, userinfo_name TEXT, userinfo_platform TEXT, masked_by_default INTEGER DEFAULT(0), FOREIGN KEY (id_puzzle_info) REFERENCES puzzle_info (id) ON DELETE CASCADE  ); ");
	}
	
	private SQLiteDatabase getDataBase()
	{
		// Opens the connection only on first use, so the database is not opened until some
		// accessor needs it.
		if(mDataBase == null)
			mDataBase = getWritableDatabase();
		return mDataBase;
	}

	@Override
	public void onOpen (SQLiteDatabase db)
	{
		super.onOpen(db);
		if (!db.isReadOnly())
		{
			db.execSQL("PRAGMA foreign_keys=ON;");
		}
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onConfigure (SQLiteDatabase db)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		{
			db.setForeignKeyConstraintsEnabled(true);
		} else
		{
			db.execSQL("PRAGMA foreign_keys=ON;");
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// The cases fall through on purpose: the case matching oldVersion runs, then every later
		// case, until the break in case 9. From version 6, for example, this runs the v7_2
		// completeness update, refreshes the asset localization, creates mask_info and adds
		// is_subscribe, then stops.
		switch (oldVersion) {
			case 1: {
				db.execSQL("CREATE TABLE so_puzzle_info ( id_puzzle_info INTEGER, id_package_info INTEGER, user_id TEXT, user TEXT, puzzle_path TEXT, identifier TEXT PRIMARY KEY, network TEXT, title TEXT, liked BOOLEAN DEFAULT (0), likes_count INTEGER, comments_count INTEGER, share_time INTEGER, move_time INTEGER, userinfo_country TEXT, userinfo_name TEXT, userinfo_platform TEXT, FOREIGN KEY (id_puzzle_info) REFERENCES puzzle_info (id) ON DELETE CASCADE  ); ");
				db.execSQL("ALTER TABLE puzzle_info ADD COLUMN time_viewed INTEGER DEFAULT(0) ");
				//no break
			}
			case 2: {
				db.execSQL("ALTER TABLE so_puzzle_info ADD COLUMN masked_by_default INTEGER DEFAULT(0) ");
				//no break
			}
			case 3:
				// Creates puzzle_description and adds the ko column to both name tables before
				// updateDescription fills in the descriptions.
				db.execSQL("CREATE TABLE puzzle_description (id_puzzle_description INTEGER, en TEXT, ru TEXT, de TEXT, es TEXT, pt TEXT, fr TEXT, it TEXT, tr TEXT, zh TEXT, ja TEXT, ko TEXT, PRIMARY KEY (id_puzzle_description)FOREIGN KEY (id_puzzle_description) REFERENCES puzzle_info (id) ON DELETE CASCADE );");
				db.execSQL("ALTER TABLE puzzle_name ADD COLUMN ko TEXT ");
				db.execSQL("ALTER TABLE package_name ADD COLUMN ko TEXT ");
				DBVersionControl.updateDescription(db);
			case 4:
				db.execSQL("CREATE TABLE puzzle_extra_info ( id INTEGER PRIMARY KEY AUTOINCREMENT, id_package INTEGER, full_url TEXT, opened_preview_url TEXT, image_url TEXT, position INTEGER, available_date INTEGER, description TEXT, lock_mode INTEGER, image_code TEXT, is_unlocked BOOLEAN DEFAULT (0), unlocked_info TEXT, puzzle_id INTEGER, was_seen BOOLEAN DEFAULT (0), FOREIGN KEY (id_package) REFERENCES package_info (id) ON DELETE CASCADE );");
				db.execSQL("ALTER TABLE package_info ADD COLUMN category_id LONG DEFAULT (-1)");
				DBVersionControl.updateAssetPuzzleLocalization(db);
			case 5:
				// puzzle_extra_info is dropped and recreated, so any rows written after case 4
				// created it are discarded.
				db.execSQL(DROP_TABLE + "puzzle_extra_info");
				db.execSQL("CREATE TABLE puzzle_extra_info ( id INTEGER PRIMARY KEY AUTOINCREMENT, id_package INTEGER, full_url TEXT, opened_preview_url TEXT, image_url TEXT, position INTEGER, available_date INTEGER, description TEXT, lock_mode INTEGER, image_code TEXT, is_unlocked BOOLEAN DEFAULT (0), unlocked_info TEXT, puzzle_id INTEGER, was_seen BOOLEAN DEFAULT (0), FOREIGN KEY (id_package) REFERENCES package_info (id) ON DELETE CASCADE );");
				// Applies both completeness updates, v6_1 then v7_2, before the save-file paths
				// are imported into the reshaped table.
				for(String sql : DBVersionControl.Migration.TablePuzzleCompleteness_SQL_UPDATE_v6_1)
					db.execSQL(sql);
				for(String sql : DBVersionControl.Migration.TablePuzzleCompleteness_SQL_UPDATE_v7_2)
					db.execSQL(sql);
				DBVersionControl.importSaveFilePaths(db);
				// The column has to exist before importSettingsJsonFiles writes into it.
				db.execSQL("ALTER TABLE package_info ADD COLUMN settings_json TEXT ");
				DBVersionControl.importSettingsJsonFiles(db);
				DBVersionControl.removeExtraPicsFromNorsaTia(db);
			case 6:
				// older versions already got the v7_2 update in case 5
				if(oldVersion > 5){
					// From 5 the check is false, so v7_2 runs only once, in case 5; from 6 it is
					// true, and v7_2 runs here.
					for(String sql : DBVersionControl.Migration.TablePuzzleCompleteness_SQL_UPDATE_v7_2)
						db.execSQL(sql);
				}
			case 7: {
				DBVersionControl.updateAssetPuzzleLocalization(db);
			}
			case 8:
				db.execSQL("CREATE TABLE mask_info (id INTEGER PRIMARY KEY , complexity TEXT, path TEXT, local_path TEXT, columns INTEGER, rows INTEGER, updated_at LONG );");
			case 9:
				db.execSQL("ALTER TABLE package_info ADD COLUMN is_subscribe BOOLEAN DEFAULT (0) ");
				// Keeps a step-wise upgrade from reaching default; the step for a new version
				// belongs before default, with this break moved to the new last case.
				break;
			// Any oldVersion without a case, such as 0, drops every table and rebuilds the current
			// schema, so all stored data is lost.
			default:
				db.execSQL(DROP_TABLE + "package_info");
				db.execSQL(DROP_TABLE + "puzzle_info");
				db.execSQL(DROP_TABLE + "puzzle_extra_info");
				db.execSQL(DROP_TABLE + "puzzle_completeness");
				db.execSQL(DROP_TABLE + "package_name");
				db.execSQL(DROP_TABLE + "puzzle_name");
				db.execSQL(DROP_TABLE + "puzzle_description");
				db.execSQL(DROP_TABLE + "so_puzzle_info");
				db.execSQL(DROP_TABLE + "mask_info");

				onCreate(db);
		}
	}
	
	public List<PackageInfo> getPackageInfos(TypePackage typePackage)
	{
		// Passes onlyVisible as false, so the result is not restricted to visible packages.
		return getPackageInfos(typePackage, false);
	}
	
	public List<PackageInfo> getPackageInfos(TypePackage typePackage, boolean onlyVisible)
	{
		synchronized (DBPackageInfo.class)
		{
			return TablePackageInfo.getPackageInfos(getDataBase(), typePackage, onlyVisible);
		}
	}
	
	public HashMap<String, PackageInfo> getPackageInfos(int locale_id)
	{
		synchronized (DBPackageInfo.class)
		{
			return TablePackageInfo.getPackageInfos(getDataBase(), locale_id);
		}
	}
	
	public PackageInfo getCommunityPackageInfo()
	{
		// Falls back to a package built by PackageFactory when no row has the id CommunityImages;
		// this method does not save that fallback.
		PackageInfo communityPackageInfo = getPackageInfo("CommunityImages");
		if(communityPackageInfo == null)
			communityPackageInfo = PackageFactory.createCommunityPackageInfo();
		return communityPackageInfo;
	}
	
	
	public PackageInfo getPackageInfo(final String packageId)
	{
		synchronized (DBPackageInfo.class)
		{
			return TablePackageInfo.getPackageInfo(getDataBase(), packageId);
		}
	}

	public boolean isPackageExist(String packageId){
		synchronized (DBPackageInfo.class){
			return TablePackageInfo.isExist(getDataBase(), packageId);
		}
	}
	
	public PackageInfo getPackageInfo(final long packageInfoId)
	{
		synchronized (DBPackageInfo.class)
		{
			return TablePackageInfo.getPackageInfo(getDataBase(), packageInfoId);
		}
	}
	
	public void savePackageInfos(List<PackageInfo> packageInfos)
	{
		synchronized (DBPackageInfo.class)
		{
			
			SQLiteDatabase db = getDataBase();
			
			try
			{
				// If any savePackageInfo throws, setTransactionSuccessful is skipped and
				// endTransaction in finally rolls back every package this call has saved so far.
				db.beginTransaction();
				
				for(PackageInfo packageInfo : packageInfos)
				{
					TablePackageInfo.savePackageInfo(db, packageInfo);
				}
				
				db.setTransactionSuccessful();
			}
			finally 
			{
				db.endTransaction();
			}
		}
		
	}
		
	public void savePictures(final List<PictureInfo> pictureInfos, final long extraInfoId)
	{
		synchronized (DBPackageInfo.class)
		{
			TablePictureExtraInfo.savePictureInfos(getDataBase(), pictureInfos, extraInfoId);
		}
	}

	public void savePuzzlesFromPictures(PackageInfo packageInfo)
	{
		synchronized (DBPackageInfo.class)
		{
			SQLiteDatabase db = getDataBase();
			// One NorsaTia is built per picture, in the order of pList, so position i in pList and
			// in the returned id array refers to the same picture.
			List<NorsaTia> piList = new ArrayList<NorsaTia>();
			List<PictureInfo> pList = TablePictureExtraInfo.getPictures(db, packageInfo);
			for(PictureInfo pInfo : pList)
			{
				piList.add(NorsaTiaFactory.createFromPictureInfo(packageInfo, pInfo));
			}
			// All the new puzzles are saved in one call; the returned ids are then written back to
			// the picture rows so each picture points at its puzzle.
			long[] newPuzzleIds = TableNorsaTia.savePuzzleInfos(db, piList);
			TablePictureExtraInfo.updatePuzzleIds(getDataBase(), pList, newPuzzleIds);
		}
	}

	public void savePackageInfo(PackageInfo packageInfo)
	{
		synchronized (DBPackageInfo.class)
		{
			TablePackageInfo.savePackageInfo(getDataBase(), packageInfo);
		}
	}

	public void deletePackageInfo(final PackageInfo pi)
	{
		synchronized (DBPackageInfo.class)
		{
			TablePackageInfo.deletePackageInfo(getDataBase(), pi);
		}
	}
	
	public void setPackageHidden(String packageId, boolean hidden)
	{
		synchronized (DBPackageInfo.class)
		{
			TablePackageInfo.setPackageHidden(getDataBase(), packageId, hidden);
		}
	}
	
	public void setSubscribe(String packageId, boolean isSubscribe)
	{
		synchronized (DBPackageInfo.class)
		{
			TablePackageInfo.setSubscribe(getDataBase(), packageId, isSubscribe);
			// After the flag changes, TableNorsaTia's cache is cleared while the lock is still
			// held.
			TableNorsaTia.clearCache();
		}
	}
	
	public List<String> getPackageIds(TypePackage typePackage)
	{
		return getPackageIds(typePackage, false);
	}
	
	public List<String> getPackageIds(TypePackage typePackage, boolean onlyVisible)
	{
		synchronized (DBPackageInfo.class)
		{
			return TablePackageInfo.getPackageIds(getDataBase(), typePackage, onlyVisible);
		}
	}
	
	public int getPackagesCount()
	{
		synchronized (DBPackageInfo.class)
		{
			return TablePackageInfo.getCount(getDataBase());
		}
	}
	
	public NorsaTia getNorsaTia(String packageId, String puzzleId)
	{
		PackageInfo packageInfo;
		synchronized (DBPackageInfo.class)
		{
			// getPackageInfo takes the same lock again; Java monitors are reentrant, so this does
			// not block. The puzzle scan below runs after the lock is released.
			packageInfo = getPackageInfo(packageId);
		}
			
		if(packageInfo != null)
		{
			// Linear scan by the string puzzle id; returns null when the package is missing or no
			// puzzle matches.
			for(NorsaTia norsaTia : packageInfo.getPuzzles())
			{
				if(norsaTia.getPuzzleId().equals(puzzleId))
				{
					return norsaTia;
				}
			}
		}
		return null;
	}
	
	public NorsaTia getNorsaTia(long packageInfoId, long norsaTiaId)
	{
		PackageInfo packageInfo;
		synchronized (DBPackageInfo.class)
		{
			packageInfo = getPackageInfo(packageInfoId);
		}
			
		if(packageInfo != null)
		{
			for(NorsaTia norsaTia : packageInfo.getPuzzles())
			{
				// Unlike the overload above, this compares the numeric row id rather than the
				// string puzzle id.
				if(norsaTia.getId() == norsaTiaId)
				{
					return norsaTia;
				}
			}
		}
		return null;
	}
	
	public void savePuzzleMasks(ArrayList<MasksResponse.Mask> maskList)
	{
		synchronized (DBPackageInfo.class)
		{
			TableMaskInfo.saveMasks(getDataBase(), maskList);
		}
	}
	
	public void updatePuzzleMask(MaskInfo maskInfo)
	{
		synchronized (DBPackageInfo.class)
		{
			TableMaskInfo.updateMask(getDataBase(), maskInfo);
		}
	}
	
	public ArrayList<MaskInfo> getPuzzleMasks(boolean includeZoomed)
	{
		synchronized (DBPackageInfo.class)
		{
			// Passes null as the level, where getPuzzleMasksForDifficulty passes one level.
			return TableMaskInfo.getMasks(getDataBase(), includeZoomed, null);
		}
	}
	
	public ArrayList<MaskInfo> getPuzzleMasksForDifficulty(DifficultyLevel level, boolean includeZoomed)
	{
		synchronized (DBPackageInfo.class)
		{
			return TableMaskInfo.getMasks(getDataBase(), includeZoomed, level);
		}
	}

	public long saveNorsaTia(NorsaTia norsaTia)
	{
		synchronized (DBPackageInfo.class)
		{
			// Returns whatever id TableNorsaTia.saveNorsaTia reports for the stored row.
			return TableNorsaTia.saveNorsaTia(getDataBase(), norsaTia);
		}
	}

	public void deleteNorsaTia(final long norsaTiaId)
	{
		synchronized (DBPackageInfo.class)
		{
			TableNorsaTia.deleteNorsaTia(getDataBase(), norsaTiaId);
		}
	}
	
	public PuzzleCompleteness getPuzzleCompleteness(final long norsaTiaId)
	{
		synchronized (DBPackageInfo.class)
		{
			return TablePuzzleCompleteness.getPuzzleCompleteness(getDataBase(), norsaTiaId);
		}
	}
	
	public void savePuzzleCompleteness(PuzzleCompleteness completeness)
	{
		synchronized (DBPackageInfo.class)
		{
			TablePuzzleCompleteness.savePuzzleCompleteness(getDataBase(), completeness);
		}
	}
	
	public void savePuzzleLastDate(NorsaTia norsaTia)
	{
		synchronized (DBPackageInfo.class)
		{
			// Writes only the last date of this puzzle, by its row id; the rest of the row is left
			// unchanged.
			TableNorsaTia.savePuzzleLastDate(getDataBase(), norsaTia.getId(), norsaTia.getLastDate());
		}
	}
	
	public void savePuzzleTimeViewed(NorsaTia norsaTia)
	{
		synchronized (DBPackageInfo.class)
		{
			TableNorsaTia.saveTimeViewed(getDataBase(), norsaTia.getId(), norsaTia.getTimeViewed());
		}
	}
	
	public void savePuzzleCompleteness(List<PuzzleCompleteness> listCompleteness)
	{
		synchronized (DBPackageInfo.class)
		{
			
			SQLiteDatabase db = getDataBase();
			
			try
			{
				// Same rule as savePackageInfos: one failed save rolls back the whole list.
				db.beginTransaction();
				
				for(PuzzleCompleteness completeness : listCompleteness)
				{
					TablePuzzleCompleteness.savePuzzleCompleteness(db, completeness);
				}
				
				db.setTransactionSuccessful();
			}
			finally 
			{
				db.endTransaction();
			}
		}
		
	}

	public int getCompletedPuzzlesCount(DifficultyLevel diffLvl) 
	{
		int completedPuzzlesCount = 0;
		synchronized (DBPackageInfo.class)
		{
			SQLiteDatabase sdb = getDataBase();
			// Sums the plain and rotation counts for the level; for example, 3 plain plus 2
			// rotation gives 5.
			completedPuzzlesCount += TablePuzzleCompleteness.getCompletedPuzzlesCount(sdb, diffLvl, false);
			completedPuzzlesCount += TablePuzzleCompleteness.getCompletedPuzzlesCount(sdb, diffLvl, true);
		}
		return completedPuzzlesCount;
	}
	
	public int getCompletedPuzzlesCount(DifficultyLevel diffLvl, boolean rotate)
	{
		synchronized (DBPackageInfo.class)
		{
			return TablePuzzleCompleteness.getCompletedPuzzlesCount(getDataBase(), diffLvl, rotate);
		}
	}

	public int getCompletedPuzzlesCountAtDifficulties(List<DifficultyLevel> levels)
	{
		synchronized (DBPackageInfo.class)
		{
			return TablePuzzleCompleteness.getCompletedPuzzlesCountAtDifficulties(getDataBase(), levels);
		}
	}

	public int getCompletedPuzzlesCountAtAnyDifficulty()
	{
		synchronized (DBPackageInfo.class)
		{
			// Passes every DifficultyLevel, so a puzzle counts if it is completed at any of them.
			return TablePuzzleCompleteness.getCompletedPuzzlesCountAtDifficulties(getDataBase(), Arrays.asList(DifficultyLevel.values()));
		}
	}

	/**
	 * Works only on the PackageInfo objects passed in and their in-memory completeness, without
	 * touching the database or taking the lock.
	 */
	public List<NorsaTia> getStartedPuzzles(List<PackageInfo> packageInfos)
	{
		List<NorsaTia> result = new ArrayList<NorsaTia>();
		for (PackageInfo packageInfo : packageInfos)
			for (NorsaTia norsaTia : packageInfo.getPuzzles())
			{
				boolean isStarted = false;
				PuzzleCompleteness completeness = norsaTia.getCompleteness();
				for (DifficultyLevel diffLevel : DifficultyLevel.values())
				{
					// Stops checking further levels once one level already shows progress.
					if ( isStarted )
						break;
					for (int i = 0; i < 2; i++)
					{
						// i = 0 checks the rotation mode and i = 1 the plain mode.
						boolean rotate = ( i == 0 );
						int progress = completeness.getProgress(diffLevel, rotate);
						// A progress value equal to MIN (not begun) or to MAX (finished) does not
						// count; only values strictly between them mark the puzzle as started.
						if (( progress > PuzzleCompleteness.MIN ) && ( progress < PuzzleCompleteness.MAX ))
						{
							isStarted = true;
							break;
						}
					}
				}
				if ( isStarted )
					result.add(norsaTia);
			}

		return result;
	}
	
	public NorsaTia getNorsaTiaForSoPuzzle(SoPuzzle puzzle)
	{
		// Community puzzles live in the community package and are matched by the puzzle's local
		// identifier.
		return getNorsaTia(getCommunityPackageInfo().getPackageId(), puzzle.getPuzzleLocalIdentifier());
	}
	
	public ArrayList<SoPuzzle> getDownloadedSoPuzzles()
	{
		synchronized (DBPackageInfo.class)
		{
			return TableSoPuzzle.getDownloadedPuzzles(getDataBase());
		}
	}
	
	public SoPuzzle getSoPuzzle(String identifier)
	{
		synchronized (DBPackageInfo.class)
		{
			return TableSoPuzzle.getSoPuzzle(getDataBase(), identifier);
		}
	}
	
	public SoPuzzle getSoPuzzle(final long norsaTiaId)
	{
		synchronized (DBPackageInfo.class)
		{
			return TableSoPuzzle.getSoPuzzle(getDataBase(), norsaTiaId);
		}
	}
	
	public void saveSoPuzzles(List<SoPuzzle> listPuzzles)
	{
		synchronized (DBPackageInfo.class)
		{
			SQLiteDatabase db = getDataBase();
			
			try
			{
				db.beginTransaction();
				
				for(SoPuzzle puzzle : listPuzzles)
				{
					// Reuses the caller's connection, so every puzzle in the list is saved in the
					// same transaction.
					saveSoPuzzle(db, puzzle);
				}
				
				db.setTransactionSuccessful();
			}
			finally 
			{
				db.endTransaction();
			}
		}
		
	}
	
	/**
	 * Takes the db from the caller instead of calling getDataBase, so it joins whatever
	 * transaction the caller has open.
	 */
	private long saveSoPuzzle(SQLiteDatabase db, SoPuzzle puzzle)
	{
		return TableSoPuzzle.saveSoPuzzle(db, puzzle);
	}
	
	public void updateSoPuzzles(List<SoPuzzle> listPuzzles)
	{
		synchronized (DBPackageInfo.class)
		{
			SQLiteDatabase db = getDataBase();
			
			try
			{
				db.beginTransaction();
				
				for(SoPuzzle puzzle : listPuzzles)
				{
					// Updates run in one transaction, so if any update throws, the whole list is
					// rolled back.
					updateSoPuzzle(db, puzzle);
				}
				
				db.setTransactionSuccessful();
			}
			finally 
			{
				db.endTransaction();
			}
		}
		
	}
	
	private void updateSoPuzzle(SQLiteDatabase db, SoPuzzle puzzle)
	{
		TableSoPuzzle.updateSoPuzzle(db, puzzle);
	}
	
	public void deleteSoPuzzle(SoPuzzle puzzle)
	{
		// Does nothing when the puzzle has no completeness; otherwise it deletes the puzzle by its
		// NorsaTia id and marks the in-memory object as not downloaded.
		if(puzzle.getCompleteness() != null)
		{
			DBPackageInfo.getInstance().deleteNorsaTia(puzzle.getNorsaTiaId());
			puzzle.setDownloaded(false);
		}
	}
	
	public int getSoPuzzleCount()
	{
		synchronized (DBPackageInfo.class)
		{
			return TableSoPuzzle.getCount(getDataBase());
		}
	}
	
	public List<PictureInfo> getAllAvaildableAndNotChangedDailyPictures()
	{
		synchronized (DBPackageInfo.class)
		{
			// Returns exactly what TablePictureExtraInfo.getAllChangedPictures yields.
			return TablePictureExtraInfo.getAllChangedPictures(getDataBase());
		}
	}

	public void allChangedPicturesWasSeen(List<PictureInfo> listPictures)
	{
		synchronized (DBPackageInfo.class)
		{
			TablePictureExtraInfo.allChangedPicturesWasSeen(getDataBase(), listPictures);
		}
	}

	public void unlockAllPictures(String packageId)
	{
		synchronized (DBPackageInfo.class)
		{
			SQLiteDatabase db = getDataBase();
			// Serializes ExtraAskInfo(3) to JSON with Gson and stores that same text as the unlock
			// info on every picture of the package; an unknown packageId changes nothing.
			ExtraAskInfo econ = new ExtraAskInfo(3);
			String unlockedInfo = new Gson().toJson(econ);
			PackageInfo packageInfo = TablePackageInfo.getPackageInfo(db, packageId);
			if (packageInfo != null)
				TablePictureExtraInfo.unlockPictures(db, packageInfo.getId(), unlockedInfo);
		}
	}

	public void unlock(long norsaTiaId, String packId, String puzzleId, ExtraAskInfo econ)
	{
		synchronized (DBPackageInfo.class)
		{
			// The ExtraAskInfo is stored as Gson JSON against the puzzle's row id.
			String unlockedInfo = new Gson().toJson(econ);
			TablePictureExtraInfo.unlock(getDataBase(), norsaTiaId, unlockedInfo);
		}
		// The analytics call is made after the lock is released, so it does not hold up other
		// database calls.
		EvritoAnalyticsManager.getInstance().unlockExtraPuzzle(packId, puzzleId, econ);
	}

	public boolean isPuzzleFromPicture(long puzzleId)
	{
		// Unlike most accessors, this one calls getDataBase without taking the class lock.
		return  TablePictureExtraInfo.isPuzzleFromPicture(getDataBase(), puzzleId);
	}

	public PictureInfo findByPuzzleId(PackageInfo pi, final long puzzleId)
	{
		return TablePictureExtraInfo.findByPuzzleId(getDataBase(), pi, puzzleId);
	}
	/**
	 * Passes the path through to TablePackageInfo.getPackIdbyPath, also without taking the class
	 * lock.
	 */
	public long getPackIdbyPath(String puzzlepath){
		return  TablePackageInfo.getPackIdbyPath(getDataBase(),puzzlepath);
	}
}
