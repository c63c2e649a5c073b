/*
 * Static helpers that write warning and error messages to the Android log under one fixed tag.
 */
package com.jaldavo.sdk.internal

import android.util.Log

/**
 * Simple logging utility
 */
class PreviewLogger {
    
    companion object {
        private const val TAG = "PreviewLogger"
        
        /**
         * Logs warning message
         */
        fun logWarning(message: String, throwable: Throwable? = null) {
            Log.w(TAG, message, throwable)
        }
        
        /**
         * Logs error message
         */
        fun logError(message: String, throwable: Throwable?) {
            // The throwable has no default here, so every call must pass one, even null.
            Log.e(TAG, message, throwable)
        }
    }
}
