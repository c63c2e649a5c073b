package com.jaldavo.sdk.internal

/**
 * Log tag for this helper, built with the logger's shared prefix.
 */
internal val TAG: String = Logger.tagWithPrefix("WrkDbPathHelper")

/**
 * Suffixes of the auxiliary files SQLite keeps next to a database file.
 */
internal val WORK_DB_SUFFIXES = arrayOf("-journal", "-shm", "-wal")
