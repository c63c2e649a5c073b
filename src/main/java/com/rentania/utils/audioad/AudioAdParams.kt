/*
 * Marker type for the per-network view parameters handed to audio adapters.
 */
package com.rentania.utils.audioad

sealed interface AudioAdParams
