/*
 * Performance trace with one shared slot in its companion; create builds a new trace, stores it
 * there and returns it.
 */
package com.rentania.utils

class ImageDownloadStartTrace : PerformanceTraceWrapper("ImageDownloadStartTrace") {
	companion object {
		private var currentTrace: ImageDownloadStartTrace? = null
		var trace: ImageDownloadStartTrace?
			get() = currentTrace
			set(value) {
				currentTrace = value
			}

		fun create(): ImageDownloadStartTrace {
			trace = ImageDownloadStartTrace()
			return trace!!
		}
	}
}
