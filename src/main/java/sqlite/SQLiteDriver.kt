/*
 * Opens a database connection for a given file name.
 */
package sqlite

interface SQLiteDriver {
    fun open(fileName: String): SQLiteConnection
}
