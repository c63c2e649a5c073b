/*
 * Bare exception with no message or cause, told apart only by its class.
 */
package com.rentania.mpuzzle.android.collectevent.api

class RemoteCollectEventStateSyncException : Exception()
