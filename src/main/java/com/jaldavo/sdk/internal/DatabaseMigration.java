/*
 * Static routines that rewrite puzzle and package rows in an SQLite database from the pack files
 * on disk. Each takes an open SQLiteDatabase and walks rows through a Cursor that
 * try-with-resources closes. The routines shift a package's available dates, record which settings
 * and localization files exist, delete extra puzzles, and parse plist settings into their tables.
 * They share no state, each call stands alone, and none opens a transaction of its own.
 */
package com.jaldavo.sdk.internal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import app.localization.PackageType;
import app.localization.PackageInfo2;
import com.rentania.mpuzzle.android.puzzle.PuzzlePackInfo;
import app.localization.PackFile;

public class DatabaseMigration {
    public static void shiftAvailableDates(SQLiteDatabase database, String packageId, String startDate) {
        // Limits both the query and the update to dated rows whose puzzle belongs to the package
        // with id_package equal to packageId; the packageId placeholder is the last ? in each
        // statement.
        String whereClause = " WHERE " + "available_date" + " IS NOT NULL AND " + "id_puzzle_info" +
                " IN (" +
                "SELECT pi.id FROM puzzle_info pi JOIN package_info p ON pi.id_package_info = p.id WHERE p.id_package = ?" +
                ")";
        String minDate = null;
        // Only the first ten characters take part, and MIN and compareTo order them as strings, so
        // dates must be written with the year first for the order to be chronological.
        try (Cursor cursor = database.rawQuery("SELECT MIN(substr(available_date, 1, 10)) FROM puzzle_content_settings" + whereClause, new
          String[]{packageId})) {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                minDate = cursor.getString(0);
            }
        }
        // Moves every date forward so that the earliest one falls on startDate
        if (minDate != null && minDate.compareTo(startDate) < 0) {
            // Each row becomes startDate plus its whole-day distance from minDate, so a row 4 days
            // after the earliest lands 4 days after startDate. The bind values follow the ? order:
            // startDate, minDate, packageId. date() writes only the day, so any time part is
            // dropped.
            database.execSQL("UPDATE puzzle_content_settings SET available_date = date(?, '+' || CAST(julianday(substr(available_date, 1, 10)) - julianday(?) AS INTEGER) || ' days')" + whereClause, new
              Object[]{startDate, minDate, packageId});
        }
    }

    public static void importPackageSettings(SQLiteDatabase database) {
        // Packages whose settings and localization are also written into the database
        Set<String> importedPackageIds = new HashSet<>(Arrays.asList(new String[]{"00001663", "00001686", "00001708", "00001709",
                "00001737", "00001792", "00001871", "00001921", "00001933", "00002029", "00002030", "00002103", "00002176",
                "00001729", "00001734", "00001790", "00001844", "00001911", "00001928", "00001963", "00001990",
                "00002027", "00002057", "00002084", "00002112", "00002172", "00002270", "00002308", "00002351",
                "00002230", "00002299"}));
        // Walks every package_info row; PackageType.valueOf throws IllegalArgumentException for a
        // type name the enum lacks, which ends the whole walk.
        try (Cursor cursor = database.rawQuery("select uri_path, id, type, id_package from package_info", null)) {
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    String fileUri;
                    long id = cursor.getLong(cursor.getColumnIndex("id"));
                    String packageId = cursor.getString(cursor.getColumnIndex("id_package"));
                    Uri uri = Uri.parse(cursor.getString(cursor.getColumnIndex("uri_path")));
                    PackageType packageType = PackageType.valueOf(cursor.getString(cursor.getColumnIndex("type")));
                    String path = uri.getPath();
                    for (PackFile configFile : new PackFile[]{PackFile.SETTINGS, PackFile.LOCALIZATION}) {
                        String fileName = configFile.getFileName();
                        String filePath = path + File.separator + fileName;
                        // Internal packages are checked through FileUtils2 and get a URI parsed
                        // from the raw path; they never reach the import step below, even when
                        // their id is in the set.
                        if (packageType == PackageType.INTERNAL) {
                            if (FileUtils2.fileExists(path, fileName)) {
                                fileUri = Uri.parse(filePath).toString();
                            } else {
                                fileUri = null;
                            }
                        } else {
                            // Other packages use a plain File check and a file URI built by
                            // Uri.fromFile; only on this branch do listed ids also get per-puzzle
                            // VIP flags and a localized name written.
                            File file = new File(filePath);
                            if (file.exists()) {
                                fileUri = Uri.fromFile(file).toString();
                                if (importedPackageIds.contains(packageId)) {
                                    switch (configFile) {
                                        case SETTINGS:
                                            // Settings are read from the pack directory, not from
                                            // the filePath just checked, and a null result skips
                                            // the VIP update.
                                            PuzzleSettings fromPackDir = PuzzleSettings.fromPackDir(new File(path));
                                            if (fromPackDir != null) {
                                                for (String puzzleNumber : fromPackDir.getPuzzleNumbers()) {
                                                    NorsaTiaDao.updateVipOnly(database, id, puzzleNumber, fromPackDir.isPuzzleVipOnly(puzzleNumber));
                                                }
                                                break;
                                            }
                                            break;
                                        case LOCALIZATION:
                                            PackageMeta packageMeta = PackageMeta.fromPackDir(new File(path));
                                            if (packageMeta != null) {
                                                LocalizedName localizedName = packageMeta.getName();
                                                if (localizedName != null) {
                                                    LocaleColumns.insertName(database, id, localizedName);
                                                }
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            } else {
                                fileUri = null;
                            }
                        }
                        // Runs for both files on every row, passing null when the file was not
                        // found, so a missing file reaches the DAO as null instead of the row
                        // being skipped.
                        switch (configFile) {
                            case SETTINGS:
                                PackageInfoDao.updateSettingsFile(database, id, fileUri);
                                break;
                            case LOCALIZATION:
                                PackageInfoDao.updateLocalizationFile(database, id, fileUri);
                                break;
                            default:
                                break;
                        }
                    }
                    cursor.moveToNext();
                }
            }
        }
    }

    public static void cleanExtraPuzzleFiles(SQLiteDatabase database) {
        // Type code 19 is passed as given. For each such package, puzzles whose image lies
        // directly in a folder named extra are collected first and then deleted by id in a second
        // pass.
        HashMap<String, PackageInfo2> packages = PackageInfoDao.getPackagesByType(database, 19);
        for (String packageId : packages.keySet()) {
            ArrayList<NorsaTia> puzzles = NorsaTiaDao.getPuzzles(database, packages.get(packageId), null);
            ArrayList<NorsaTia> extraPuzzles = new ArrayList<>();
            Iterator<NorsaTia> it = puzzles.iterator();
            while (it.hasNext()) {
                NorsaTia norsaTia = it.next();
                // Compares only the immediate parent folder name, and the match is case-sensitive.
                if (new File(norsaTia.getImage().getPath()).getParentFile().getName().equals("extra")) {
                    extraPuzzles.add(norsaTia);
                }
            }
            it = extraPuzzles.iterator();
            while (it.hasNext()) {
                NorsaTiaDao.delete(database, it.next().getId());
            }
        }
    }

    public static void loadExternalSettings(SQLiteDatabase database) {
        // Only rows with a recorded external settings file are read. The file's own folder serves
        // as the base directory for parsing, and a null parse result leaves that row's settings
        // unsaved.
        try (Cursor cursor = database.rawQuery("SELECT id," + "external_settings_file" + " FROM " + "package_info" + " WHERE " + "external_settings_file" + " IS NOT NULL; ", null)) {
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    long id = cursor.getLong(cursor.getColumnIndex("id"));
                    File file = new File(cursor.getString(cursor.getColumnIndex("external_settings_file")));
                    PackageSettings2 packageSettings = PlistParser.parsePackageSettings(file.getParentFile(), file);
                    if (packageSettings != null) {
                        PackageSettingsDao.save(database, id, packageSettings);
                    }
                    cursor.moveToNext();
                }
            }
        }
    }

    public static void loadPuzzleSettings(SQLiteDatabase database) {
        // Works like loadExternalSettings but on puzzle_info: each listed plist is parsed as
        // content settings and saved under the puzzle row id, and rows that parse to null are
        // skipped.
        try (Cursor cursor = database.rawQuery("SELECT id," + "settings_file" + " FROM " + "puzzle_info" + " WHERE " + "settings_file" + " IS NOT NULL; ", null)) {
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    long id = cursor.getLong(cursor.getColumnIndex("id"));
                    File file = new File(cursor.getString(cursor.getColumnIndex("settings_file")));
                    PuzzlePackInfo contentSettings = PlistParser.parseContentSettings(file.getParentFile(), file);
                    if (contentSettings != null) {
                        PuzzleContentSettingsDao.save(database, id, contentSettings);
                    }
                    cursor.moveToNext();
                }
            }
        }
    }
}
