/*
 * Metadata2 subtype that only adds a file path string.
 */
package com.jaldavo.sdk.internal

class FileSource2(val filePath: String) : Metadata2()
