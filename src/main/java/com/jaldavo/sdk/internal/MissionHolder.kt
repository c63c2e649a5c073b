package com.jaldavo.sdk.internal

/**
 * Mission holder
 */
internal open class MissionHolder(val mission: MissionProgress)
