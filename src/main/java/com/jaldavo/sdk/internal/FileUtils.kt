package com.jaldavo.sdk.internal

import java.io.FileNotFoundException
import java.io.IOException

/**
 * Creates [dir] and every missing ancestor, outermost first.
 * Throws if [mustCreate] is set and [dir] already exists.
 */
@Throws(IOException::class)
fun FileSystem.createDirectories(dir: FilePath, mustCreate: Boolean) {
    val directories = ArrayDeque<FilePath>()
    var path: FilePath? = dir
    // Walk up until an existing ancestor or the root; addFirst keeps outermost first.
    while (path != null && !exists(path)) {
        directories.addFirst(path)
        path = path.parent
    }
    // An empty deque means dir itself already existed.
    if (mustCreate && directories.isEmpty()) {
        throw IOException("$dir already exists.")
    }
    // Parents come before children, so each directory is created under an existing one.
    for (toCreate in directories) {
        createDirectory(toCreate)
    }
}

/**
 * Tells whether metadata can be read for [path].
 */
@Throws(IOException::class)
fun FileSystem.hasMetadata(path: FilePath): Boolean = metadataOrNull(path) != null

/**
 * Returns the metadata of [path], or throws [FileNotFoundException] if there is none.
 */
@Throws(IOException::class)
fun FileSystem.metadata(path: FilePath): FileMetadata =
    metadataOrNull(path) ?: throw FileNotFoundException("no such file: $path")
