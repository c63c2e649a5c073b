/*
 * Exception carrying a fixed message about failing to edit preferences.
 */
package com.rentania.mpuzzle.android.exceptions

class EditSharedPreferencesException : Exception("can't edit preferences")
