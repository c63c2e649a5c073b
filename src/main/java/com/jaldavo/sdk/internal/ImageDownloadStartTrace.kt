/*
 * Keeps one shared ImageDownloadStartTrace in a companion field. create replaces that field with a
 * new trace named after the class, and getInstance returns the latest stored trace, or null if
 * none has been set.
 */
package com.jaldavo.sdk.internal

import com.rentania.utils.PerformanceTraceWrapper

class ImageDownloadStartTrace : PerformanceTraceWrapper("ImageDownloadStartTrace") {

    companion object {
        private var instance: ImageDownloadStartTrace? = null
        fun create(): ImageDownloadStartTrace {
            setInstance(ImageDownloadStartTrace())
            return getInstance()!!
        }

        fun getInstance(): ImageDownloadStartTrace? {
            return instance
        }

        fun setInstance(imageDownloadStartTrace: ImageDownloadStartTrace?) {
            instance = imageDownloadStartTrace
        }
    }
}
