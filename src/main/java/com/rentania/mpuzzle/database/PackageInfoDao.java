/*
 * Reads and writes rows of the package_info table and turns them into PackageInfo2 objects. Every
 * query is built as an SQL string: the public getters append optional join, where, order and limit
 * fragments, hand the text to a private query helper that owns the cursor, and pass each row to
 * readPackageInfoWithPuzzles. That method also pulls the pack's localized name, settings, puzzles
 * and pictures from other tables. savePackageInfo goes the other way: it updates the row when the
 * object's id is zero or more and inserts otherwise, then saves puzzles, name, history and
 * settings. The remaining setters and deletes change single columns or rows, found by id or
 * id_package.
 */
package com.rentania.mpuzzle.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.annotation.Nullable;

import app.localization.PackageInfo2;
import app.localization.PackageType;
import app.localization.ShopPackage;
import app.model.unlock.SqlCondition;

import com.rentania.mpuzzle.android.puzzle.LocalizedName;
import com.rentania.utils.StringUtils;

import strategies.ShopTypeStrategy;
import strategies.JoinStrategy;
import strategies.OrderStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PackageInfoDao {
    /**
     * Returns the first column of the first row, for the COUNT queries built by the count methods.
     * A COUNT without GROUP BY yields exactly one row, and the read depends on that.
     * Try-with-resources closes the cursor on every path, including when a read throws.
     */
    private static int queryInt(SQLiteDatabase db, String request) {
        try (Cursor result = db.rawQuery(request, null)) {
            result.moveToFirst();
            return result.getInt(0);
        }
    }

    @Nullable
    private static PackageInfo2 queryPackageInfo(SQLiteDatabase db, String request) {
        return queryPackageInfoWithPuzzles(db, request, null);
    }

    /**
     * Reads only the first row, and an empty result gives null. puzzleIds is passed unchanged down
     * to NorsaTiaTable.getPuzzleInfos. queryPackageInfo passes null for it.
     */
    @Nullable
    private static PackageInfo2 queryPackageInfoWithPuzzles(SQLiteDatabase db, String request, @Nullable List<String> puzzleIds) {
        try (Cursor result = db.rawQuery(request, null)) {
            if (result.getCount() > 0) {
                if (result.moveToFirst()) {
                    return readPackageInfoWithPuzzles(db, result, puzzleIds);
                }
            }
            return null;
        }
    }

    /**
     * Copies the rows into a new list so the cursor can close before returning. An empty result
     * gives an empty list, never null.
     */
    private static List<PackageInfo2> queryPackageInfoList(SQLiteDatabase db, String request) {
        List<PackageInfo2> packs = new ArrayList<>();

        try (Cursor result = db.rawQuery(request, null)) {
            packs.addAll(readPackageInfoList(db, result));
        }

        return packs;
    }

    /**
     * Walks from the first row to past the last, reading one package per row. The caller owns the
     * cursor and closes it. If moveToFirst fails because there are no rows, the list stays empty.
     */
    private static List<PackageInfo2> readPackageInfoList(SQLiteDatabase db, Cursor cursor) {
        List<PackageInfo2> packages = new ArrayList<>();

        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                PackageInfo2 info = readPackageInfo(db, cursor);
                packages.add(info);
                cursor.moveToNext();
            }
        }

        return packages;
    }

    private static PackageInfo2 readPackageInfo(SQLiteDatabase db, Cursor cursor) {
        return readPackageInfoWithPuzzles(db, cursor, null);
    }

    /**
     * Builds one PackageInfo2 from the cursor's current row without moving the cursor, which lets
     * the list readers iterate around it. Each row costs extra queries on the same db: the name
     * keyed by the numeric id, the puzzles and pictures, and for shop types the package settings.
     */
    private static PackageInfo2 readPackageInfoWithPuzzles(SQLiteDatabase db, Cursor result, @Nullable List<String> puzzleIds) {
        // id is the numeric primary key that keys the name and settings lookups. packIdStr is the
        // text id_package.
        long id = result.getLong(result.getColumnIndex(Fields.ID));
        String packIdStr = result.getString(result.getColumnIndex(Fields.PACK_ID_STR));
        LocalizedName name = PackageNameDao.getName(db, id);
        String iconStr = result.getString(result.getColumnIndex(Fields.ICON));
        // A NULL column gives a null Uri instead of being parsed. The path column works the same
        // way below.
        Uri icon = iconStr == null ? null : Uri.parse(iconStr);
        String pathStr = result.getString(result.getColumnIndex(Fields.URI_PATH));
        Uri path = pathStr == null ? null : Uri.parse(pathStr);
        String version = result.getString(result.getColumnIndex(Fields.VERSION));
        long categoryId = result.getLong(result.getColumnIndex(Fields.CATEGORY_ID));
        long timeCreated = result.getLong(result.getColumnIndex(Fields.TIME_CREATED));
        // The stored text must match a PackageType constant name, or valueOf throws
        // IllegalArgumentException. savePackageInfo writes getType().toString() into this column.
        PackageType type = PackageType.valueOf(result.getString(result.getColumnIndex(Fields.TYPE)));
        // Flags are stored as integers, and any nonzero value reads as true.
        boolean isSubscribe = result.getInt(result.getColumnIndex(Fields.IS_SUBSCRIBE)) != 0;
        boolean isCloudDownloaded = result.getInt(result.getColumnIndex(Fields.IS_CLOUD_DOWNLOADED)) != 0;
        String shopType = result.getString(result.getColumnIndex(Fields.SHOP_TYPE));
        final PackageInfo2 packInfo;

        // INTERNAL, EXTERNAL and TUTORIAL packs use the full shop constructor and also get the new
        // flag, save date, cloud flag and package settings. The other listed types get only name,
        // icon, path and type, plus id, version and creation time. The category, subscribe, cloud
        // and shop type values read above are used only by the first branch.
        switch (type) {
            case INTERNAL:
            case EXTERNAL:
            case TUTORIAL:
                boolean isNew = result.getInt(result.getColumnIndex(Fields.IS_NEW)) != 0;
                long saveDate = result.getLong(result.getColumnIndex(Fields.SAVE_DATE));
                ShopPackage shopPackage = new ShopPackage(name, icon, path, type, categoryId, isSubscribe, shopType);
                shopPackage.setPackageId(packIdStr);
                shopPackage.setVersion(version);
                shopPackage.setTimeCreated(timeCreated);
                shopPackage.setNew(isNew);

                // Settings are looked up by the numeric id, the same key savePackageInfo uses when
                // it stores them.
                shopPackage.setPackageSettings(PackageSettingsStore.getPackageSettings(db, id));

                shopPackage.setIsCloudDownloaded(isCloudDownloaded);
                shopPackage.setSaveDate(saveDate);
                packInfo = shopPackage;
                break;
            case USER:
            case COMMUNITY:
            case SINGLE_PUZZLES:
            case PRODUCT_PICTURES:
            case SECRET_PUZZLES:
            case LEVELS_MAP:
                ShopPackage shopPackage2 = new ShopPackage(name, icon, path, type);
                shopPackage2.setPackageId(packIdStr);
                shopPackage2.setVersion(version);
                shopPackage2.setTimeCreated(timeCreated);
                packInfo = shopPackage2;
                break;
            default:
                packInfo = null;
        }

        // The primary key is set after construction because neither constructor takes it.
        // savePackageInfo later reads it to choose between update and insert.
        packInfo.setId(id);

        // The localization and settings columns are optional. A NULL leaves the matching Uri unset
        // on the object.
        String localizationFile = result.getString(result.getColumnIndex(Fields.LOCALIZATION));
        if (localizationFile != null) {
            packInfo.setLocalizationUri(Uri.parse(localizationFile));
        }

        String settingsFile = result.getString(result.getColumnIndex(Fields.SETTINGS));
        if (settingsFile != null) {
            packInfo.setSettingsUri(Uri.parse(settingsFile));
        }

        // Puzzles and pictures load last because both calls receive the package object, which by
        // now has its id and other fields set.
        packInfo.setPuzzles(NorsaTiaTable.getPuzzleInfos(db, packInfo, puzzleIds));
        packInfo.setPictures(PuzzleExtraInfoTable.getAllForPackage(db, packInfo));

        return packInfo;
    }

    /**
     * Shorthand with no filters, join, sort or paging. With no types it reads every row of the
     * table.
     */
    public static List<PackageInfo2> getPackageInfos(SQLiteDatabase db, PackageType... types) {
        return getPackageInfos(db, null, null, null, null, null, null, null, types);
    }

    public static List<PackageInfo2> getPackageInfos(SQLiteDatabase db, @Nullable SubRequest subRequest,
                                                     @Nullable CategoryFilter categoryFilter,
                                                     @Nullable SearchFilter searchFilter,
                                                     @Nullable Page page,
                                                     PackageType... types) {
        return getPackageInfos(db, subRequest, categoryFilter,
                searchFilter, null, null, null, page, types);
    }

    /**
     * Assembles 'SELECT * FROM package_info ' followed by the join, WHERE, ORDER BY and LIMIT
     * parts, in the order SQL requires: a join before WHERE, ordering after it, and paging last.
     * Each null argument adds nothing. Example: types T1 and T2 with a page of limit 20 and offset
     * 40 give SELECT * FROM package_info  WHERE type IN ('T1', 'T2')  LIMIT 20 OFFSET 40.
     */
    public static List<PackageInfo2> getPackageInfos(SQLiteDatabase db, @Nullable SubRequest subRequest,
                                                     @Nullable CategoryFilter categoryFilter,
                                                     @Nullable SearchFilter searchFilter,
                                                     @Nullable JoinStrategy joinFilter,
                                                     @Nullable OrderStrategy sort,
                                                     @Nullable ShopTypeStrategy completenessFilter,
                                                     @Nullable Page page,
                                                     PackageType... types) {

        StringBuilder request = new StringBuilder("SELECT * FROM package_info")
                .append(" ")
                .append(optionalRequest(joinFilter))
                .append(buildWhereClause(subRequest, categoryFilter, searchFilter, completenessFilter, types))
                .append(optionalRequest(sort))
                .append(buildLimitOffset(page));

        return queryPackageInfoList(db, request.toString());
    }

    /**
     * Returns only the id_package strings. type and searchFilter are both optional, and when both
     * are given they are joined with AND, e.g. WHERE type='<type>' AND <search fragment>.
     */
    public static List<String> getPackageIds(SQLiteDatabase db,
                                             @Nullable PackageType type,
                                             @Nullable SearchFilter searchFilter) {
        // isWhere records whether WHERE has already been written, so the next condition starts
        // with AND instead of a second WHERE. The other builders in this class follow the same
        // pattern.
        boolean isWhere = false;
        String request = "SELECT id_package FROM package_info";

        if (type != null) {
            request += " WHERE ";
            isWhere = true;
            request += "type='" + type + "'";
        }

        if (searchFilter != null) {
            request += isWhere ? " AND " : " WHERE ";
            request += searchFilter.getRequest();
        }

        List<String> packIds = new ArrayList<>();

        // Only id_package is selected, and each row reads it by column name.
        try (Cursor result = db.rawQuery(request, null)) {
            if (result.moveToFirst()) {
                while (!result.isAfterLast()) {
                    String id_package = result.getString(result.getColumnIndex(Fields.PACK_ID_STR));
                    packIds.add(id_package);
                    result.moveToNext();
                }
            }
        }

        return packIds;
    }

    public static List<String> getPackageIds(SQLiteDatabase db, @Nullable PackageType type) {
        return getPackageIds(db, type, null);
    }

    @Nullable
    public static PackageInfo2 getPackageInfo(SQLiteDatabase db, String packId) {
        // sqlEscapeString quotes and escapes the id_package text. String.valueOf turns a null
        // packId into the literal text null.
        String request = "SELECT * FROM package_info WHERE " + Fields.PACK_ID_STR + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(packId));
        return queryPackageInfo(db, request);
    }

    @Nullable
    public static PackageInfo2 getPackageInfo(SQLiteDatabase db, long id) {
        // Looks up by the numeric primary key and returns null when no row has that id.
        String request = "SELECT * FROM package_info WHERE " + Fields.ID + "=" + id;
        return queryPackageInfo(db, request);
    }

    @Nullable
    public static PackageInfo2 getPackageInfo(SQLiteDatabase db, String packId, List<String> puzzles) {
        // Same lookup as by packId alone, except that puzzles is passed down to
        // NorsaTiaTable.getPuzzleInfos when the row is read.
        String request = "SELECT * FROM package_info WHERE " + Fields.PACK_ID_STR + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(packId));
        return queryPackageInfoWithPuzzles(db, request, puzzles);
    }

    /**
     * Returns the numeric id of the first row whose uri_path equals path, or -1 when none matches.
     * A negative id is also what savePackageInfo treats as not yet inserted.
     */
    public static long getPackIdbyPath(SQLiteDatabase db, String path) {
        String request = "SELECT " + Fields.ID + " FROM package_info WHERE " + Fields.URI_PATH + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(path));

        try (Cursor result = db.rawQuery(request, null)) {
            long packageId = -1;
            if (result.getCount() > 0) {
                result.moveToFirst();
                packageId = result.getLong(0);
            }
            return packageId;
        }
    }

    /**
     * Maps an id_package string to its numeric primary key, or -1 when absent.
     */
    public static long getPackageId(SQLiteDatabase db, String packId) {
        String request = "SELECT " + Fields.ID + " FROM package_info WHERE " + Fields.PACK_ID_STR + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(packId));

        try (Cursor result = db.rawQuery(request, null)) {
            long packageId = -1;
            if (result.getCount() > 0) {
                result.moveToFirst();
                packageId = result.getLong(0);
            }
            return packageId;
        }
    }

    /**
     * Counts packages that have at least one puzzle and no puzzle for which the
     * CompletenessSubRequest condition holds. The type, category and completeness filters are
     * ANDed in front. The final shape is: WHERE <filters> AND NOT EXISTS (SELECT 1 FROM
     * puzzle_info WHERE id_package_info=package_info.id AND <completeness> [AND <sqlCondition>])
     * AND EXISTS (SELECT 1 FROM puzzle_info WHERE id_package_info=package_info.id).
     */
    public static int getCompletedPackagesCount(SQLiteDatabase db,
                                                @Nullable CategoryFilter categoryFilter,
                                                @Nullable SqlCondition sqlCondition,
                                                @Nullable ShopTypeStrategy completenessFilter,
                                                PackageType... types) {
        String request = "SELECT COUNT(1) FROM package_info";
        boolean isWhere = false;

        if (types != null) {
            if (types.length > 0) {
                isWhere = true;
                request += " WHERE ";
                request += "type IN (" + StringUtils.joinToString(",", "\"", "\"", types) + ") ";
            }
        }

        if (categoryFilter != null) {
            request += isWhere ? " AND " : " WHERE ";
            request += categoryFilter.getRequest();
            isWhere = true;
        }

        if (completenessFilter != null) {
            request += isWhere ? " AND " : " WHERE ";
            isWhere = true;
            request += completenessFilter.getRequest();
        }

        // The NOT EXISTS clause is always appended, so it always needs a connector. It gets WHERE
        // when no filter came before it and AND otherwise.
        request += isWhere ? " AND " : " WHERE ";

        // The subquery is tied to the outer row through package_info.id, so it is evaluated for
        // each package. A package is counted only if none of its puzzles meets the condition.
        request += " NOT EXISTS ( SELECT 1 FROM puzzle_info WHERE " +
                "puzzle_info.id_package_info=" + Fields.TABLE_NAME + "." + Fields.ID + " AND " +
                new CompletenessSubRequest().getSubRequest() + " ";

        // sqlCondition goes inside the subquery, before the closing parenthesis. It therefore
        // narrows which puzzles can exclude a package rather than filtering packages directly.
        if (sqlCondition != null) {
            request += " AND " + sqlCondition.getRequest();
        }

        request += ")";

        // add condition to have at least one puzzle in the package
        request += " AND EXISTS (SELECT 1 FROM puzzle_info WHERE puzzle_info.id_package_info = " + Fields.TABLE_NAME + "." + Fields.ID + " ) ";

        return queryInt(db, request);
    }

    /**
     * Counts rows that match the optional types, sub-request and completeness filter, joined with
     * AND in that order. When types are given, the base string is replaced by one that already
     * holds the WHERE.
     */
    public static int getCount(SQLiteDatabase db, @Nullable SubRequest subRequest, @Nullable ShopTypeStrategy completenessFilter, PackageType... types) {
        String request = "SELECT COUNT(*) FROM package_info";
        boolean isWhere = false;

        if (types != null && types.length > 0) {
            request = "SELECT COUNT(*) FROM package_info WHERE type IN (" + StringUtils.joinToString(",", "\"", "\"", types) + ")";
            isWhere = true;
        }

        if (subRequest != null) {
            request += isWhere ? " AND " : " WHERE ";
            isWhere = true;
            request += subRequest.getSubRequest();
        }

        if (completenessFilter != null) {
            request += isWhere ? " AND " : " WHERE ";
            request += completenessFilter.getRequest();
        }

        return queryInt(db, request);
    }

    public static int getCount(SQLiteDatabase db, long categoryId) {
        // Counts the packages of one category by its numeric id, with no type filter.
        String request = "SELECT COUNT(*) FROM package_info WHERE category_id=" + categoryId;
        return queryInt(db, request);
    }

    public static boolean isExist(SQLiteDatabase db, String packId) {
        // Reads no columns and checks only that at least one row has this id_package.
        String request = "SELECT 1 FROM package_info WHERE id_package=" + DatabaseUtils.sqlEscapeString(String.valueOf(packId));

        try (Cursor result = db.rawQuery(request, null)) {
            return result.getCount() > 0;
        }
    }

    /**
     * Returns the packages of one category keyed by their id_package. If two rows share an
     * id_package, the row read later replaces the earlier one in the map.
     */
    public static HashMap<String, PackageInfo2> getPackageInfos(SQLiteDatabase db, int category) {
        String request = "SELECT * FROM package_info WHERE category_id=" + category;
        HashMap<String, PackageInfo2> result = new HashMap<>();

        try (Cursor cursor = db.rawQuery(request, null)) {
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    PackageInfo2 info = readPackageInfo(db, cursor);
                    result.put(info.getPackageId(), info);
                    cursor.moveToNext();
                }
            }
        }

        return result;
    }

    @NotNull
    public static List<PackageInfo2> getPackagesWithInProgressPuzzles(SQLiteDatabase db, List<PackageType> types) {
        // Finds packages with at least one puzzle whose completeness row has completed = 0 and
        // progress > 0, through an implicit join of package_info, puzzle_info and completeness.
        // DISTINCT stops a package with several such puzzles from appearing more than once.
        String request = "SELECT DISTINCT package_info.* FROM package_info, puzzle_info, completeness WHERE completeness.completed = 0 AND completeness.progress > 0 AND package_info.id = puzzle_info.id_package_info AND puzzle_info.id = completeness.id_puzzle_info";

        // An empty types list applies no type filter.
        if (!types.isEmpty()) {
            request += " AND package_info.type IN (" + StringUtils.joinToString(",", "\"", "\"", types.toArray()) + ")";
        }

        return queryPackageInfoList(db, request);
    }

    /**
     * Writes a package row and then its dependent rows. A ShopPackage also stores its shop
     * columns, and other types leave those columns out of the values. An id of zero or more means
     * the row exists and is updated, and if no row is updated a RuntimeException is thrown. A
     * negative id inserts a new row and stores the generated key back on info.
     */
    public static void savePackageInfo(SQLiteDatabase db, PackageInfo2 info) {
        ContentValues values = new ContentValues();
        values.put(Fields.PACK_ID_STR, info.getPackageId());

        Uri icon = info.getIcon();
        values.put(Fields.ICON, icon == null ? null : icon.toString());


        Uri path = info.getPath();
        values.put(Fields.URI_PATH, path == null ? null : path.toString());

        values.put(Fields.VERSION, info.getVersion());
        values.put(Fields.TYPE, info.getType().toString());
        values.put(Fields.TIME_CREATED, info.getTimeCreated());

        // Localization and settings are written only when set. On update, a null Uri leaves the
        // stored column unchanged instead of clearing it.
        Uri localizationFile = info.getLocalizationUri();
        if (localizationFile != null) {
            values.put(Fields.LOCALIZATION, localizationFile.toString());
        }

        Uri settingsFile = info.getSettingsUri();
        if (settingsFile != null) {
            values.put(Fields.SETTINGS, settingsFile.toString());
        }

        if (info instanceof ShopPackage) {
            ShopPackage pack = (ShopPackage) info;
            // Boolean values are stored as 1 or 0, which the reader turns back into true when
            // nonzero.
            values.put(Fields.IS_NEW, pack.isNew());
            values.put(Fields.CATEGORY_ID, pack.getCategoryId());
            values.put(Fields.SHOP_TYPE, pack.getShopType());
            values.put(Fields.IS_SUBSCRIBE, pack.isSubscribe());
            values.put(Fields.IS_CLOUD_DOWNLOADED, pack.isCloudDownloaded());
            values.put(Fields.SAVE_DATE, pack.getSaveDate());
        }

        long id = info.getId();

        if (id >= 0) {
            values.put(Fields.ID, info.getId());
            int queryResult = db.update(Fields.TABLE_NAME, values, Fields.ID + "=" + id, null);
            if (queryResult == 0) {
                throw new RuntimeException("package id error " + info.getPackageId() + "; " + id);
            }
        } else {
            id = db.insertOrThrow(Fields.TABLE_NAME, null, values);
            info.setId(id);
        }
        // The dependent saves run after the row write. Name and settings are keyed by the id,
        // which a fresh insert has only just assigned.
        NorsaTiaTable.savePuzzleInfos(db, info.getPuzzles());

        PackageNameDao.saveName(db, info.getId(), info.getLocalizedName());
        PackageHistory.Companion.save(db, info.getPackageId(), info.getType());

        if (info instanceof ShopPackage) {
            ShopPackage pack = (ShopPackage) info;
            // When the settings are null, the store call is skipped.
            if (pack.getPackageSettings() != null) {
                PackageSettingsStore.savePackageSettings(db, id, pack.getPackageSettings());
            }
        }
    }

    /**
     * Sets is_subscribe on every row with this id_package. If no row matches, the table is left as
     * it is and no error is raised.
     */
    public static void setSubscribe(SQLiteDatabase db, String idPackage, boolean isSubscribe) {
        ContentValues values = new ContentValues();
        values.put(Fields.IS_SUBSCRIBE, isSubscribe);
        db.update(Fields.TABLE_NAME, values, Fields.PACK_ID_STR + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(idPackage)), null);
    }

    public static void setIsCloudDownloaded(SQLiteDatabase db, ShopPackage pack, boolean isCloudDownloaded) {
        ContentValues values = new ContentValues();
        values.put(Fields.IS_CLOUD_DOWNLOADED, isCloudDownloaded);
        // The id_package is bound as a selection argument instead of being written into the SQL
        // text.
        db.update(Fields.TABLE_NAME, values, Fields.PACK_ID_STR + " = ?", new String[] {pack.getPackageId()});
    }

    /**
     * Stores the given file name as the settings value, which readPackageInfoWithPuzzles later
     * parses as a Uri.
     */
    public static void setSettingsFile(SQLiteDatabase db, long packageId, String fileName) {
        ContentValues values = new ContentValues();
        values.put(Fields.SETTINGS, fileName);
        db.update(Fields.TABLE_NAME, values, Fields.ID + "=" + packageId, null);
    }

    public static void setLocalizationFile(SQLiteDatabase db, long packageId, String fileName) {
        ContentValues values = new ContentValues();
        values.put(Fields.LOCALIZATION, fileName);
        db.update(Fields.TABLE_NAME, values, Fields.ID + "=" + packageId, null);
    }

    /**
     * Deletes from package_info only. Rows in other tables keyed by this id are not touched here.
     */
    static void deleteById(SQLiteDatabase db, long packId) {
        db.delete(Fields.TABLE_NAME, Fields.ID + " = " + packId, null);
    }

    static void deleteByPackageId(SQLiteDatabase db, String packageId) {
        db.delete(Fields.TABLE_NAME, Fields.PACK_ID_STR + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(packageId)), null);
    }

    /**
     * The two overloads turn a missing join or sort into an empty string, so the query builder can
     * append them without checks.
     */
    private static String optionalRequest(@Nullable JoinStrategy joinFilter) {
        return joinFilter != null ? joinFilter.getRequest() : "";
    }

    private static String optionalRequest(@Nullable OrderStrategy sort) {
        return sort != null ? sort.getRequest() : "";
    }

    /**
     * Builds the WHERE clause in a fixed order (types, sub-request, category, search,
     * completeness), with AND between conditions after the first. types must not be null, though
     * an empty array skips the type test. When nothing is given, the builder is empty and the
     * query has no filter.
     */
    private static StringBuilder buildWhereClause(@Nullable SubRequest subRequest, @Nullable CategoryFilter categoryFilter, @Nullable SearchFilter searchFilter, @Nullable ShopTypeStrategy completenessFilter, PackageType... types) {
        StringBuilder request = new StringBuilder();
        boolean isWhere = false;

        if (types.length > 0) {
            request.append(" WHERE ");
            isWhere = true;
            request.append(Fields.TYPE).append(" IN (");

            // Quotes each type in single quotes and adds a separator after every index except the
            // last. Example: three types give ('T1', 'T2', 'T3').
            for (int i = 0; i < types.length; i++) {
                request.append("'").append(types[i].toString()).append("'");
                if (i < types.length - 1)
                    request.append(", ");
            }
            request.append(") ");
        }

        if (subRequest != null) {
            request.append(isWhere ? " AND " : " WHERE ");
            isWhere = true;
            request.append(subRequest.getSubRequest());
        }

        if (categoryFilter != null) {
            request.append(isWhere ? " AND " : " WHERE ");
            isWhere = true;
            request.append(categoryFilter.getRequest());
        }

        if (searchFilter != null) {
            request.append(isWhere ? " AND " : " WHERE ");
            isWhere = true;
            request.append(searchFilter.getRequest());
        }

        if (completenessFilter != null) {
            request.append(isWhere ? " AND " : " WHERE ");
            request.append(completenessFilter.getRequest());
        }

        return request;
    }

    /**
     * With a page, it appends LIMIT and then OFFSET, the order SQL requires. For example, limit 20
     * and offset 40 return rows 41 to 60 of the result.
     */
    private static StringBuilder buildLimitOffset(@Nullable Page page) {
        StringBuilder request = new StringBuilder();

        if (page != null) {
            request.append(" LIMIT ");
            request.append(page.getLimit());
            request.append(" OFFSET ");
            request.append(page.getOffset());
            request.append(" ");
        }

        return request;
    }

    /**
     * Column names for package_info, used by this class's queries and writes. PACK_ID_STR is the
     * text id_package and ID is the numeric primary key.
     */
    public static class Fields {
        public static final String TABLE_NAME = "package_info";
        public static final String ID = "id";
        public static final String PACK_ID_STR = "id_package";
        public static final String ICON = "uri_icon";
        public static final String URI_PATH = "uri_path";
        public static final String VERSION = "version";
        public static final String TYPE = "type";
        public static final String TIME_CREATED = "time_created";
        public static final String IS_NEW = "external_is_new";
        public static final String CATEGORY_ID = "category_id";
        public static final String SHOP_TYPE = "shop_type";
        public static final String IS_SUBSCRIBE = "is_subscribe";
        public static final String IS_CLOUD_DOWNLOADED = "is_cloud_downloaded";
        public static final String SAVE_DATE = "save_date";
        public static final String LOCALIZATION = "l10n_json";
        public static final String SETTINGS = "settings_json";
    }
}
