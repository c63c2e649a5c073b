/*
 * Room entity for table "music": each row is one track keyed by id, holding a name, an order,
 * server and local paths, and two Long values.
 */
package app.music

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "music")
class Music(
    @PrimaryKey @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "order") val order: Int,
    @ColumnInfo(name = "serverPath") val serverPath: String,
    @ColumnInfo(name = "localPath") val localPath: String,
    @ColumnInfo(name = "updatedAt") val updatedAt: Long,
    @ColumnInfo(name = "playDate") val playDate: Long
) {
    companion object
}
