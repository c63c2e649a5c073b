/*
 * Bundles whether an uncompleted event exists, the name of the event to start, and the sync
 * response.
 */
package com.rentania.mpuzzle.android.collectevent.core

import app.api.dto.CollectEventSyncResponse

internal data class EventStartInfo(val uncompletedEventExist: Boolean,
                              val eventToStart: String,
                              val response: CollectEventSyncResponse)
