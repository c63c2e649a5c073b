/*
 * Describes one zip archive entry: path, sizes, compression method, offset, and timestamps held in
 * up to three encodings. These are DOS date/time, NTFS filetime and extended-timestamp seconds.
 * withExtendedTimes returns a copy with the extended times replaced. The time getters choose the
 * best available encoding each time they are read.
 */
package com.jaldavo.sdk.internal

/**
 * Numeric fields default to -1 and optional timestamps to null; lastModifiedTime treats a DOS time
 * of -1 as absent.
 */
class ZipEntryInfo constructor(
    val canonicalPath: FilePath,
    val isDirectory: Boolean = false,
    private val comment: String = "",
    private val crc: Long = -1,
    val compressedSize: Long = -1,
    val size: Long = -1,
    val compressionMethod: Int = -1,
    val offset: Long = -1,
    private val dosLastModifiedAtDate: Int = -1,
    private val dosLastModifiedAtTime: Int = -1,
    private val ntfsLastModifiedAtFiletime: Long? = null,
    private val ntfsLastAccessedAtFiletime: Long? = null,
    private val ntfsCreatedAtFiletime: Long? = null,
    private val extendedLastModifiedAtSeconds: Int? = null,
    private val extendedLastAccessedAtSeconds: Int? = null,
    private val extendedCreatedAtSeconds: Int? = null,
) {
    /**
     * Not a constructor parameter, so a copy made by withExtendedTimes starts with an empty list.
     */
    val children: MutableList<FilePath> = ArrayList()

    fun withExtendedTimes(
        extendedLastModifiedAtSeconds: Int?,
        extendedLastAccessedAtSeconds: Int?,
        extendedCreatedAtSeconds: Int?
    ) = ZipEntryInfo(
        canonicalPath,
        isDirectory,
        comment,
        crc,
        compressedSize,
        size,
        compressionMethod,
        offset,
        dosLastModifiedAtDate,
        dosLastModifiedAtTime,
        ntfsLastModifiedAtFiletime,
        ntfsLastAccessedAtFiletime,
        ntfsCreatedAtFiletime,
        extendedLastModifiedAtSeconds,
        extendedLastAccessedAtSeconds,
        extendedCreatedAtSeconds,
    )

    // Times in milliseconds; NTFS timestamps take precedence over extended timestamps.
    val creationTime
        get() = ntfsCreatedAtFiletime?.let { ZipTimeConverter.filetimeToEpochMillis(it) }
            ?: extendedCreatedAtSeconds?.let { it * 1000L }

    /**
     * Multiplying by 1000L makes the product a Long, so 3,000,000 seconds gives 3,000,000,000 ms
     * without Int overflow.
     */
    val lastAccessTime
        get() = ntfsLastAccessedAtFiletime?.let { ZipTimeConverter.filetimeToEpochMillis(it) }
            ?: extendedLastAccessedAtSeconds?.let { it * 1000L }

    /**
     * Falls back from NTFS to extended seconds to DOS date/time, and is null only when all three
     * are absent.
     */
    val lastModifiedTime
        get() = ntfsLastModifiedAtFiletime?.let { ZipTimeConverter.filetimeToEpochMillis(it) }
            ?: extendedLastModifiedAtSeconds?.let { it * 1000L }
            ?: if (dosLastModifiedAtTime != -1) ZipTimeConverter.dosDateTimeToEpochMillis(dosLastModifiedAtDate, dosLastModifiedAtTime) else null
}
