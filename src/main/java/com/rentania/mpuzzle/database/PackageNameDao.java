/*
 * Stores one row of per-language package names in package_name, keyed by the numeric package_info
 * id. getName reads that row into a LocalizedName across eleven language columns. saveName writes
 * it back, trying an update first and falling back to an insert. getLocaleColumn maps a Language
 * to the column holding its name, with English as the fallback.
 */
package com.rentania.mpuzzle.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rentania.mpuzzle.android.puzzle.LocalizedName;
import com.rentania.utils.Language;

public class PackageNameDao {
    /**
     * Returns null when the package has no name row. If several rows share the id, only the first
     * is read. Columns are found by name, so their order in the table does not matter.
     */
    public static LocalizedName getName(SQLiteDatabase db, long packId) {
        String request = "SELECT * FROM " + Fields.TABLE_NAME + " " +
                "WHERE " + Fields.PACK_ID + "=" + packId;

        LocalizedName name = null;

        try (Cursor nameCursor = db.rawQuery(request, null)) {
            if (nameCursor.getCount() > 0 && nameCursor.moveToFirst()) {
                String nameEn = nameCursor.getString(nameCursor.getColumnIndex(Fields.NAME_EN));
                String nameRU = nameCursor.getString(nameCursor.getColumnIndex(Fields.NAME_RU));
                String nameDE = nameCursor.getString(nameCursor.getColumnIndex(Fields.NAME_DE));
                String nameES = nameCursor.getString(nameCursor.getColumnIndex(Fields.NAME_ES));
                String namePT = nameCursor.getString(nameCursor.getColumnIndex(Fields.NAME_PT));
                String nameFR = nameCursor.getString(nameCursor.getColumnIndex(Fields.NAME_FR));
                String nameIT = nameCursor.getString(nameCursor.getColumnIndex(Fields.NAME_IT));
                String nameTR = nameCursor.getString(nameCursor.getColumnIndex(Fields.NAME_TR));
                String nameZH = nameCursor.getString(nameCursor.getColumnIndex(Fields.NAME_ZH));
                String nameJA = nameCursor.getString(nameCursor.getColumnIndex(Fields.NAME_JA));
                String nameKO = nameCursor.getString(nameCursor.getColumnIndex(Fields.NAME_KO));
                // The values are passed in the order en, ru, de, es, pt, fr, it, tr, zh, ja, ko.
                name = new LocalizedName(nameEn, nameRU, nameDE, nameES, namePT, nameFR, nameIT, nameTR, nameZH, nameJA, nameKO);
            }
        }

        return name;
    }

    /**
     * A null name is ignored and nothing is written. The update runs first, and a row is inserted
     * only when the update touches no row, so repeated saves for one id keep a single row.
     * insertOrThrow raises SQLException if the insert fails.
     */
    public static void saveName(SQLiteDatabase db, long id, LocalizedName name) {
        if (name != null) {
            ContentValues nameValues = new ContentValues();
            // The key is included in the values so the insert path writes it. On update it is
            // rewritten with the same value.
            nameValues.put(PackageNameDao.Fields.PACK_ID, id);
            PackageNameDao.valuesFromPackageNames(nameValues, name);

            int queryResult = db.update(
                    PackageNameDao.Fields.TABLE_NAME,
                    nameValues,
                    PackageNameDao.Fields.PACK_ID + "=" + id,
                    null);

            if (queryResult == 0) {
                db.insertOrThrow(PackageNameDao.Fields.TABLE_NAME, null, nameValues);
            }
        }
    }

    /**
     * Copies all eleven names into the values, nulls included, so an update overwrites every
     * language column.
     */
    private static void valuesFromPackageNames(ContentValues contentValues, LocalizedName names) {
        contentValues.put(Fields.NAME_EN, names.getNameEN());
        contentValues.put(Fields.NAME_RU, names.getNameRU());
        contentValues.put(Fields.NAME_DE, names.getNameDE());
        contentValues.put(Fields.NAME_ES, names.getNameES());
        contentValues.put(Fields.NAME_PT, names.getNamePT());
        contentValues.put(Fields.NAME_FR, names.getNameFR());
        contentValues.put(Fields.NAME_IT, names.getNameIT());
        contentValues.put(Fields.NAME_TR, names.getNameTR());
        contentValues.put(Fields.NAME_ZH, names.getNameZH());
        contentValues.put(Fields.NAME_JA, names.getNameJA());
        contentValues.put(Fields.NAME_KO, names.getNameKO());
    }

    /**
     * Returns the column to read for a language. EN, and any language without its own case, falls
     * to the English column.
     */
    public static String getLocaleColumn(Language language) {
        switch (language) {
            case RU: return PackageNameDao.Fields.NAME_RU;
            case DE: return PackageNameDao.Fields.NAME_DE;
            case ES: return PackageNameDao.Fields.NAME_ES;
            case PT: return PackageNameDao.Fields.NAME_PT;
            case FR: return PackageNameDao.Fields.NAME_FR;
            case IT: return PackageNameDao.Fields.NAME_IT;
            case TR: return PackageNameDao.Fields.NAME_TR;
            case ZH: return PackageNameDao.Fields.NAME_ZH;
            case JA: return PackageNameDao.Fields.NAME_JA;
            case KO: return PackageNameDao.Fields.NAME_KO;
            default: return PackageNameDao.Fields.NAME_EN;
        }
    }


    /**
     * Table and column names for package_name. PACK_ID holds the numeric package_info id.
     */
    static class Fields {
        static final String TABLE_NAME = "package_name";
        static final String PACK_ID = "id_package_info";
        static final String NAME_EN = "en";
        static final String NAME_RU = "ru";
        static final String NAME_DE = "de";
        static final String NAME_ES = "es";
        static final String NAME_PT = "pt";
        static final String NAME_FR = "fr";
        static final String NAME_IT = "it";
        static final String NAME_TR = "tr";
        static final String NAME_ZH = "zh";
        static final String NAME_JA = "ja";
        static final String NAME_KO = "ko";
    }
}
