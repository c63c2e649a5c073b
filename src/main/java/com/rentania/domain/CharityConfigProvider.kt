/*
 * Exposes the charity events configuration, which may be null when unavailable.
 */
package com.rentania.domain

import app.config.CharityEventsConfig

interface CharityConfigProvider {

    val config: CharityEventsConfig?
}
