package audio

/**
 * A background music track: its server copy and, once downloaded, the local file; playDate 0
 * means never played.
 */
data class Music(
    val id: Int,
    val name: String,
    val order: Int,
    val serverPath: String,
    val localPath: String,
    val updatedAt: Long,
    val playDate: Long
) {
    val isDownloaded: Boolean
        get() = localPath.isNotEmpty()
}
