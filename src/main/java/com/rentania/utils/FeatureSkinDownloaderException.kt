/*
 * Exception subclass that carries only a message string, with no cause.
 */
package com.rentania.utils

class FeatureSkinDownloaderException(message: String) : Exception(message)
