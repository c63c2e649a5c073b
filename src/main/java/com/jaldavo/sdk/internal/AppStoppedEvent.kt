package com.jaldavo.sdk.internal

/**
 * Posted on the app's event bus when the last started activity stops, so the app has gone to the
 * background.
 */
class AppStoppedEvent
