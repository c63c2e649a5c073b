package com.jaldavo.sdk.internal

/**
 * Mission holder
 */
open class MissionHolder(val mission: MissionProgress)
