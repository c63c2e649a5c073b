/*
 * Helpers for creating a file, emptying a directory tree and reading a path's extension.
 */
package com.jaldavo.sdk.internal

import java.io.FileNotFoundException
import java.io.IOException
import kotlin.text.substringAfterLast

fun FileStore.ensureFile(file: FilePath, mustCreate: Boolean = false) {
  // With mustCreate, a sink is always opened with the second argument true; otherwise one is
  // opened only if the file is absent.
  if (mustCreate) {
    closeQuietly(openSink(file, true))
  } else if (!exists(file)) {
    closeQuietly(openSink(file))
  }
}

/**
 * Deletes everything below [directory] but keeps the directory itself.
 * All entries are tried; the first failure is rethrown afterwards.
 */
fun FileStore.deleteRecursively(directory: FilePath) {
  val subPaths = try {
    list(directory)
  } catch (e: FileNotFoundException) {
    return
  }

  var firstException: IOException? = null
  for (child in subPaths) {
    try {
      val stat = metadata(child)
      if (stat.isDirectory) {
        // Contents are removed first so the directory is empty when it is deleted.
        deleteRecursively(child)
      }
      delete(child)
    } catch (e: IOException) {
      firstException = firstException ?: e
    }
  }

  if (firstException != null) {
    throw firstException
  }
}

/**
 * Text after the last dot, or empty if there is none; archive.tar.gz gives gz.
 */
val FilePath.extension: String
  get() = name
    .substringAfterLast(delimiter = '.', missingDelimiterValue = "")
