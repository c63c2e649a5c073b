package com.jaldavo.sdk.internal

import android.os.StatFs

// Total size in bytes of the file system holding [directory]; the directory is created first.
fun FileSystem.availableBytes(directory: FilePath): Long {
    val file = directory.toFile().apply {
        // mkdir creates only the last directory and its result is ignored; StatFs throws if the
        // path does not exist.
        mkdir()
    }
    val stats = StatFs(file.absolutePath)
    // For example, 1,000,000 blocks × 4096 bytes = 4,096,000,000.
    return stats
        .blockCountLong
        .times(stats.blockSizeLong)
}
