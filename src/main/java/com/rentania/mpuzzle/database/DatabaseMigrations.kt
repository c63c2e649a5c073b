/*
 * Holds the SQL that upgrades the app's SQLite schema step by step, one member per target version:
 * a single statement, a list of statements, or a function that builds the list around a file path.
 * Later entries rely on tables and columns made by earlier ones, so the statements must run in
 * ascending version order and, within a list, in list order. For example, v3 alters the table that
 * v2 creates, and v33 copies and then drops that same table. Several steps rebuild a table by
 * copying rows into a new one and dropping the old one. Others fill new columns from existing data
 * with UPDATE or INSERT ... SELECT.
 */
package com.rentania.mpuzzle.database

/**
 * SQL statements that upgrade the database schema, grouped by the version they migrate to.
 */
object DatabaseMigrations {

    /**
     * Creates so_puzzle_info, keyed by the text identifier, whose rows are deleted along with
     * their puzzle_info row. Also adds time_viewed, and because it has a default, existing
     * puzzle_info rows read 0.
     */
    val v2: List<String> = listOf(
        "CREATE TABLE so_puzzle_info ( id_puzzle_info INTEGER, id_package_info INTEGER, user_id TEXT, user TEXT, puzzle_path TEXT, identifier TEXT PRIMARY KEY, network TEXT, title TEXT, liked BOOLEAN DEFAULT (0), likes_count INTEGER, comments_count INTEGER, share_time INTEGER, move_time INTEGER, userinfo_country TEXT, userinfo_name TEXT, userinfo_platform TEXT, FOREIGN KEY (id_puzzle_info) REFERENCES puzzle_info (id) ON DELETE CASCADE  ); ",
        "ALTER TABLE puzzle_info ADD COLUMN time_viewed INTEGER DEFAULT(0) ;"
    )

    /**
     * A bare String rather than a list; it needs the so_puzzle_info table created in v2.
     */
    val v3: String = "ALTER TABLE so_puzzle_info ADD COLUMN masked_by_default INTEGER DEFAULT(0) ;"

    /**
     * Because id_puzzle_description is both the primary key and the foreign key, each puzzle has
     * at most one description row, with one text column per language code. The two ALTERs add the
     * ko column to the existing name tables to match.
     */
    val v4: List<String> = listOf(
        "CREATE TABLE puzzle_description (id_puzzle_description INTEGER, en TEXT, ru TEXT, de TEXT, es TEXT, pt TEXT, fr TEXT, it TEXT, tr TEXT, zh TEXT, ja TEXT, ko TEXT, PRIMARY KEY (id_puzzle_description)FOREIGN KEY (id_puzzle_description) REFERENCES puzzle_info (id) ON DELETE CASCADE );",
        "ALTER TABLE puzzle_name ADD COLUMN ko TEXT ;",
        "ALTER TABLE package_name ADD COLUMN ko TEXT ;"
    )

    /**
     * Extra puzzle entries hang off package_info and are cascade-deleted with their package.
     * category_id is declared LONG, which gets NUMERIC affinity in SQLite; existing packages read
     * -1.
     */
    val v5: List<String> = listOf(
        "CREATE TABLE puzzle_extra_info ( id INTEGER PRIMARY KEY AUTOINCREMENT, id_package INTEGER, full_url TEXT, opened_preview_url TEXT, image_url TEXT, position INTEGER, available_date INTEGER, description TEXT, lock_mode INTEGER, image_code TEXT, is_unlocked BOOLEAN DEFAULT (0), unlocked_info TEXT, puzzle_id INTEGER, was_seen BOOLEAN DEFAULT (0), FOREIGN KEY (id_package) REFERENCES package_info (id) ON DELETE CASCADE );",
        "ALTER TABLE package_info ADD COLUMN category_id LONG DEFAULT (-1) ;"
    )

    /**
     * Drops and recreates puzzle_extra_info with the same definition as v5, so any rows stored in
     * it are discarded. Then adds a save/rotation-save text pair per difficulty, plus
     * column_diff_last and settings_json.
     */
    val v6: List<String> = listOf(
        "DROP TABLE IF EXISTS puzzle_extra_info ;",
        "CREATE TABLE puzzle_extra_info ( id INTEGER PRIMARY KEY AUTOINCREMENT, id_package INTEGER, full_url TEXT, opened_preview_url TEXT, image_url TEXT, position INTEGER, available_date INTEGER, description TEXT, lock_mode INTEGER, image_code TEXT, is_unlocked BOOLEAN DEFAULT (0), unlocked_info TEXT, puzzle_id INTEGER, was_seen BOOLEAN DEFAULT (0), FOREIGN KEY (id_package) REFERENCES package_info (id) ON DELETE CASCADE );",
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
        "ALTER TABLE package_info ADD COLUMN settings_json TEXT ;"
    )

    /**
     * Adds the full six-column group (flag, rotation flag, two progress values, two saves) for the
     * 12 difficulty.
     */
    val v7: List<String> = listOf(
        "ALTER TABLE puzzle_completeness ADD COLUMN diff_12 INTEGER  ;",
        "ALTER TABLE puzzle_completeness ADD COLUMN diff_12_rotation INTEGER ;",
        "ALTER TABLE puzzle_completeness ADD COLUMN diff_12_progress INTEGER ;",
        "ALTER TABLE puzzle_completeness ADD COLUMN diff_12_progress_rotation INTEGER ;",
        "ALTER TABLE puzzle_completeness ADD COLUMN diff_12_save TEXT ;",
        "ALTER TABLE puzzle_completeness ADD COLUMN diff_12_rotation_save TEXT ;"
    )

    /**
     * This table is dropped again in v19.
     */
    val v9: List<String> = listOf(
        "CREATE TABLE mask_info (id INTEGER PRIMARY KEY , complexity TEXT, path TEXT, local_path TEXT, columns INTEGER, rows INTEGER, updated_at LONG );"
    )

    /**
     * Existing packages read 0 (false) for the new flag.
     */
    val v10: String = "ALTER TABLE package_info ADD COLUMN is_subscribe BOOLEAN DEFAULT (0) ;"

    /**
     * Unlike the cascade rules elsewhere, both foreign keys use SET NULL, so deleting a package or
     * puzzle keeps its missions and only clears the link.
     */
    val v11: List<String> = listOf(
        "CREATE TABLE mission (id INTEGER PRIMARY KEY AUTOINCREMENT, mission_type INTEGER, creation_time INTEGER, state INTEGER, reward_type INTEGER, reward_value INTEGER, difficulty_type INTEGER, target_amount INTEGER, current_amount INTEGER, progress_change_amount INTEGER, action_type INTEGER, diff_level INTEGER, fill_percentage INTEGER, rotation INTEGER, product_code TEXT, is_ready_for_complete INTEGER, waiting_restart INTEGER, id_puzzle INTEGER, id_package INTEGER, FOREIGN KEY (id_package) REFERENCES package_info(id) ON DELETE SET NULL, FOREIGN KEY (id_puzzle) REFERENCES puzzle_info(id) ON DELETE SET NULL) ; "
    )

    /**
     * The ALTER must run first so the UPDATE has a column to write. Each puzzle whose package has
     * is_subscribe = 1 inherits 1; all other puzzles keep the default 0.
     */
    val v12: List<String> = listOf(
        "ALTER TABLE puzzle_info ADD COLUMN is_subscribe BOOLEAN DEFAULT(0) ;",
        "update puzzle_info set is_subscribe = 1 where id_package_info in (select id from package_info where is_subscribe = 1) ;"
    )

    /**
     * Existing puzzles read -1 for unlock_type.
     */
    val v13: String = "ALTER TABLE puzzle_info ADD COLUMN unlock_type INTEGER DEFAULT(-1) ;"

    /**
     * Same six-column group as v7, for the 1189 difficulty.
     */
    val v14: List<String> = listOf(
        "ALTER TABLE puzzle_completeness ADD COLUMN diff_1189 INTEGER ;",
        "ALTER TABLE puzzle_completeness ADD COLUMN diff_1189_rotation INTEGER ;",
        "ALTER TABLE puzzle_completeness ADD COLUMN diff_1189_progress INTEGER ;",
        "ALTER TABLE puzzle_completeness ADD COLUMN diff_1189_progress_rotation INTEGER ;",
        "ALTER TABLE puzzle_completeness ADD COLUMN diff_1189_save TEXT ;",
        "ALTER TABLE puzzle_completeness ADD COLUMN diff_1189_rotation_save TEXT ;"
    )

    /**
     * "EXTERNAL" is written in double quotes; SQLite reads it as a string literal only because no
     * column has that name. Every EXTERNAL package is marked downloaded, and all others read 0.
     */
    val v15: List<String> = listOf(
        "ALTER TABLE package_info ADD COLUMN is_cloud_downloaded BOOLEAN DEFAULT(0) ;",
        "UPDATE package_info SET is_cloud_downloaded = 1 WHERE type = \"EXTERNAL\" ;"
    )

    /**
     * Rebuilds puzzle_completeness through table_backup, keeping 38 columns: the id,
     * column_diff_last, and six columns for each of the 35, 70, 140, 280, 630 and 1189 levels. Any
     * other columns, such as the 12 and 24 groups, are dropped. The copy into the new table fails
     * if id_puzzle_info has nulls or duplicates, because it is now NOT NULL and the primary key.
     * SQLite requires a non-null default to add a NOT NULL column, hence DEFAULT (0) on level.
     */
    val v16: List<String> = listOf(
        "CREATE TABLE table_backup  ( id_puzzle_info INTEGER NOT NULL, diff_35 INTEGER, diff_35_rotation INTEGER, diff_35_progress INTEGER, diff_35_progress_rotation INTEGER, diff_35_save TEXT, diff_35_rotation_save TEXT, diff_70 INTEGER, diff_70_rotation INTEGER, diff_70_progress INTEGER, diff_70_progress_rotation INTEGER, diff_70_save TEXT, diff_70_rotation_save TEXT, diff_140 INTEGER, diff_140_rotation INTEGER, diff_140_progress INTEGER, diff_140_progress_rotation INTEGER, diff_140_save TEXT, diff_140_rotation_save TEXT, diff_280 INTEGER, diff_280_rotation INTEGER, diff_280_progress INTEGER, diff_280_progress_rotation INTEGER, diff_280_save TEXT, diff_280_rotation_save TEXT, diff_630 INTEGER, diff_630_rotation INTEGER, diff_630_progress INTEGER, diff_630_progress_rotation INTEGER, diff_630_save TEXT, diff_630_rotation_save TEXT, diff_1189 INTEGER, diff_1189_rotation INTEGER, diff_1189_progress INTEGER, diff_1189_progress_rotation INTEGER, diff_1189_save TEXT, diff_1189_rotation_save TEXT, column_diff_last INTEGER,     PRIMARY KEY ( id_puzzle_info ),     FOREIGN KEY ( id_puzzle_info )     REFERENCES puzzle_info (id) ON DELETE CASCADE) ; ",
        " INSERT INTO table_backup SELECT  id_puzzle_info, diff_35, diff_35_rotation, diff_35_progress, diff_35_progress_rotation, diff_35_save, diff_35_rotation_save, diff_70, diff_70_rotation, diff_70_progress, diff_70_progress_rotation, diff_70_save, diff_70_rotation_save, diff_140, diff_140_rotation, diff_140_progress, diff_140_progress_rotation, diff_140_save, diff_140_rotation_save, diff_280, diff_280_rotation, diff_280_progress, diff_280_progress_rotation, diff_280_save, diff_280_rotation_save, diff_630, diff_630_rotation, diff_630_progress, diff_630_progress_rotation, diff_630_save, diff_630_rotation_save, diff_1189, diff_1189_rotation, diff_1189_progress, diff_1189_progress_rotation, diff_1189_save, diff_1189_rotation_save, column_diff_last  FROM puzzle_completeness; ",
        " DROP table puzzle_completeness; ",
        " CREATE TABLE puzzle_completeness   ( id_puzzle_info INTEGER NOT NULL, diff_35 INTEGER, diff_35_rotation INTEGER, diff_35_progress INTEGER, diff_35_progress_rotation INTEGER, diff_35_save TEXT, diff_35_rotation_save TEXT, diff_70 INTEGER, diff_70_rotation INTEGER, diff_70_progress INTEGER, diff_70_progress_rotation INTEGER, diff_70_save TEXT, diff_70_rotation_save TEXT, diff_140 INTEGER, diff_140_rotation INTEGER, diff_140_progress INTEGER, diff_140_progress_rotation INTEGER, diff_140_save TEXT, diff_140_rotation_save TEXT, diff_280 INTEGER, diff_280_rotation INTEGER, diff_280_progress INTEGER, diff_280_progress_rotation INTEGER, diff_280_save TEXT, diff_280_rotation_save TEXT, diff_630 INTEGER, diff_630_rotation INTEGER, diff_630_progress INTEGER, diff_630_progress_rotation INTEGER, diff_630_save TEXT, diff_630_rotation_save TEXT, diff_1189 INTEGER, diff_1189_rotation INTEGER, diff_1189_progress INTEGER, diff_1189_progress_rotation INTEGER, diff_1189_save TEXT, diff_1189_rotation_save TEXT, column_diff_last INTEGER,     PRIMARY KEY ( id_puzzle_info ),     FOREIGN KEY ( id_puzzle_info )     REFERENCES puzzle_info (id) ON DELETE CASCADE) ; ",
        " INSERT INTO puzzle_completeness SELECT id_puzzle_info, diff_35, diff_35_rotation, diff_35_progress, diff_35_progress_rotation, diff_35_save, diff_35_rotation_save, diff_70, diff_70_rotation, diff_70_progress, diff_70_progress_rotation, diff_70_save, diff_70_rotation_save, diff_140, diff_140_rotation, diff_140_progress, diff_140_progress_rotation, diff_140_save, diff_140_rotation_save, diff_280, diff_280_rotation, diff_280_progress, diff_280_progress_rotation, diff_280_save, diff_280_rotation_save, diff_630, diff_630_rotation, diff_630_progress, diff_630_progress_rotation, diff_630_save, diff_630_rotation_save, diff_1189, diff_1189_rotation, diff_1189_progress, diff_1189_progress_rotation, diff_1189_save, diff_1189_rotation_save, column_diff_last    FROM table_backup; ",
        " DROP TABLE table_backup; ",
        "ALTER TABLE puzzle_completeness ADD COLUMN last_complete_time INTEGER ;",
        "ALTER TABLE package_info ADD COLUMN level INTEGER NOT NULL DEFAULT (0) ;"
    )

    /**
     * The two settings tables each carry a version defaulting to 1 and are cascade-deleted with
     * their puzzle or package.
     */
    val v17: List<String> = listOf(
        "ALTER TABLE package_info ADD COLUMN save_date INTEGER DEFAULT (0) ;",
        "CREATE TABLE puzzle_content_settings (id INTEGER PRIMARY KEY AUTOINCREMENT, id_puzzle_info INTEGER, path TEXT, version INTEGER DEFAULT(1), item_text_color INTEGER, item_preview_locked TEXT, available_date TEXT, description TEXT, FOREIGN KEY (id_puzzle_info) REFERENCES puzzle_info (id) ON DELETE CASCADE );",
        "CREATE TABLE package_settings (id INTEGER PRIMARY KEY AUTOINCREMENT, id_package_info INTEGER, path TEXT, version INTEGER DEFAULT(1), pack_selector TEXT, pack_selector_highlighted TEXT, item_icon_unlocked TEXT, item_preview_locked TEXT, item_icon_locked TEXT, FOREIGN KEY (id_package_info) REFERENCES package_info (id) ON DELETE CASCADE );"
    )

    /**
     * Existing packages have NULL for l10n_json.
     */
    val v18: String = "ALTER TABLE package_info ADD COLUMN l10n_json TEXT ;"

    /**
     * Replaces the wide puzzle_completeness table with completeness, one row per puzzle,
     * diff_level, rotated and pattern_type. The twelve INSERTs map the 35, 70, 140, 280, 630 and
     * 1189 groups to diff_level 0 to 5, each with rotated 1 and 0, and all with pattern_type 0. A
     * row is made only when the old flag is 1 or its progress is above -1. time_completed takes
     * last_complete_time only if completed. time_last_played is the migration moment in
     * milliseconds only when column_diff_last equals 2 + 2 × diff_level + rotated. For example,
     * 280 rotated gives 2 + 6 + 1 = 9. The old table is dropped last, after every INSERT has read
     * from it.
     */
    val v19: List<String> = listOf(
        "ALTER TABLE mission ADD COLUMN pattern_type INTEGER DEFAULT(-1) ;",
        "DROP TABLE IF EXISTS mask_info ;",
        "CREATE TABLE completeness (id_puzzle_info INTEGER NOT NULL, diff_level  INTEGER NOT NULL, rotated INTEGER NOT NULL, pattern_type INTEGER NOT NULL, completed INTEGER DEFAULT(0), progress INTEGER DEFAULT(-1), save TEXT, time_completed INTEGER DEFAULT(0), time_last_played INTEGER DEFAULT(0), PRIMARY KEY (id_puzzle_info, diff_level, rotated, pattern_type), FOREIGN KEY (id_puzzle_info) REFERENCES puzzle_info (id) ON DELETE CASCADE );",
        "INSERT INTO completeness(id_puzzle_info,diff_level,rotated,pattern_type,completed,progress,save,time_completed,time_last_played) SELECT id_puzzle_info,0,1,0,diff_35_rotation,diff_35_progress_rotation,diff_35_rotation_save, CASE diff_35_rotation WHEN 1 THEN last_complete_time ELSE 0 END,  CASE column_diff_last WHEN 3 THEN (strftime('%s', 'now')*1000)  ELSE 0 END  FROM puzzle_completeness WHERE diff_35_rotation = 1 OR diff_35_progress_rotation > -1 ; ",
        "INSERT INTO completeness(id_puzzle_info,diff_level,rotated,pattern_type,completed,progress,save,time_completed,time_last_played) SELECT id_puzzle_info,0,0,0,diff_35,diff_35_progress,diff_35_save, CASE diff_35 WHEN 1 THEN last_complete_time ELSE 0 END,  CASE column_diff_last WHEN 2 THEN (strftime('%s', 'now')*1000)  ELSE 0 END  FROM puzzle_completeness WHERE diff_35 = 1 OR diff_35_progress > -1 ; ",
        "INSERT INTO completeness(id_puzzle_info,diff_level,rotated,pattern_type,completed,progress,save,time_completed,time_last_played) SELECT id_puzzle_info,1,1,0,diff_70_rotation,diff_70_progress_rotation,diff_70_rotation_save, CASE diff_70_rotation WHEN 1 THEN last_complete_time ELSE 0 END,  CASE column_diff_last WHEN 5 THEN (strftime('%s', 'now')*1000)  ELSE 0 END  FROM puzzle_completeness WHERE diff_70_rotation = 1 OR diff_70_progress_rotation > -1 ; ",
        "INSERT INTO completeness(id_puzzle_info,diff_level,rotated,pattern_type,completed,progress,save,time_completed,time_last_played) SELECT id_puzzle_info,1,0,0,diff_70,diff_70_progress,diff_70_save, CASE diff_70 WHEN 1 THEN last_complete_time ELSE 0 END,  CASE column_diff_last WHEN 4 THEN (strftime('%s', 'now')*1000)  ELSE 0 END  FROM puzzle_completeness WHERE diff_70 = 1 OR diff_70_progress > -1 ; ",
        "INSERT INTO completeness(id_puzzle_info,diff_level,rotated,pattern_type,completed,progress,save,time_completed,time_last_played) SELECT id_puzzle_info,2,1,0,diff_140_rotation,diff_140_progress_rotation,diff_140_rotation_save, CASE diff_140_rotation WHEN 1 THEN last_complete_time ELSE 0 END,  CASE column_diff_last WHEN 7 THEN (strftime('%s', 'now')*1000)  ELSE 0 END  FROM puzzle_completeness WHERE diff_140_rotation = 1 OR diff_140_progress_rotation > -1 ; ",
        "INSERT INTO completeness(id_puzzle_info,diff_level,rotated,pattern_type,completed,progress,save,time_completed,time_last_played) SELECT id_puzzle_info,2,0,0,diff_140,diff_140_progress,diff_140_save, CASE diff_140 WHEN 1 THEN last_complete_time ELSE 0 END,  CASE column_diff_last WHEN 6 THEN (strftime('%s', 'now')*1000)  ELSE 0 END  FROM puzzle_completeness WHERE diff_140 = 1 OR diff_140_progress > -1 ; ",
        "INSERT INTO completeness(id_puzzle_info,diff_level,rotated,pattern_type,completed,progress,save,time_completed,time_last_played) SELECT id_puzzle_info,3,1,0,diff_280_rotation,diff_280_progress_rotation,diff_280_rotation_save, CASE diff_280_rotation WHEN 1 THEN last_complete_time ELSE 0 END,  CASE column_diff_last WHEN 9 THEN (strftime('%s', 'now')*1000)  ELSE 0 END  FROM puzzle_completeness WHERE diff_280_rotation = 1 OR diff_280_progress_rotation > -1 ; ",
        "INSERT INTO completeness(id_puzzle_info,diff_level,rotated,pattern_type,completed,progress,save,time_completed,time_last_played) SELECT id_puzzle_info,3,0,0,diff_280,diff_280_progress,diff_280_save, CASE diff_280 WHEN 1 THEN last_complete_time ELSE 0 END,  CASE column_diff_last WHEN 8 THEN (strftime('%s', 'now')*1000)  ELSE 0 END  FROM puzzle_completeness WHERE diff_280 = 1 OR diff_280_progress > -1 ; ",
        "INSERT INTO completeness(id_puzzle_info,diff_level,rotated,pattern_type,completed,progress,save,time_completed,time_last_played) SELECT id_puzzle_info,4,1,0,diff_630_rotation,diff_630_progress_rotation,diff_630_rotation_save, CASE diff_630_rotation WHEN 1 THEN last_complete_time ELSE 0 END,  CASE column_diff_last WHEN 11 THEN (strftime('%s', 'now')*1000)  ELSE 0 END  FROM puzzle_completeness WHERE diff_630_rotation = 1 OR diff_630_progress_rotation > -1 ; ",
        "INSERT INTO completeness(id_puzzle_info,diff_level,rotated,pattern_type,completed,progress,save,time_completed,time_last_played) SELECT id_puzzle_info,4,0,0,diff_630,diff_630_progress,diff_630_save, CASE diff_630 WHEN 1 THEN last_complete_time ELSE 0 END,  CASE column_diff_last WHEN 10 THEN (strftime('%s', 'now')*1000)  ELSE 0 END  FROM puzzle_completeness WHERE diff_630 = 1 OR diff_630_progress > -1 ; ",
        "INSERT INTO completeness(id_puzzle_info,diff_level,rotated,pattern_type,completed,progress,save,time_completed,time_last_played) SELECT id_puzzle_info,5,1,0,diff_1189_rotation,diff_1189_progress_rotation,diff_1189_rotation_save, CASE diff_1189_rotation WHEN 1 THEN last_complete_time ELSE 0 END,  CASE column_diff_last WHEN 13 THEN (strftime('%s', 'now')*1000)  ELSE 0 END  FROM puzzle_completeness WHERE diff_1189_rotation = 1 OR diff_1189_progress_rotation > -1 ; ",
        "INSERT INTO completeness(id_puzzle_info,diff_level,rotated,pattern_type,completed,progress,save,time_completed,time_last_played) SELECT id_puzzle_info,5,0,0,diff_1189,diff_1189_progress,diff_1189_save, CASE diff_1189 WHEN 1 THEN last_complete_time ELSE 0 END,  CASE column_diff_last WHEN 12 THEN (strftime('%s', 'now')*1000)  ELSE 0 END  FROM puzzle_completeness WHERE diff_1189 = 1 OR diff_1189_progress > -1 ; ",
        "DROP TABLE IF EXISTS puzzle_completeness ;"
    )

    /**
     * Clears uri_image for every puzzle whose package has type INTERNAL; "INTERNAL" relies on the
     * same double-quote fallback as v15.
     */
    val v20: List<String> = listOf(
        "UPDATE puzzle_info SET uri_image = null WHERE EXISTS ( SELECT 1 FROM package_info WHERE package_info.id = puzzle_info.id_package_info AND package_info.type = \"INTERNAL\") ; ",
        "ALTER TABLE mission ADD COLUMN game_progress_change INTEGER ;"
    )

    /**
     * GROUP BY gives one history row per id_package, which the primary key requires. For a bare
     * type column, SQLite takes the value from some row in the group. The DELETE then removes four
     * packages by name; tables with ON DELETE CASCADE lose their rows only when foreign key
     * enforcement is on.
     */
    val v27: List<String> = listOf(
        "CREATE TABLE package_history ( id_package TEXT PRIMARY KEY, type TEXT );",
        "INSERT INTO package_history (id_package,type)  SELECT id_package, type  FROM package_info GROUP BY id_package ; ",
        "DELETE FROM package_info WHERE id_package IN (\"animals\", \"architecture\", \"nature\", \"painting\") ;"
    )

    /**
     * Clears every mission before adding the columns, so no old mission is left with the new
     * columns unset. Checkpoints belong to a mission, and checkpoint rewards belong to a
     * checkpoint. Both cascade on delete.
     */
    val v29: List<String> = listOf(
        "DELETE FROM mission ;",
        "ALTER TABLE mission ADD COLUMN keys_reward INTEGER ;",
        "ALTER TABLE mission ADD COLUMN duration INTEGER ;",
        "ALTER TABLE mission ADD COLUMN creation_type INTEGER DEFAULT(-1) ;",
        "CREATE TABLE mission_checkpoint (id INTEGER PRIMARY KEY AUTOINCREMENT, mission_id INTEGER, value INTEGER, FOREIGN KEY (mission_id) REFERENCES mission (id) ON DELETE CASCADE) ;",
        "CREATE TABLE mission_checkpoint_reward (id INTEGER PRIMARY KEY AUTOINCREMENT, checkpoint_id INTEGER, type INTEGER, value INTEGER, FOREIGN KEY (checkpoint_id) REFERENCES mission_checkpoint (id) ON DELETE CASCADE) ;"
    )

    /**
     * Existing puzzles read 0 for position.
     */
    val v31: List<String> = listOf("ALTER TABLE puzzle_info ADD COLUMN position INTEGER DEFAULT(0) ;")

    /**
     * Inserts one fixed mission row, and only when mission already has rows, since WHERE EXISTS
     * makes the SELECT empty otherwise. creation_time is local midnight today, converted to UTC by
     * the 'utc' modifier and multiplied to milliseconds.
     */
    val v32: List<String> = listOf(
        "INSERT INTO mission(\n    duration,current_amount,keys_reward,pattern_type,mission_type,rotation,game_progress_change,state,is_ready_for_complete,waiting_restart,progress_change_amount,reward_type,diff_level,action_type,creation_time,creation_type,target_amount,reward_value\n) \nSELECT\n    1,0,10,-1,3,0,0,0,0,0,0,2,0,3,strftime('%s','now','start of day','utc') * 1000,0,1,1000\nWHERE EXISTS (SELECT 1 FROM mission)"
    )

    /**
     * social_puzzles copies so_puzzle_info's columns and adds share_world. share_world is not in
     * the INSERT column list, so every copied row gets its default 1. The foreign key changes from
     * CASCADE to SET NULL, so deleting a puzzle now keeps its social entry. The old table is
     * dropped only after the copy.
     */
    val v33: List<String> = listOf(
        "CREATE TABLE social_feed (  type INTEGER NOT NULL,  user_id TEXT,  puzzle_id TEXT NOT NULL, order_position INTEGER NOT NULL, PRIMARY KEY (type ,  user_id , puzzle_id ));",
        "CREATE TABLE social_puzzles ( \n       id_puzzle_info INTEGER, \n       id_package_info INTEGER, \n       user_id TEXT, \n       user TEXT, \n       puzzle_path TEXT, \n       identifier TEXT PRIMARY KEY,\n       network TEXT, \n       title TEXT, \n       liked BOOLEAN DEFAULT (0), \n       likes_count INTEGER, \n       comments_count INTEGER, \n       share_time INTEGER, \n       move_time INTEGER, \n       userinfo_country TEXT, \n       userinfo_name TEXT, \n       userinfo_platform TEXT, \n       masked_by_default INTEGER DEFAULT(0), \n       share_world BOOLEAN DEFAULT(1), \n       FOREIGN KEY (id_puzzle_info) \n       REFERENCES puzzle_info (id) ON DELETE SET NULL  ); ",
        "INSERT INTO social_puzzles (id_puzzle_info, id_package_info, user_id, user, puzzle_path, identifier,network,\n       title, liked,  likes_count, comments_count, share_time, move_time, userinfo_country, userinfo_name,\n       userinfo_platform, masked_by_default\n) SELECT id_puzzle_info, id_package_info, user_id, user, puzzle_path, identifier, network, title, liked,\n       likes_count, comments_count, share_time, move_time, userinfo_country, userinfo_name, userinfo_platform,\n       masked_by_default \nFROM so_puzzle_info;",
        "DROP TABLE  so_puzzle_info;"
    )

    /**
     * The two UPDATEs must run in this order. Every EXTERNAL package first gets 'usual', then
     * those in category 19 are overwritten with 'monthly'. For example, an EXTERNAL package with
     * category_id 19 ends as 'monthly', and one with category_id 5 stays 'usual'.
     */
    val v34: List<String> = listOf(
        "ALTER TABLE package_info ADD COLUMN shop_type TEXT ;",
        "UPDATE package_info SET shop_type = 'usual' WHERE type = 'EXTERNAL'; ",
        "UPDATE package_info SET shop_type = 'monthly' WHERE type = 'EXTERNAL' AND category_id = 19; "
    )

    /**
     * SQLite needs a non-null default to add these NOT NULL columns, so existing rows read 0.
     */
    val v35: List<String> = listOf(
        "ALTER TABLE completeness ADD COLUMN used_magnets INTEGER NOT NULL DEFAULT(0);",
        "ALTER TABLE completeness ADD COLUMN used_edges INTEGER NOT NULL DEFAULT(0);"
    )

    /**
     * Builds the steps that gather all USER packages into one user_photos package stored at the
     * given path.
     */
    fun v28(userPhotoPathUri: String): List<String> {
        // The path is embedded in a double-quoted SQL literal, so inner double quotes are doubled
        val escapedPath = userPhotoPathUri.replace("\"", "\"\"")
        // The order matters. The new package must exist before the name row and the UPDATE can
        // find its id through a subquery. Puzzles must be moved to it before the other USER
        // packages are deleted, or a cascade could delete them too. time_created is current Unix
        // time in milliseconds: 2440587.5 is the Julian day of the Unix epoch, and 86400000 is
        // milliseconds per day. The name row fills all eleven language columns, en to ko.
        return listOf(
            (" \n            INSERT INTO package_info (\n                id_package, type, time_created, uri_path\n            ) VALUES (\n                'user_photos', 'USER', CAST ( (julianday('now') - 2440587.5)*86400000 AS INTEGER),\n                 \"" +
                    escapedPath + "\"\n            );\n    ").trimIndent(),
            "INSERT INTO package_name ( \n    id_package_info,\n    en, ru, de, es, pt, fr, it, tr, zh, ja, ko\n) VALUES (\n    (SELECT id from package_info WHERE id_package = 'user_photos'),\n    'My photo', '\u041c\u043e\u0438 \u0444\u043e\u0442\u043e', 'Meine Fotos', 'Mi foto', 'Minha foto', 'Ma photo', 'Le mie foto', 'Foto\u011fraf\u0131m', '\u6211\u7684\u7167\u7247', '\u79c1\u306e\u5199\u771f', '\ub0b4 \uc0ac\uc9c4'\n);  ",
            "UPDATE puzzle_info SET \n    id_package_info = (SELECT id from package_info WHERE id_package = 'user_photos') \nWHERE EXISTS  (\n      SELECT 1 FROM package_info \n             WHERE type = 'USER' \n             AND puzzle_info.id_package_info = package_info.id) ;",
            " DELETE FROM package_info WHERE type='USER' AND id_package != 'user_photos' ; ",
            " ALTER TABLE puzzle_info ADD COLUMN  time_created INTEGER DEFAULT(0); "
        )
    }

    /**
     * Builds the steps that register the ProductPictures package at the given path, so it appears
     * in both package_info and package_history.
     */
    fun v36(productPicturesPathUri: String): List<String> {
        // The path is embedded in a single-quoted SQL literal, so inner single quotes are doubled
        val escapedPath = productPicturesPathUri.replace("'", "''")
        // package_history has id_package as its primary key and this INSERT has no conflict
        // clause. It therefore fails if a ProductPictures history row already exists.
        return listOf(
            ("INSERT INTO package_info (\n                    id_package, type, time_created, uri_path\n                ) VALUES (\n                    'ProductPictures', \n                    'PRODUCT_PICTURES', \n                    CAST ( (julianday('now') - 2440587.5)*86400000 AS INTEGER), \n                    '" +
                    escapedPath + "'\n                ); ").trimIndent(),
            "INSERT INTO package_history (id_package, type) VALUES ('ProductPictures', 'PRODUCT_PICTURES')"
        )
    }

    /**
     * Takes no input but is a function like v28 and v36, so it returns a fresh list on each call.
     */
    fun v37(): List<String> {
        // Only the tutorial package still typed INTERNAL is changed. Running it a second time
        // matches no rows and changes nothing.
        return listOf("UPDATE package_info SET type = 'TUTORIAL' WHERE id_package = 'tutorial' AND type = 'INTERNAL'; ")
    }
}
