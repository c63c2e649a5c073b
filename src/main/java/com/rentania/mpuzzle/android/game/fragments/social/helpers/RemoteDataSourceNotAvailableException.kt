/*
 * An IOException subtype with no message, used to signal that a remote data source is unreachable.
 */
package com.rentania.mpuzzle.android.game.fragments.social.helpers

import java.io.IOException

class RemoteDataSourceNotAvailableException : IOException()
