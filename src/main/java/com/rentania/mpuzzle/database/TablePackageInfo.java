/*
 * Maps puzzle packages to and from rows of the package_info table through static helpers that each
 * take an open SQLiteDatabase. Lookups build SQL, run it, and pass each cursor row to the private
 * row reader. That reader picks the PackageInfo subclass from the type column, then loads the
 * localized name from TablePackageName, the puzzles from TableNorsaTia and the pictures from
 * TablePictureExtraInfo. Saving runs the other way: the row is replaced first, its row id is
 * written back onto the object, and only then are the puzzles and the name saved.
 */
package com.rentania.mpuzzle.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.rentania.mpuzzle.android.puzzle.LocalizedName;
import com.rentania.mpuzzle.packages.ExternalPackageInfo;
import com.rentania.mpuzzle.packages.InternalPackageInfo;
import com.rentania.mpuzzle.packages.PSettings;
import com.rentania.mpuzzle.packages.PackageInfo;
import com.rentania.mpuzzle.packages.TypePackage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TablePackageInfo
{
	public static final String TABLE_NAME = "package_info";
	public static final String COLUMN_ID = "id";
	public static final String COLUMN_ID_PACKAGE = "id_package";
	public static final String COLUMN_URI_ICON = "uri_icon";
	public static final String COLUMN_URI_PATH = "uri_path";
	public static final String COLUMN_VERSION = "version";
	public static final String COLUMN_TYPE = "type";
	public static final String COLUMN_EXTERNAL_IS_NEW = "external_is_new";
	public static final String COLUMN_PACKAGE_SETTINGS_PLIST_FILE = "external_settings_file";
	public static final String COLUMN_INTERNAL_HIDDEN = "internal_hidden";
	public static final String COLUMN_TIME_CREATED = "time_created";
	public static final String COLUMN_CATEGORY_ID = "category_id";
	public static final String COLUMN_SETTINGS_JSON = "settings_json";
	public static final String COLUMN_SUBSCRIBE_PACKAGE = "is_subscribe";

	/**
	 * This column order fixes the positions the row reader uses with SELECT *: id 0, package code
	 * 1, icon 2, path 3, version 4, type 5, time 6, is-new 7, settings file 8, hidden 9, category
	 * 10, settings JSON 11, subscribe 12. Moving or inserting a column before the end shifts those
	 * indexes.
	 */
	public static final String SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " ( "
			+ COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ COLUMN_ID_PACKAGE + " TEXT, "
			+ COLUMN_URI_ICON + " TEXT, "
			+ COLUMN_URI_PATH + " TEXT, "
			+ COLUMN_VERSION + " TEXT DEFAULT (0), "
			+ COLUMN_TYPE + " TEXT, "
			+ COLUMN_TIME_CREATED + " INTEGER, "
			+ COLUMN_EXTERNAL_IS_NEW + " BOOLEAN DEFAULT (0), "
			+ COLUMN_PACKAGE_SETTINGS_PLIST_FILE + " TEXT, "
			+ COLUMN_INTERNAL_HIDDEN + " BOOLEAN DEFAULT (0), "
			+ COLUMN_CATEGORY_ID + " LONG DEFAULT (-1), "
			+ COLUMN_SETTINGS_JSON + " TEXT ,"
			+ COLUMN_SUBSCRIBE_PACKAGE + " BOOLEAN DEFAULT (0)"+"); ";

	public static List<PackageInfo> getPackageInfos(SQLiteDatabase db, TypePackage type, boolean includeHidden)
	{
		String queryString = "SELECT * FROM " + TABLE_NAME;
		if(!includeHidden)
			queryString += " WHERE " +  COLUMN_INTERNAL_HIDDEN + "=0 ";
		 
		// includeHidden doubles as the flag telling addConditionForType whether a WHERE already
		// exists. For EXTERNAL without hidden rows the query ends in "WHERE internal_hidden=0  AND
		// type='EXTERNAL'".
		if (type != null)
			queryString = addConditionForType(queryString, type, includeHidden);
		
		return getPackageInfosByQuery(db, queryString);
	}

	/**
	 * The map is keyed by package code, so when two rows in one category share a code, only the
	 * row read last is kept; this read is not paged.
	 */
	public static HashMap<String, PackageInfo> getPackageInfos(SQLiteDatabase db, int categoryId)
	{
		String queryString = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_CATEGORY_ID + "=" + categoryId;
		Cursor c = db.rawQuery(queryString, null);
		HashMap<String, PackageInfo> packs = new HashMap<>();
		if (c.moveToFirst())
		{
			while (!c.isAfterLast())
			{
				PackageInfo pack = getPackageInfo(db, c);
				packs.put(pack.getPackageId(),pack);
				c.moveToNext();
			}
		}
		c.close();
		return packs;
	}
	
	public static PackageInfo getPackageInfo(SQLiteDatabase db, String code)
	{
		String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_ID_PACKAGE + "=?";
		// Yields the first matching row, or null when no row has this package code.
		return getPackageInfoByQuery(db, query, String.valueOf(code));
	}

	public static PackageInfo getPackageInfo(SQLiteDatabase db, long id)
	{
		String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_ID + "=" + id;
		return getPackageInfoByQuery(db, query);
	}
	
	public static boolean isExist(SQLiteDatabase db, String packageId){
		Cursor cursor = db.rawQuery("SELECT 1 FROM " + TABLE_NAME + " WHERE " + COLUMN_ID_PACKAGE + "=?",
				new String[]{String.valueOf(packageId)});
		boolean exist = cursor.getCount() > 0;
		cursor.close();
		return exist;
	}

	// Reads the result in pages of ten rows until a page comes back short
	private static List<PackageInfo> getPackageInfosByQuery(SQLiteDatabase db, String queryString) 
	{
		List<PackageInfo> packageInfoList = new ArrayList<PackageInfo>();
        List<PackageInfo> tempPackageInfoList;
    	
		int limit = 10;
		int offset = 0;
		boolean needfinish = false;
		while(!needfinish)
		{
			// LIMIT and OFFSET are appended after whatever WHERE clause the caller built, so the
			// incoming query must not carry its own LIMIT.
			String localQueryString = queryString + " LIMIT " + limit + " OFFSET " + offset;
			Cursor cursorPackageInfo = db.rawQuery(localQueryString, null);
			tempPackageInfoList = getPackageInfos(db, cursorPackageInfo);
			packageInfoList.addAll(tempPackageInfoList); 
			
			cursorPackageInfo.close();
			
			offset += limit; 
			// For example, 23 rows give pages of 10, 10 and 3, which is three queries. Exactly 20
			// rows need a third query that comes back empty before the loop stops.
			if(tempPackageInfoList.size() != limit)
				needfinish = true;
		}
		
		return packageInfoList;
	}
	
	private static List<PackageInfo> getPackageInfos(SQLiteDatabase db, Cursor cursor) 
	{
		List<PackageInfo> packageInfoList = new ArrayList<PackageInfo>();
        
		if (cursor.moveToFirst()){
			while (!cursor.isAfterLast()) {
				PackageInfo packInfo = getPackageInfo(db, cursor);
				packageInfoList.add(packInfo);
				cursor.moveToNext();
			}
		}

        return packageInfoList;
	}
	
	private static PackageInfo getPackageInfoByQuery(SQLiteDatabase db, String query, String... args)
	{
		Cursor cursor = db.rawQuery(query, args);
		
		PackageInfo packageInfo = null;
        // With no rows, null is returned; with several, only the first is read.
        if(cursor.getCount() > 0 && cursor.moveToFirst())
        	packageInfo = getPackageInfo(db, cursor);
        
        cursor.close();
        return packageInfo;

	}
	
	private static PackageInfo getPackageInfo(SQLiteDatabase db, Cursor cursor)
	{
		long id = cursor.getLong(0);
        // valueOf needs the stored text to be exactly an enum constant name, or it throws
        // IllegalArgumentException; savePackageInfo writes getType().toString() here.
        TypePackage typePackage = TypePackage.valueOf(cursor.getString(5)); 

		
		String packageCode = cursor.getString(1);
		// The name lives in a separate table keyed on this row id and is null when no name row
		// exists.
		LocalizedName localizedName = TablePackageName.getName(db, id);
		
		String uriIcon = cursor.getString(2);
		Uri iconPath = uriIcon != null ? Uri.parse(uriIcon) : null;
		
		String uriPath = cursor.getString(3);
		Uri path = uriPath != null ? Uri.parse(uriPath) : null;
		String version = cursor.getString(4);
		
		long categoryId = cursor.getLong(10);
		
		long timeCreated = cursor.getLong(6);

		boolean subscribe = cursor.getInt(12) != 0;
		
		PackageInfo info = null;
		
		// INTERNAL reads only the hidden flag, found by column name rather than position. EXTERNAL
		// also reads is-new, settings file, category and subscribe. USER and COMMUNITY use the
		// shorter constructor and ignore those columns.
		switch (typePackage) 
		{
			case INTERNAL:
				int columnInd = cursor.getColumnIndex(COLUMN_INTERNAL_HIDDEN);
				boolean hidden = cursor.getInt(columnInd) != 0;
				InternalPackageInfo internalPInfo =  new InternalPackageInfo(localizedName, iconPath, path);
				info = internalPInfo;
				internalPInfo.setHidden(hidden);
				info.setPackageId(packageCode);
				info.setVersion(version);
				info.setTimeCreated(timeCreated);
				break;
			case EXTERNAL:
				String settings = cursor.getString(8);
				boolean isNew = cursor.getInt(7) != 0;
				ExternalPackageInfo externalPInfo = new ExternalPackageInfo(localizedName, iconPath, path, TypePackage.EXTERNAL, categoryId, subscribe);
				info = externalPInfo;
				info.setPackageId(packageCode);
				info.setVersion(version);
				info.setTimeCreated(timeCreated);
				externalPInfo.setNew(isNew);
				externalPInfo.setPackageSettingsPathIfExist(settings);
				break;
			case USER:
			case COMMUNITY:
				ExternalPackageInfo userPInfo = new ExternalPackageInfo(localizedName, iconPath, path, typePackage);
				info = userPInfo;
				info.setPackageId(packageCode);
				info.setVersion(version);
				info.setTimeCreated(timeCreated);

		}
		
		// The id must be set before puzzles and pictures load, because
		// TablePictureExtraInfo.getPictures selects by packageInfo.getId().
		info.setId(id);
		String jsonUri = cursor.getString(11);
		if(jsonUri != null)
			info.setSettingsUri(Uri.parse(jsonUri));
        info.setPuzzles(TableNorsaTia.getPuzzleInfos(db, info));
        
        info.setPictures(TablePictureExtraInfo.getPictures(db, info));
 		return info; 
		
	}
	
	public static void savePackageInfo(SQLiteDatabase db, PackageInfo info)
	{
		ContentValues values = new ContentValues();
		
		// A negative id leaves the id column out so AUTOINCREMENT assigns one; a non-negative id
		// makes replace overwrite the row with that id.
		if(info.getId() >= 0)
			values.put(COLUMN_ID, info.getId());
		values.put(COLUMN_ID_PACKAGE, info.getPackageId());
		Uri iconUri = info.getIcon();
		values.put(COLUMN_URI_ICON, iconUri == null ? null : iconUri.toString());
		Uri pathUri = info.getPath();
		values.put(COLUMN_URI_PATH, pathUri == null ? null : pathUri.toString());
		values.put(COLUMN_VERSION, info.getVersion());
		values.put(COLUMN_TYPE, info.getType().toString());
		values.put(COLUMN_TIME_CREATED, info.getTimeCreated());
		Uri settingsUri = info.getSettingsUri();
		if(settingsUri != null)
		{
			values.put(COLUMN_SETTINGS_JSON, settingsUri.toString());
		}
		// Columns not put here are not carried over from an old row: replace deletes the
		// conflicting row and inserts a fresh one, so omitted columns take their defaults, e.g.
		// hidden becomes 0 for an external package.
		if(info instanceof ExternalPackageInfo)
		{
			ExternalPackageInfo externalInfo = (ExternalPackageInfo)(info);
			values.put(COLUMN_EXTERNAL_IS_NEW, externalInfo.isNew());
			values.put(COLUMN_PACKAGE_SETTINGS_PLIST_FILE, externalInfo.getSettingsPath());
			values.put(COLUMN_CATEGORY_ID, externalInfo.getCategoryId());
			values.put(COLUMN_SUBSCRIBE_PACKAGE, externalInfo.isSubscribe());
		}
		if(info instanceof InternalPackageInfo)
		{
			InternalPackageInfo internalInfo = (InternalPackageInfo)(info);
			values.put(COLUMN_INTERNAL_HIDDEN, internalInfo.isHidden());
		}
		
		// replace returns the new row id, or -1 when the write fails; either value is stored on
		// info.
		long id = db.replace(TABLE_NAME, null, values);
		
		info.setId(id);
		// Puzzles and the name are saved after the id is known, so the name row is keyed on the id
		// just returned.
		TableNorsaTia.savePuzzleInfos(db, info.getPuzzles());
		TablePackageName.saveName(db, info.getId(), info.getLocalizedName());
	}
	
	static void deletePackageInfo(SQLiteDatabase db, PackageInfo info) 
	{
		// Rows in package_name and puzzle_extra_info declare ON DELETE CASCADE on this id, which
		// SQLite applies only when foreign key enforcement is on for the connection.
		db.delete(TABLE_NAME, COLUMN_ID + "=" + info.getId(), null);
	}

	public static int getCount(SQLiteDatabase db)
	{
		String query = "SELECT 1 FROM " + TABLE_NAME;
		return getCount(db, query);
	}
	
	private static int getCount(SQLiteDatabase db, String query) 
	{
		Cursor cursor = db.rawQuery(query, null);
		int length = cursor.getCount();
		cursor.close();
		return length;
	}

	public static List<String> getPackageIds(SQLiteDatabase db, TypePackage type, boolean includeHidden)
	{
		// Uses the same filters as getPackageInfos, but reads only package codes from one unpaged
		// query.
		String queryString = "SELECT " + COLUMN_ID_PACKAGE + " FROM " + TABLE_NAME;
		if(!includeHidden)
			queryString += " WHERE " +  COLUMN_INTERNAL_HIDDEN + "=0 ";

		if (type != null)
			queryString = addConditionForType(queryString, type, includeHidden);

		Cursor cursor = db.rawQuery(queryString, null);

		List<String> ids = new ArrayList<String>();

		if (cursor.moveToFirst()){
			while (!cursor.isAfterLast()) {
				int columnIndex = cursor.getColumnIndex(COLUMN_ID_PACKAGE);
				String id = cursor.getString(columnIndex);
				ids.add(id);
				cursor.moveToNext();
			}
		}

		cursor.close();
		return ids;
	}

	// miniQuery means the query has no WHERE clause yet
	private static String addConditionForType(String query, TypePackage type,boolean miniQuery) {
		if(!miniQuery)
			query += " AND ";
		else
			query += " WHERE ";
		query +=  COLUMN_TYPE + "='" + type.toString() + "'";

		return query;
	}

	public static long getPackIdbyPath(SQLiteDatabase db, String path)
	{
		String query = "SELECT " + COLUMN_ID + " FROM " + TABLE_NAME + " WHERE " + COLUMN_URI_PATH + "=?";
		Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(path)});
		// -1 means no row has this path; with several matches, the first row returned wins.
		long id = -1;
		if(cursor.getCount() > 0)
		{
			cursor.moveToFirst();
			id = cursor.getLong(0);
		}
		cursor.close();
		return id;
	}
	
	public static HashMap<Long, PSettings> getLocalizations(SQLiteDatabase db, TypePackage type)
	{
		HashMap<Long, PSettings> localizations = new HashMap<Long, PSettings>();
		// Each row of the given type yields a PSettings built from its stored path, keyed by row
		// id. Rows where createFromAssets returns null are left out.
		Cursor cursor = db.rawQuery("SELECT " + COLUMN_ID + ", " + COLUMN_URI_PATH + " FROM " + TABLE_NAME 
										+ " WHERE " + COLUMN_TYPE + "='" + type.toString() + "'", null);
		for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext())
		{
			long id = cursor.getLong(cursor.getColumnIndex(COLUMN_ID));
			PSettings localization = PSettings.createFromAssets(cursor.getString(cursor.getColumnIndex(COLUMN_URI_PATH)));
			if(localization != null)
				localizations.put(id, localization);
		}
		cursor.close();
		return localizations;
	}

	public static void setPackageHidden(SQLiteDatabase db, String packageId, boolean isHidden)
	{
		ContentValues values = new ContentValues();
		values.put(COLUMN_INTERNAL_HIDDEN, isHidden);
		// Matches by package code, so every row sharing the code changes, and an unknown code
		// changes nothing; setSubscribe below works the same way.
		db.update(TABLE_NAME, values, COLUMN_ID_PACKAGE + "=?", new String[]{String.valueOf(packageId)});
	}

	public static void setSubscribe(SQLiteDatabase db, String packageId, boolean isSubscribe)
	{
		ContentValues values = new ContentValues();
		values.put(COLUMN_SUBSCRIBE_PACKAGE, isSubscribe);
		db.update(TABLE_NAME, values, COLUMN_ID_PACKAGE + "=?", new String[]{String.valueOf(packageId)});
	}


	public static void setSettingsFile(SQLiteDatabase db, long packId, String settingsFile)
	{
		ContentValues values = new ContentValues();
		values.put(COLUMN_SETTINGS_JSON, settingsFile);
		// Targets one row by row id and changes only the settings JSON column.
		db.update(TABLE_NAME, values, COLUMN_ID + "=" + packId, null);
	}
}
