/*
 * Info entry with a finish time, message and icon file, serializable through InfoItemBase.
 */
package app.recipeevent.model

import java.io.File

data class InfoItem(val finishTime: Long,
                    val message: String,
                    val icon: File) : InfoItemBase
