/*
 * Room entity for the table_notification table, one row per notification id.
 */
package com.rentania.mpuzzle.android.market.notification

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id is the primary key; imageUrl maps to column image_url, the rest keep property names; hide and
 * viewed default to false.
 */
@Entity(tableName = "table_notification")
class Notification2(
    @PrimaryKey
    val id: String,
    val serverType: String,
    val endTimestamp: Long,
    val createTimestamp: Long,
    val text: String?,
    val productCode: String?,
    val previewUrl: String?,
    val url: String?,
    val title: String?,
    val buttonText: String?,
    @ColumnInfo(name = "image_url")
    val imageUrl: String?,
    val hide: Boolean = false,
    val viewed: Boolean = false,
    val data: String?
) {
    companion object {}
}
