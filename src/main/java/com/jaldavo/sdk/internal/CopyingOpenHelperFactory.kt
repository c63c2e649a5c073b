/*
 * Wraps another OpenHelper factory so that each helper it creates is a CopyingOpenHelper, given
 * the asset path, file and stream source plus the callback version.
 */
package com.jaldavo.sdk.internal

import java.io.File
import java.io.InputStream
import java.util.concurrent.Callable

class CopyingOpenHelperFactory(
    private val copyFromAssetPath: String?,
    private val copyFromFile: File?,
    private val copyFromInputStream: Callable<InputStream>?,
    private val delegate: OpenHelper.Factory
) : OpenHelper.Factory {

    /**
     * Any of the copy sources may be null; they are passed through unchanged.
     */
    override fun create(configuration: OpenHelper.Configuration2): OpenHelper {
        return CopyingOpenHelper(
            configuration.context,
            copyFromAssetPath,
            copyFromFile,
            copyFromInputStream,
            configuration.callback.version,
            delegate.create(configuration)
        )
    }
}
