/*
 * Holds the SQLite schema migrations for a local puzzle database as plain SQL strings. Each schema
 * step is either one statement or a list of statements, and three functions build statements
 * around a path the caller passes in. Nothing here opens or runs a database, so whatever executes
 * these strings must run each list in list order, because later statements use columns or tables
 * that earlier ones create. Steps also depend on one another, and any value that uses a table or
 * column defined here is declared after the value that creates it, so declaration order is a
 * workable run order. Most steps cannot run twice, since a repeated ALTER TABLE ADD COLUMN fails
 * on the duplicate column.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Single

/**
 * All state here is immutable: the step values are fixed at load time and the functions build a
 * new list on each call. Any numbering that maps schema versions to these values lies with the
 * code that runs them.
 */
internal object PuzzleDatabaseSchema {

    /**
     * Creates so_puzzle_info, keyed by the text identifier rather than by a number, so a row can
     * exist even while id_puzzle_info is null. Deleting the referenced puzzle_info row cascades to
     * this table when the connection enforces foreign keys. It also adds time_viewed to
     * puzzle_info, and existing puzzles get 0 from the default. socialFeedStatements later copies
     * this table into social_puzzles and drops it.
     */
    val soNorsaTiaStatements: List<String> = listOf(
        "CREATE TABLE so_puzzle_info (" +
                " id_puzzle_info INTEGER," +
                " id_package_info INTEGER," +
                " user_id TEXT," +
                " user TEXT," +
                " puzzle_path TEXT," +
                " identifier TEXT PRIMARY KEY," +
                " network TEXT," +
                " title TEXT," +
                " liked BOOLEAN DEFAULT (0)," +
                " likes_count INTEGER," +
                " comments_count INTEGER," +
                " share_time INTEGER," +
                " move_time INTEGER," +
                " userinfo_country TEXT," +
                " userinfo_name TEXT," +
                " userinfo_platform TEXT," +
                " FOREIGN KEY (id_puzzle_info) REFERENCES puzzle_info (id) ON DELETE CASCADE " +
                " ); ",
        "ALTER TABLE puzzle_info ADD COLUMN time_viewed INTEGER DEFAULT(0) ;",
    )
    /**
     * Needs so_puzzle_info from soNorsaTiaStatements. Existing rows get 0. socialFeedStatements
     * reads this column, so it must run before that list.
     */
    val maskedByDefaultMigration =
        "ALTER TABLE so_puzzle_info ADD COLUMN masked_by_default INTEGER DEFAULT(0) ;"

    /**
     * The description table has one text column per language code and uses the puzzle id as both
     * its primary key and a cascading foreign key, so a puzzle has at most one description row.
     * The two ALTERs add ko to puzzle_name and package_name so those tables carry the same eleven
     * language columns. userPhotosStatements later inserts values into all eleven.
     */
    val puzzleDescriptionStatements: List<String> = listOf(
        "CREATE TABLE puzzle_description (id_puzzle_description INTEGER, en TEXT, ru TEXT, de " +
                "TEXT, " +
                "es TEXT, pt TEXT, fr TEXT, it TEXT, tr TEXT, zh TEXT, ja TEXT, ko TEXT, " +
                "PRIMARY KEY (id_puzzle_description)" +
                "FOREIGN KEY (id_puzzle_description) REFERENCES puzzle_info (id) ON DELETE " +
                "CASCADE " +
                ");",
        "ALTER TABLE puzzle_name ADD COLUMN ko TEXT ;",
        "ALTER TABLE package_name ADD COLUMN ko TEXT ;",
    )

    /**
     * Each extra-info row belongs to a package and is removed with it when foreign keys are
     * enforced. Adding category_id with a default of -1 gives every existing package -1, which is
     * the value shopTypeStatements treats as not equal to 19.
     */
    val puzzleExtraInfoStatements: List<String> = listOf(
        "CREATE TABLE puzzle_extra_info ( id INTEGER PRIMARY KEY AUTOINCREMENT, id_package " +
                "INTEGER, full_url TEXT, opened_preview_url TEXT, image_url TEXT, position " +
                "INTEGER, available_date INTEGER, description TEXT, " +
                "lock_mode INTEGER, " +
                "image_code TEXT, is_unlocked BOOLEAN DEFAULT (0), unlocked_info TEXT, " +
                "puzzle_id INTEGER, was_seen BOOLEAN DEFAULT (0), " +
                "FOREIGN KEY (id_package) REFERENCES package_info (id) ON DELETE CASCADE );",
        "ALTER TABLE package_info ADD COLUMN category_id LONG DEFAULT (-1) ;",
    )

    /**
     * Drops and recreates puzzle_extra_info with the same columns as puzzleExtraInfoStatements, so
     * every stored extra-info row is lost. IF EXISTS lets the drop succeed even when the table was
     * never created. The remaining statements add one save column per difficulty and rotation
     * pair, plus column_diff_last and the package settings_json column, all nullable with no
     * default.
     */
    val puzzleCompletenessColumnStatements: List<String> = listOf(
        //drop puzzle_extra_info for update some fields in schema
        "DROP TABLE IF EXISTS puzzle_extra_info ;",
        "CREATE TABLE puzzle_extra_info ( id INTEGER PRIMARY KEY AUTOINCREMENT, id_package " +
                "INTEGER, full_url TEXT, opened_preview_url TEXT, image_url TEXT, position " +
                "INTEGER, available_date INTEGER, description TEXT, " +
                "lock_mode INTEGER, image_code TEXT, is_unlocked BOOLEAN DEFAULT (0), " +
                "unlocked_info TEXT, puzzle_id INTEGER, was_seen BOOLEAN DEFAULT (0), " +
                "FOREIGN KEY (id_package) REFERENCES package_info (id) ON DELETE CASCADE );",

        "ALTER TABLE puzzle_completeness ADD COLUMN diff_24_save TEXT  ;",
        "ALTER TABLE puzzle_completeness ADD COLUMN diff_24_rotation_save TEXT ;",
        "ALTER TABLE puzzle_completeness ADD COLUMN diff_35_save TEXT ;",
        "ALTER TABLE puzzle_completeness ADD COLUMN diff_35_rotation_save TEXT ;",
        "ALTER TABLE puzzle_completeness ADD COLUMN diff_70_save TEXT ;",
        "ALTER TABLE puzzle_completeness ADD COLUMN diff_70_rotation_save TEXT ;",
        "ALTER TABLE puzzle_completeness ADD COLUMN diff_140_save TEXT ;",
        "ALTER TABLE puzzle_completeness ADD COLUMN diff_140_rotation_save TEXT ;",
        "ALTER TABLE puzzle_completeness ADD COLUMN diff_280_save TEXT ;",
        "ALTER TABLE puzzle_completeness ADD COLUMN diff_280_rotation_save TEXT ;",
        "ALTER TABLE puzzle_completeness ADD COLUMN diff_630_save TEXT ;",
        "ALTER TABLE puzzle_completeness ADD COLUMN diff_630_rotation_save TEXT ;",
        "ALTER TABLE puzzle_completeness ADD COLUMN column_diff_last INTEGER ;",
        "ALTER TABLE package_info ADD COLUMN settings_json TEXT ;",
    )

    /**
     * Adds six diff_12 columns following the same naming pattern as the other difficulties. The
     * later completenessRebuildStatements recreates puzzle_completeness listing only the 35 to
     * 1189 groups and column_diff_last, so values in these diff_12 columns, and in the diff_24
     * save columns, are not copied into the rebuilt table.
     */
    val diff12Statements: List<String> = listOf(
        // diff 12 added
        "ALTER TABLE puzzle_completeness ADD COLUMN diff_12 INTEGER  ;",
        "ALTER TABLE puzzle_completeness ADD COLUMN diff_12_rotation INTEGER ;",
        "ALTER TABLE puzzle_completeness ADD COLUMN diff_12_progress INTEGER ;",
        "ALTER TABLE puzzle_completeness ADD COLUMN diff_12_progress_rotation INTEGER ;",
        "ALTER TABLE puzzle_completeness ADD COLUMN diff_12_save TEXT ;",
        "ALTER TABLE puzzle_completeness ADD COLUMN diff_12_rotation_save TEXT ;",
    )

    /**
     * completenessTableStatements drops this table again with DROP TABLE IF EXISTS, so any mask
     * rows stored here do not survive that step.
     */
    val maskInfoStatements: List<String> = listOf(
        // create mask_info table
        "CREATE TABLE mask_info (id INTEGER PRIMARY KEY , complexity TEXT, path TEXT, local_path " +
                "TEXT, columns INTEGER, rows INTEGER, updated_at LONG );"
    )

    /**
     * Existing packages get 0. puzzleSubscribeStatements reads this column to mark the puzzles
     * inside subscribed packages.
     */
    val packageSubscribeMigration =
        "ALTER TABLE package_info ADD COLUMN is_subscribe BOOLEAN DEFAULT (0) ;"

    /**
     * Both foreign keys use ON DELETE SET NULL, so deleting a puzzle or package leaves the mission
     * row in place with id_puzzle or id_package cleared, rather than deleting it. Later steps
     * extend this table with pattern_type, game_progress_change, keys_reward, duration and
     * creation_type.
     */
    val missionTableStatements: List<String> = listOf(
        "CREATE TABLE mission (id INTEGER PRIMARY KEY AUTOINCREMENT, mission_type INTEGER, " +
                "creation_time INTEGER, state INTEGER, reward_type INTEGER, " +
                "reward_value INTEGER, difficulty_type INTEGER, " +
                "target_amount INTEGER, current_amount INTEGER, progress_change_amount INTEGER, " +
                "action_type INTEGER, diff_level INTEGER, fill_percentage INTEGER, " +
                "rotation INTEGER, product_code TEXT, is_ready_for_complete INTEGER, " +
                "waiting_restart INTEGER, id_puzzle INTEGER, id_package INTEGER, " +
                "FOREIGN KEY (id_package) REFERENCES package_info(id) ON DELETE SET NULL, " +
                "FOREIGN KEY (id_puzzle) REFERENCES puzzle_info(id) ON DELETE SET NULL) ; ",
    )

    /**
     * The ALTER must come first, because the UPDATE writes the new column. Worked case: with
     * packages 3 (is_subscribe 1) and 4 (is_subscribe 0), only puzzles whose id_package_info is 3
     * become 1, and the rest keep the default 0. Packages added later are not propagated by this
     * statement.
     */
    val puzzleSubscribeStatements: List<String> = listOf(
        "ALTER TABLE puzzle_info ADD COLUMN is_subscribe BOOLEAN DEFAULT(0) ;",
        "update puzzle_info set is_subscribe = 1 where " +
                "id_package_info in (select id from package_info where is_subscribe = 1) ;",
    )
    /**
     * Existing puzzles get -1 from the default, so rows that existed before this step can be told
     * apart from rows that set an explicit unlock type.
     */
    val unlockTypeMigration =
        "ALTER TABLE puzzle_info ADD COLUMN unlock_type INTEGER DEFAULT(-1) ;"

    /**
     * Same six-column pattern as diff12Statements. Unlike those, these columns are carried through
     * completenessRebuildStatements, and completenessTableStatements turns them into completeness
     * rows with diff_level 5.
     */
    val diff1189Statements: List<String> = listOf(
        // diff 1189 added
        "ALTER TABLE puzzle_completeness ADD COLUMN diff_1189 INTEGER ;",
        "ALTER TABLE puzzle_completeness ADD COLUMN diff_1189_rotation INTEGER ;",
        "ALTER TABLE puzzle_completeness ADD COLUMN diff_1189_progress INTEGER ;",
        "ALTER TABLE puzzle_completeness ADD COLUMN diff_1189_progress_rotation INTEGER ;",
        "ALTER TABLE puzzle_completeness ADD COLUMN diff_1189_save TEXT ;",
        "ALTER TABLE puzzle_completeness ADD COLUMN diff_1189_rotation_save TEXT ;",
    )

    /**
     * Only rows that exist when the UPDATE runs and have type EXTERNAL are set to 1. Packages
     * inserted afterwards keep the default 0 unless other code sets the flag.
     */
    val cloudDownloadedStatements: List<String> = listOf(
        //Mark external packages as downloaded from cloud
        "ALTER TABLE package_info ADD COLUMN is_cloud_downloaded BOOLEAN DEFAULT(0) ;",
        "UPDATE package_info SET is_cloud_downloaded = 1 WHERE type = \"EXTERNAL\" ;",
    )

    /**
     * Backs up the puzzle_completeness table, drops it, creates it again
     * and fills it with the saved data.
     */
    val completenessRebuildStatements: List<String> = listOf(
        "CREATE TABLE table_backup  ( " +
                "id_puzzle_info INTEGER NOT NULL, " +

                // diff 35
                "diff_35 INTEGER, " +
                "diff_35_rotation INTEGER, " +
                "diff_35_progress INTEGER, " +
                "diff_35_progress_rotation INTEGER, " +
                "diff_35_save TEXT, " +
                "diff_35_rotation_save TEXT, " +
                // diff 70
                "diff_70 INTEGER, " +
                "diff_70_rotation INTEGER, " +
                "diff_70_progress INTEGER, " +
                "diff_70_progress_rotation INTEGER, " +
                "diff_70_save TEXT, " +
                "diff_70_rotation_save TEXT, " +
                // diff 140
                "diff_140 INTEGER, " +
                "diff_140_rotation INTEGER, " +
                "diff_140_progress INTEGER, " +
                "diff_140_progress_rotation INTEGER, " +
                "diff_140_save TEXT, " +
                "diff_140_rotation_save TEXT, " +
                // diff 280
                "diff_280 INTEGER, " +
                "diff_280_rotation INTEGER, " +
                "diff_280_progress INTEGER, " +
                "diff_280_progress_rotation INTEGER, " +
                "diff_280_save TEXT, " +
                "diff_280_rotation_save TEXT, " +
                // diff 630
                "diff_630 INTEGER, " +
                "diff_630_rotation INTEGER, " +
                "diff_630_progress INTEGER, " +
                "diff_630_progress_rotation INTEGER, " +
                "diff_630_save TEXT, " +
                "diff_630_rotation_save TEXT, " +
                // diff 1189
                "diff_1189 INTEGER, " +
                "diff_1189_rotation INTEGER, " +
                "diff_1189_progress INTEGER, " +
                "diff_1189_progress_rotation INTEGER, " +
                "diff_1189_save TEXT, " +
                "diff_1189_rotation_save TEXT, " +
                // other
                "column_diff_last INTEGER, " +
                "    PRIMARY KEY ( id_puzzle_info ), " +
                "    FOREIGN KEY ( id_puzzle_info ) " +
                "    REFERENCES puzzle_info (id) ON DELETE CASCADE" +
                ") ; ",

        " INSERT INTO table_backup SELECT  " +
                "id_puzzle_info, " +
                // diff 35
                "diff_35, " +
                "diff_35_rotation, " +
                "diff_35_progress, " +
                "diff_35_progress_rotation, " +
                "diff_35_save, " +
                "diff_35_rotation_save, " +
                // diff 70
                "diff_70, " +
                "diff_70_rotation, " +
                "diff_70_progress, " +
                "diff_70_progress_rotation, " +
                "diff_70_save, " +
                "diff_70_rotation_save, " +
                // diff 140
                "diff_140, " +
                "diff_140_rotation, " +
                "diff_140_progress, " +
                "diff_140_progress_rotation, " +
                "diff_140_save, " +
                "diff_140_rotation_save, " +
                // diff 280
                "diff_280, " +
                "diff_280_rotation, " +
                "diff_280_progress, " +
                "diff_280_progress_rotation, " +
                "diff_280_save, " +
                "diff_280_rotation_save, " +
                // diff 630
                "diff_630, " +
                "diff_630_rotation, " +
                "diff_630_progress, " +
                "diff_630_progress_rotation, " +
                "diff_630_save, " +
                "diff_630_rotation_save, " +
                // diff 1189
                "diff_1189, " +
                "diff_1189_rotation, " +
                "diff_1189_progress, " +
                "diff_1189_progress_rotation, " +
                "diff_1189_save, " +
                "diff_1189_rotation_save, " +
                // other
                "column_diff_last " +

                " FROM puzzle_completeness; ",

        " DROP table puzzle_completeness; ",

        " CREATE TABLE puzzle_completeness  " +
                " ( " +
                "id_puzzle_info INTEGER NOT NULL, " +
                // diff 35
                "diff_35 INTEGER, " +
                "diff_35_rotation INTEGER, " +
                "diff_35_progress INTEGER, " +
                "diff_35_progress_rotation INTEGER, " +
                "diff_35_save TEXT, " +
                "diff_35_rotation_save TEXT, " +
                // diff 70
                "diff_70 INTEGER, " +
                "diff_70_rotation INTEGER, " +
                "diff_70_progress INTEGER, " +
                "diff_70_progress_rotation INTEGER, " +
                "diff_70_save TEXT, " +
                "diff_70_rotation_save TEXT, " +
                // diff 140
                "diff_140 INTEGER, " +
                "diff_140_rotation INTEGER, " +
                "diff_140_progress INTEGER, " +
                "diff_140_progress_rotation INTEGER, " +
                "diff_140_save TEXT, " +
                "diff_140_rotation_save TEXT, " +
                // diff 280
                "diff_280 INTEGER, " +
                "diff_280_rotation INTEGER, " +
                "diff_280_progress INTEGER, " +
                "diff_280_progress_rotation INTEGER, " +
                "diff_280_save TEXT, " +
                "diff_280_rotation_save TEXT, " +
                // diff 630
                "diff_630 INTEGER, " +
                "diff_630_rotation INTEGER, " +
                "diff_630_progress INTEGER, " +
                "diff_630_progress_rotation INTEGER, " +
                "diff_630_save TEXT, " +
                "diff_630_rotation_save TEXT, " +
                // diff 1189
                "diff_1189 INTEGER, " +
                "diff_1189_rotation INTEGER, " +
                "diff_1189_progress INTEGER, " +
                "diff_1189_progress_rotation INTEGER, " +
                "diff_1189_save TEXT, " +
                "diff_1189_rotation_save TEXT, " +
                // other
                "column_diff_last INTEGER, " +
                "    PRIMARY KEY ( id_puzzle_info ), " +
                "    FOREIGN KEY ( id_puzzle_info ) " +
                "    REFERENCES puzzle_info (id) ON DELETE CASCADE" +
                ") ; ",

        " INSERT INTO puzzle_completeness SELECT " +
                "id_puzzle_info, " +
                // diff 35
                "diff_35, " +
                "diff_35_rotation, " +
                "diff_35_progress, " +
                "diff_35_progress_rotation, " +
                "diff_35_save, " +
                "diff_35_rotation_save, " +
                // diff 70
                "diff_70, " +
                "diff_70_rotation, " +
                "diff_70_progress, " +
                "diff_70_progress_rotation, " +
                "diff_70_save, " +
                "diff_70_rotation_save, " +
                // diff 140
                "diff_140, " +
                "diff_140_rotation, " +
                "diff_140_progress, " +
                "diff_140_progress_rotation, " +
                "diff_140_save, " +
                "diff_140_rotation_save, " +
                // diff 280
                "diff_280, " +
                "diff_280_rotation, " +
                "diff_280_progress, " +
                "diff_280_progress_rotation, " +
                "diff_280_save, " +
                "diff_280_rotation_save, " +
                // diff 630
                "diff_630, " +
                "diff_630_rotation, " +
                "diff_630_progress, " +
                "diff_630_progress_rotation, " +
                "diff_630_save, " +
                "diff_630_rotation_save, " +
                // diff 1189
                "diff_1189, " +
                "diff_1189_rotation, " +
                "diff_1189_progress, " +
                "diff_1189_progress_rotation, " +
                "diff_1189_save, " +
                "diff_1189_rotation_save, " +
                // other
                "column_diff_last " +
                "   FROM table_backup; ",

        " DROP TABLE table_backup; ",

        // add last complete time to puzzle_completeness
        "ALTER TABLE puzzle_completeness ADD COLUMN last_complete_time INTEGER ;",
        // add level to package_info
        "ALTER TABLE package_info ADD COLUMN level INTEGER NOT NULL DEFAULT (0) ;",
    )

    /**
     * save_date defaults to 0 for existing packages. The two settings tables each point at their
     * parent with ON DELETE CASCADE, so a puzzle's or package's settings rows go away with it when
     * foreign keys are enforced. version starts at 1 when an insert leaves it out.
     */
    val contentSettingsStatements: List<String> = listOf(
        "ALTER TABLE package_info ADD COLUMN save_date INTEGER DEFAULT (0) ;",
        //Create Table for download content settings
        "CREATE TABLE puzzle_content_settings (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id_puzzle_info INTEGER, path TEXT, version INTEGER DEFAULT(1)," +
                " item_text_color INTEGER, item_preview_locked TEXT, available_date TEXT, " +
                "description TEXT, FOREIGN KEY (id_puzzle_info) " +
                "REFERENCES puzzle_info (id) ON DELETE CASCADE );",
        "CREATE TABLE package_settings (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id_package_info INTEGER, path TEXT, version INTEGER DEFAULT(1), " +
                "pack_selector TEXT, pack_selector_highlighted TEXT, item_icon_unlocked TEXT, " +
                "item_preview_locked TEXT, item_icon_locked TEXT, FOREIGN KEY " +
                "(id_package_info) REFERENCES package_info (id) ON DELETE CASCADE );",
    )

    /**
     * Nullable with no default, so every existing package reads NULL here until something writes a
     * value.
     */
    val l10nJsonMigration = "ALTER TABLE package_info ADD COLUMN l10n_json TEXT ;"

    /**
     * Creates the completeness table, copies the data of the old
     * puzzle_completeness table into it and drops the old table.
     */
    val completenessTableStatements: List<String> = listOf(
        //add pattern type to mission
        "ALTER TABLE mission ADD COLUMN pattern_type INTEGER DEFAULT(-1) ;",
        //remove mask_info table described above
        "DROP TABLE IF EXISTS mask_info ;",
        "CREATE TABLE completeness" + " (id_puzzle_info INTEGER NOT NULL," +
                " diff_level  INTEGER NOT NULL," + " rotated INTEGER NOT NULL," +
                " pattern_type INTEGER NOT NULL," + " completed INTEGER DEFAULT(0)," +
                " progress INTEGER DEFAULT(-1)," + " save TEXT," +
                " time_completed INTEGER DEFAULT(0)," + " time_last_played INTEGER DEFAULT(0)," +
                " PRIMARY KEY (id_puzzle_info, diff_level, rotated, pattern_type)," +
                " FOREIGN KEY (id_puzzle_info) REFERENCES puzzle_info (id) ON DELETE CASCADE );",
        // diff 0 with rotation
        "INSERT INTO completeness(id_puzzle_info,diff_level,rotated,pattern_type,completed," +
                "progress,save,time_completed,time_last_played) " +
                "SELECT id_puzzle_info,0,1,0,diff_35_rotation,diff_35_progress_rotation," +
                "diff_35_rotation_save, " +
                "CASE diff_35_rotation WHEN 1 THEN last_complete_time ELSE 0 END, " +
                " CASE column_diff_last WHEN 3 THEN (strftime('%s', 'now')*1000) " +
                " ELSE 0 END " +
                " FROM puzzle_completeness WHERE diff_35_rotation = 1 OR " +
                "diff_35_progress_rotation > -1 ; ",
        // diff 0 without rotation
        "INSERT INTO completeness(id_puzzle_info,diff_level,rotated,pattern_type,completed," +
                "progress,save,time_completed,time_last_played) " +
                "SELECT id_puzzle_info,0,0,0,diff_35,diff_35_progress,diff_35_save, " +
                "CASE diff_35 WHEN 1 THEN last_complete_time ELSE 0 END, " +
                " CASE column_diff_last WHEN 2 THEN (strftime('%s', 'now')*1000) " +
                " ELSE 0 END " +
                " FROM puzzle_completeness WHERE diff_35 = 1 OR diff_35_progress > -1 ; ",
        // diff 1 with rotation
        "INSERT INTO completeness(id_puzzle_info,diff_level,rotated,pattern_type,completed," +
                "progress,save,time_completed,time_last_played) " +
                "SELECT id_puzzle_info,1,1,0,diff_70_rotation,diff_70_progress_rotation," +
                "diff_70_rotation_save, " +
                "CASE diff_70_rotation WHEN 1 THEN last_complete_time ELSE 0 END, " +
                " CASE column_diff_last WHEN 5 THEN (strftime('%s', 'now')*1000) " +
                " ELSE 0 END " +
                " FROM puzzle_completeness WHERE diff_70_rotation = 1 OR " +
                "diff_70_progress_rotation > -1 ; ",
        // diff 1 without rotation
        "INSERT INTO completeness(id_puzzle_info,diff_level,rotated,pattern_type,completed," +
                "progress,save,time_completed,time_last_played) " +
                "SELECT id_puzzle_info,1,0,0,diff_70,diff_70_progress,diff_70_save, " +
                "CASE diff_70 WHEN 1 THEN last_complete_time ELSE 0 END, " +
                " CASE column_diff_last WHEN 4 THEN (strftime('%s', 'now')*1000) " +
                " ELSE 0 END " +
                " FROM puzzle_completeness WHERE diff_70 = 1 OR diff_70_progress > -1 ; ",
        // diff 2 with rotation
        "INSERT INTO completeness(id_puzzle_info,diff_level,rotated,pattern_type," +
                "completed,progress,save,time_completed,time_last_played) " +
                "SELECT id_puzzle_info,2,1,0,diff_140_rotation,diff_140_progress_rotation," +
                "diff_140_rotation_save, " +
                "CASE diff_140_rotation WHEN 1 THEN last_complete_time ELSE 0 END, " +
                " CASE column_diff_last WHEN 7 THEN (strftime('%s', 'now')*1000) " +
                " ELSE 0 END " +
                " FROM puzzle_completeness WHERE diff_140_rotation = 1 OR " +
                "diff_140_progress_rotation > -1 ; ",
        // diff 2 without rotation
        "INSERT INTO completeness(id_puzzle_info,diff_level,rotated,pattern_type,completed," +
                "progress,save,time_completed,time_last_played) " +
                "SELECT id_puzzle_info,2,0,0,diff_140,diff_140_progress,diff_140_save, " +
                "CASE diff_140 WHEN 1 THEN last_complete_time ELSE 0 END, " +
                " CASE column_diff_last WHEN 6 THEN (strftime('%s', 'now')*1000) " +
                " ELSE 0 END " +
                " FROM puzzle_completeness WHERE diff_140 = 1 OR diff_140_progress > -1 ; ",
        // diff 3 with rotation
        "INSERT INTO completeness(id_puzzle_info,diff_level,rotated,pattern_type,completed," +
                "progress,save,time_completed,time_last_played) " +
                "SELECT id_puzzle_info,3,1,0,diff_280_rotation,diff_280_progress_rotation," +
                "diff_280_rotation_save, " +
                "CASE diff_280_rotation WHEN 1 THEN last_complete_time ELSE 0 END, " +
                " CASE column_diff_last WHEN 9 THEN (strftime('%s', 'now')*1000) " +
                " ELSE 0 END " +
                " FROM puzzle_completeness WHERE diff_280_rotation = 1 OR " +
                "diff_280_progress_rotation > -1 ; ",
        // diff 3 without rotation
        "INSERT INTO completeness(id_puzzle_info,diff_level,rotated,pattern_type,completed," +
                "progress,save,time_completed,time_last_played) " +
                "SELECT id_puzzle_info,3,0,0,diff_280,diff_280_progress,diff_280_save, " +
                "CASE diff_280 WHEN 1 THEN last_complete_time ELSE 0 END, " +
                " CASE column_diff_last WHEN 8 THEN (strftime('%s', 'now')*1000) " +
                " ELSE 0 END " +
                " FROM puzzle_completeness WHERE diff_280 = 1 OR diff_280_progress > -1 ; ",
        // diff 4 with rotation
        "INSERT INTO completeness(id_puzzle_info,diff_level,rotated,pattern_type,completed," +
                "progress,save,time_completed,time_last_played) " +
                "SELECT id_puzzle_info,4,1,0,diff_630_rotation,diff_630_progress_rotation," +
                "diff_630_rotation_save, " +
                "CASE diff_630_rotation WHEN 1 THEN last_complete_time ELSE 0 END, " +
                " CASE column_diff_last WHEN 11 THEN (strftime('%s', 'now')*1000) " +
                " ELSE 0 END " +
                " FROM puzzle_completeness WHERE diff_630_rotation = 1 OR " +
                "diff_630_progress_rotation > -1 ; ",
        // diff 4 without rotation
        "INSERT INTO completeness(id_puzzle_info,diff_level,rotated,pattern_type," +
                "completed,progress,save,time_completed,time_last_played) " +
                "SELECT id_puzzle_info,4,0,0,diff_630,diff_630_progress,diff_630_save, " +
                "CASE diff_630 WHEN 1 THEN last_complete_time ELSE 0 END, " +
                " CASE column_diff_last WHEN 10 THEN (strftime('%s', 'now')*1000) " +
                " ELSE 0 END " +
                " FROM puzzle_completeness WHERE diff_630 = 1 OR diff_630_progress > -1 ; ",
        // diff 5 with rotation
        "INSERT INTO completeness(id_puzzle_info,diff_level,rotated,pattern_type,completed," +
                "progress,save,time_completed,time_last_played) " +
                "SELECT id_puzzle_info,5,1,0,diff_1189_rotation,diff_1189_progress_rotation," +
                "diff_1189_rotation_save, " +
                "CASE diff_1189_rotation WHEN 1 THEN last_complete_time ELSE 0 END, " +
                " CASE column_diff_last WHEN 13 THEN (strftime('%s', 'now')*1000) " +
                " ELSE 0 END " +
                " FROM puzzle_completeness WHERE diff_1189_rotation = 1 OR " +
                "diff_1189_progress_rotation > -1 ; ",
        // diff 5 without rotation
        "INSERT INTO completeness(id_puzzle_info,diff_level,rotated,pattern_type,completed," +
                "progress,save,time_completed,time_last_played) " +
                "SELECT id_puzzle_info,5,0,0,diff_1189,diff_1189_progress,diff_1189_save, " +
                "CASE diff_1189 WHEN 1 THEN last_complete_time ELSE 0 END, " +
                " CASE column_diff_last WHEN 12 THEN (strftime('%s', 'now')*1000) " +
                " ELSE 0 END " +
                " FROM puzzle_completeness WHERE diff_1189 = 1 OR diff_1189_progress > -1 ; ",

        "DROP TABLE IF EXISTS puzzle_completeness ;"
    )

    /**
     * The correlated EXISTS clears uri_image only for puzzles whose own package row has type
     * INTERNAL. Puzzles in other package types, and puzzles whose id_package_info matches no
     * package, keep their value. The second statement adds a nullable mission column that
     * missionSeedStatements later fills with 0.
     */
    val uriImageStatements: List<String> = listOf(
        //Reset uri_image of puzzles in internal packages
        "UPDATE puzzle_info SET uri_image = null WHERE EXISTS ( " +
                "SELECT 1 FROM package_info WHERE package_info.id = " +
                "puzzle_info.id_package_info AND package_info.type = \"INTERNAL\") ; ",
        //Add game progress field
        "ALTER TABLE mission ADD COLUMN game_progress_change INTEGER ;",
    )

    /**
     * The history table is filled before the DELETE, so the four removed package ids still have
     * history rows. GROUP BY id_package collapses duplicate package ids into one row so the
     * primary key of package_history is not violated. When the duplicates differ in type, SQLite
     * takes the bare type column from one row of the group without a defined choice.
     */
    val packageHistoryStatements: List<String> = listOf(
        //We need add table for save package history
        "CREATE TABLE package_history ( id_package TEXT PRIMARY KEY, type TEXT );",
        "INSERT INTO package_history (id_package,type)  SELECT id_package, type " +
                " FROM package_info GROUP BY id_package ; ",
        "DELETE FROM package_info WHERE id_package IN (\"animals\", \"architecture\", " +
                "\"nature\", \"painting\") ;",
    )
    /**
     * Every mission row is deleted before the new columns are added, so no old mission has to hold
     * NULL keys_reward or duration values. Checkpoints cascade from their mission and rewards
     * cascade from their checkpoint. With foreign keys enforced, deleting one mission therefore
     * removes its checkpoints and their rewards in one step.
     */
    val missionCheckpointStatements: List<String> = listOf(

        "DELETE FROM mission ;",
        "ALTER TABLE mission ADD COLUMN keys_reward INTEGER ;",
        "ALTER TABLE mission ADD COLUMN duration INTEGER ;",
        "ALTER TABLE mission ADD COLUMN creation_type INTEGER DEFAULT(-1) ;",
        //a table that has a "many to one" relationship with missions
        "CREATE TABLE mission_checkpoint (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "mission_id INTEGER, value INTEGER, FOREIGN KEY (mission_id) " +
                "REFERENCES mission (id) ON DELETE CASCADE) ;",
        // a table of rewards that reference checkpoints
        "CREATE TABLE mission_checkpoint_reward (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "checkpoint_id INTEGER, type INTEGER, value INTEGER, FOREIGN KEY (checkpoint_id) " +
                "REFERENCES mission_checkpoint (id) ON DELETE CASCADE) ;",
    )
    /**
     * Existing puzzles all get position 0, so until other code assigns positions, ordering by this
     * column alone does not separate them.
     */
    val puzzlePositionStatements: List<String> = listOf(
        //add puzzle_info position
        "ALTER TABLE puzzle_info ADD COLUMN position INTEGER DEFAULT(0) ;",
    )
    /**
     * Inserts one mission by position: duration 1, current_amount 0, keys_reward 10, pattern_type
     * -1, mission_type 3, state 0, reward_type 2, diff_level 0, action_type 3, creation_type 0,
     * target_amount 1 and reward_value 1000. creation_time is the strftime result in seconds times
     * 1000, which gives milliseconds. WHERE EXISTS inserts nothing when the mission table is
     * empty, for example right after missionCheckpointStatements deleted every row and none were
     * added since.
     */
    val missionSeedStatements: List<String> = listOf(

        "INSERT INTO mission(\n" +
                "    duration,current_amount,keys_reward,pattern_type,mission_type,rotation," +
                "game_progress_change,state,is_ready_for_complete,waiting_restart," +
                "progress_change_amount,reward_type,diff_level,action_type,creation_time," +
                "creation_type,target_amount,reward_value\n" +
                ") \n" +
                "SELECT\n" +
                "    1,0,10,-1,3,0,0,0,0,0,0,2,0,3," +
                "strftime('%s','now','start of day','utc') * 1000,0,1,1000\n" +
                "WHERE EXISTS (SELECT 1 FROM mission)"
    )
    /**
     * social_feed stores an ordering of puzzle identifiers per feed type and user. social_puzzles
     * repeats the so_puzzle_info columns plus share_world. The copy does not list share_world, so
     * every migrated row gets the default 1. Its foreign key uses SET NULL instead of CASCADE, so
     * social puzzles outlive their puzzle_info row. The copy must finish before the DROP, because
     * so_puzzle_info is the only source of this data.
     */
    val socialFeedStatements: List<String> = listOf(
        "CREATE TABLE social_feed (" +
                "  type INTEGER NOT NULL," +
                "  user_id TEXT," +
                "  puzzle_id TEXT NOT NULL, order_position INTEGER NOT NULL," +
                " PRIMARY KEY (type ,  user_id , puzzle_id )" +
                ");",
        "CREATE TABLE social_puzzles ( \n" +
                "       id_puzzle_info INTEGER, \n" +
                "       id_package_info INTEGER, \n" +
                "       user_id TEXT, \n" +
                "       user TEXT, \n" +
                "       puzzle_path TEXT, \n" +
                "       identifier TEXT PRIMARY KEY,\n" +
                "       network TEXT, \n" +
                "       title TEXT, \n" +
                "       liked BOOLEAN DEFAULT (0), \n" +
                "       likes_count INTEGER, \n" +
                "       comments_count INTEGER, \n" +
                "       share_time INTEGER, \n" +
                "       move_time INTEGER, \n" +
                "       userinfo_country TEXT, \n" +
                "       userinfo_name TEXT, \n" +
                "       userinfo_platform TEXT, \n" +
                "       masked_by_default INTEGER DEFAULT(0), \n" +
                "       share_world BOOLEAN DEFAULT(1), \n" +
                "       FOREIGN KEY (id_puzzle_info) \n" +
                "       REFERENCES puzzle_info (id) ON DELETE SET NULL  ); ",
        "INSERT INTO social_puzzles (id_puzzle_info, id_package_info, user_id, user, " +
                "puzzle_path, identifier,network,\n       title, liked,  likes_count, " +
                "comments_count, share_time, move_time, userinfo_country, userinfo_name,\n       " +
                "userinfo_platform, masked_by_default\n" + ") " +
                "SELECT id_puzzle_info, id_package_info, user_id, user, puzzle_path, identifier," +
                " network, title, liked,\n       likes_count, comments_count, share_time, " +
                "move_time, userinfo_country, userinfo_name, userinfo_platform,\n       " +
                "masked_by_default \n" + "FROM so_puzzle_info;",
        "DROP TABLE  so_puzzle_info;",
    )
    /**
     * The two UPDATEs must stay in this order, because the second overwrites part of the first.
     * Worked cases: an EXTERNAL package with category_id 19 ends as 'monthly', an EXTERNAL package
     * with category_id -1 ends as 'usual', and any non-EXTERNAL package keeps NULL.
     */
    val shopTypeStatements: List<String> = listOf(
        //add in package_info field ShopType
        "ALTER TABLE package_info ADD COLUMN shop_type TEXT ;",
        "UPDATE package_info SET shop_type = 'usual' WHERE type = 'EXTERNAL'; ",
        "UPDATE package_info SET shop_type = 'monthly' WHERE type = 'EXTERNAL' " +
                "AND category_id = 19; ",
    )
    /**
     * The completeness rows altered here come from completenessTableStatements. For example, an
     * old row with diff_70 = 1, column_diff_last = 4 and last_complete_time = T became (puzzle,
     * diff_level 1, rotated 0, pattern_type 0) with completed 1, time_completed T and
     * time_last_played set to the migration time in milliseconds. A difficulty whose old flag was
     * not 1 and whose progress was NULL or -1 produced no row. SQLite requires a non-null default
     * to add a NOT NULL column, and existing rows get 0.
     */
    val usedMagnetsStatements: List<String> = listOf(
        //add in completeness information how many player use magnets in puzzle
        "ALTER TABLE completeness ADD COLUMN used_magnets INTEGER NOT NULL DEFAULT(0);",
        //add in completeness information how many player use edges in puzzle
        "ALTER TABLE completeness ADD COLUMN used_edges INTEGER NOT NULL DEFAULT(0);",
    )

    /**
     * Registers the ProductPictures package and records it in package_history, which
     * packageHistoryStatements must have created first. time_created comes from julianday('now')
     * minus 2440587.5, the Julian day of the Unix epoch, times 86400000 to give milliseconds. For
     * example, a julianday of 2440588.5 yields 86400000. The INSERT has no conflict clause, so
     * calling the result a second time tries to insert the same package_history key again.
     */
    fun productPicturesStatements(productPicturesPathUri: String): List<String> {
        // The path is placed inside a single-quoted SQL literal with each quote doubled, so a'b is
        // written as 'a''b' and stays one string value. Other characters are inserted unchanged.
        return listOf(
            ("INSERT INTO package_info (\n" +
                    "                    id_package, type, time_created, uri_path\n" +
                    "                ) VALUES (\n" +
                    "                    'ProductPictures', \n" +
                    "                    'PRODUCT_PICTURES', \n" +
                    "                    CAST ( (julianday('now') - 2440587.5)*86400000 AS INTEGER), \n" +
                    "                    '${productPicturesPathUri.replace("'", "''")}'\n" +
                    "                ); ").trimIndent(),
            "INSERT INTO package_history (id_package, type) VALUES (" +
                    "'ProductPictures', 'PRODUCT_PICTURES')",
        )
    }

    /**
     * Changes only rows whose id_package is tutorial and whose type is still INTERNAL. Running it
     * again changes nothing, because those rows already have type TUTORIAL.
     */
    fun tutorialUpdateStatements(): List<String> {
        return listOf("UPDATE package_info SET type = 'TUTORIAL' WHERE id_package = 'tutorial' " +
                "AND type = 'INTERNAL'; ")
    }

    /**
     * Creates the single user_photos package, gives it names in the eleven language columns, moves
     * every puzzle of any USER package into it, then deletes the other USER packages. Reparenting
     * happens before the delete, so no puzzle still points at a removed package when the DELETE
     * runs. The package_name row and the UPDATE find the new package through a subquery on
     * id_package, which relies on the INSERT having run first. The last statement adds
     * time_created to puzzle_info, and existing puzzles get 0.
     */
    fun userPhotosStatements(userPhotoPathUri: String): List<String> {
        // trimIndent drops the blank first and last lines and the twelve-space indent that all
        // remaining lines share. The path goes inside double quotes with each double quote
        // doubled, so a"b is written as "a""b". time_created uses the same
        // julianday-to-milliseconds formula as productPicturesStatements.
        return listOf(
            (" \n" +
                    "            INSERT INTO package_info (\n" +
                    "                id_package, type, time_created, uri_path\n" +
                    "            ) VALUES (\n" +
                    "                'user_photos', 'USER', CAST ( (julianday('now') - " +
                    "2440587.5)*86400000 AS INTEGER),\n" +
                    "                 \"${userPhotoPathUri.replace("\"", "\"\"")}\"\n" +
                    "            );\n    ").trimIndent(),
            "INSERT INTO package_name ( \n" +
                    "    id_package_info,\n" +
                    "    en, ru, de, es, pt, fr, it, tr, zh, ja, ko\n" +
                    ") VALUES (\n" +
                    "    (SELECT id from package_info WHERE id_package = 'user_photos'),\n" +
                    "    'My photo', 'Мои фото', 'Meine Fotos', 'Mi foto', 'Minha foto'," +
                    " 'Ma photo', 'Le mie foto', 'Fotoğrafım'," +
                    " '我的照片', '私の写真', '내 사진'\n" +
                    ");  ",
            "UPDATE puzzle_info SET \n" +
                    "    id_package_info = (SELECT id from package_info WHERE id_package = " +
                    "'user_photos') \n" +
                    "WHERE EXISTS  (\n" +
                    "      SELECT 1 FROM package_info \n" +
                    "             WHERE type = 'USER' \n" +
                    "             AND puzzle_info.id_package_info = package_info.id) ;",
            " DELETE FROM package_info " +
                    "WHERE type='USER' AND id_package != 'user_photos' ; ",
            " ALTER TABLE puzzle_info ADD COLUMN  time_created INTEGER DEFAULT(0); ",
        )
    }
}
