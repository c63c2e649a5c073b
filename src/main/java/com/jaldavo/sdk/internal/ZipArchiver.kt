/*
 * Writes the given files, in list order, into one new ZIP archive at outputFile. Each file is
 * streamed through a shared buffer of 4096 bytes.
 */
package com.jaldavo.sdk.internal

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipArchiver {

    @Throws(IOException::class)
    fun zipFiles(files: List<File>, outputFile: File) {
        val out = ZipOutputStream(BufferedOutputStream(FileOutputStream(outputFile)))
        out.use { _ ->
            val data = ByteArray(BUFFER)
            for (file in files) {
                val fi = FileInputStream(file)
                val origin = BufferedInputStream(fi, BUFFER)
                origin.use { _ ->
                    val entry = ZipEntry(file.name)
                    out.putNextEntry(entry)
                    var count: Int
                    // Each read returns up to 4096 bytes, and only count bytes are written; a read
                    // of -1 marks the end of the file.
                    while (origin.read(data, 0, BUFFER).also { count = it } != -1) {
                        out.write(data, 0, count)
                    }
                    origin.close()
                }
            }
        }
    }

    private const val BUFFER = 4096
}
