package sqlstatement

import androidx.sqlite.db.SupportSQLiteProgram

/**
 * Re-declares the SupportSQLiteProgram binders, so one type covers both binding and every way of
 * executing.
 */
interface SqliteStatement : SupportSQLiteProgram {

    fun simpleQueryForString(): String?

    fun simpleQueryForLong(): Long

    fun execute()

    fun executeUpdateDelete(): Int

    fun executeInsert(): Long

    override fun bindString(index: Int, value: String)

    override fun bindNull(index: Int)

    override fun bindLong(index: Int, value: Long)

    override fun bindDouble(index: Int, value: Double)

    override fun bindBlob(index: Int, value: ByteArray)

    override fun clearBindings()
}
