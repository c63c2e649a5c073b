/*
 * Declares one operation, initFcmUtils, which takes no arguments and returns nothing.
 */
package com.rentania.mpuzzle.android.activities

interface FcmInitializer {
    fun initFcmUtils()
}
