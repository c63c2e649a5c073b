package com.jaldavo.sdk.internal

import android.content.Context
import java.io.Closeable

/**
 * Create an [ImageSource] instance from a source.
 */
fun fromSource(source: BufferedSource2, context: Context): ImageSource {
    // Uses the app cache directory from context, with null metadata.
    return CachedFileSource(source, ContextPaths.cacheDir(context), null)
}

/**
 * Create an [ImageSource] instance from a source with the given [metadata].
 */
fun fromSourceWithMetadata(source: BufferedSource2, context: Context, metadata: ImageSource.Metadata?): ImageSource {
    // Same as fromSource, but passes the given metadata, which may be null.
    return CachedFileSource(source, ContextPaths.cacheDir(context), metadata)
}

/**
 * Create an [ImageSource] instance from a file.
 *
 * @param closeable An optional [Closeable] that will be closed once the file is no longer needed.
 */
fun fromFile(file: FilePath, fileSystem: FileSystem = FileSystem.SYSTEM, diskCacheKey: String? = null, closeable: Closeable? = null): ImageSource {
    // Defaults are the system file system and no disk cache key. Metadata is always null here.
    return FileSource(file, fileSystem, diskCacheKey, closeable, null)
}
