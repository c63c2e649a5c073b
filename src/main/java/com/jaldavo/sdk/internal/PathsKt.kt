/*
 * Lists a directory's entries matching a glob, all by default, closing the stream before
 * returning.
 */
package com.jaldavo.sdk.internal

import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path

@Throws(IOException::class)
fun Path.globPaths(glob: String = "*"): List<Path> =
    Files.newDirectoryStream(this, glob).use { stream ->
        stream.toList()
    }
