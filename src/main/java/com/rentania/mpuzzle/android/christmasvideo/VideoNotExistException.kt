/*
 * Exception thrown when the current user has no Christmas video.
 */
package com.rentania.mpuzzle.android.christmasvideo

class VideoNotExistException : Exception("christmas video not exist for current user")
