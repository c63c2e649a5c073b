/*
 * Exposes the event-collection configuration, which implementers may return as null.
 */
package com.rentania.mpuzzle.android.api.model.legacy.configs

import app.config.CollectEventsConfig

interface CollectEventsConfigProvider {
    val collectEventsConfig: CollectEventsConfig?
}
